// Stand-in for Play services/billing internal state objects (renamed package): a named state with its
// items, counter and handler; BinderHolder keeps a service binder.
package service

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger

class AppState(@JvmField val name: String?, @JvmField val state: Any?) {
    @JvmField val items = ArrayList<Any?>()
    @JvmField val counter = AtomicInteger()
    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler = handler
}

class BinderHolder(@JvmField val binder: IBinder?)
