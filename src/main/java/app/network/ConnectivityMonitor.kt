/*
 * Keeps the last reported connectivity flag and whether a NetworkReceiver is registered; changes
 * pass through onConnectionChanged to notifyListeners, and unregister undoes the registration.
 */
package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * The application's connectivity state: NetworkReceiver kind 0 reports changes here, and the
 * listeners are held weakly.
 */
class ConnectivityMonitor(context: Context) {
    val contextRef = WeakReference(context)
    val listeners: ArrayList<WeakReference<ConnectivityListener>>? = ArrayList()
    val handler = Handler(Looper.getMainLooper())
    var receiver: NetworkReceiver? = null
    var isRegistered = false
    var isConnected = false

    fun onConnectionChanged(connected: Boolean) = notifyListeners(connected)

    /**
     * Stores the new flag and drops entries whose referents were collected; the remaining
     * listeners are not called here.
     */
    fun notifyListeners(connected: Boolean) {
        isConnected = connected
        listeners?.removeAll { it.get() == null }
    }

    fun unregister() {
        val context = contextRef.get()
        // Unregisters only while the context is alive and a receiver is registered, but always
        // resets both fields.
        if (context != null && receiver != null && isRegistered) {
            context.unregisterReceiver(receiver)
        }
        receiver = null
        isRegistered = false
    }

    companion object {
        @JvmField
        var instance: ConnectivityMonitor? = null

        @JvmField
        val lock = Any()
    }
}
