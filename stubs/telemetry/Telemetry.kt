// Stand-in for Google Play services' telemetry client internals (renamed package): the request and
// the service binder (x = remote binder, y = interface descriptor).
package telemetry

import android.os.IBinder

class TaskRequest(private val service: Any?) {
    fun getService(): Any? = service
}

class TaskBinder(@JvmField val x: IBinder, @JvmField val y: String)
