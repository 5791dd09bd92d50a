// Stand-in for a Google Play services AIDL interface and its stub (renamed package): asInterface
// wraps the binder.
package remote

import android.os.IBinder
import android.os.IInterface

open class RemoteObject(private val binder: IBinder) : IInterface {
    override fun asBinder(): IBinder = binder
}

object RemoteObjectStub {
    @JvmStatic
    fun asInterface(binder: IBinder?): RemoteObject? = binder?.let { RemoteObject(it) }
}
