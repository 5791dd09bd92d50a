/*
 * Broadcast receiver whose work is chosen by kind. With kind 0 it reports whether a connection
 * exists to a ConnectivityMonitor. With any other kind it reports to a NetworkMonitor whether it
 * is connected and a coarse network type. Both monitors are reached through the shared weak
 * target, so a collected monitor turns the broadcast into a no-op.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import instagram.panocut.utils.NetworkMonitor
import instagram.garneno.utils.NetworkUtils
import java.lang.ref.WeakReference

class NetworkReceiver(val kind: Int) : BroadcastReceiver() {

    /**
     * A weak reference, so the receiver does not keep its monitor alive. It must be set before a
     * broadcast reaches a kind-0 receiver, because that branch dereferences it with !!.
     */
    @JvmField
    var target: WeakReference<Any>? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // Returns early when the monitor has been collected.
                val monitor = target!!.get() as ConnectivityMonitor? ?: return
                @Suppress("DEPRECATION")
                val info = (context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // A usable network is reported by posting a ConnectivityUpdate on the monitor's
                // handler. Loss is reported by calling onConnectionChanged(false) directly on the
                // receiving thread.
                if (info != null && info.isAvailable && info.isConnected) {
                    monitor.handler.post(ConnectivityUpdate(monitor, 0))
                } else {
                    monitor.onConnectionChanged(false)
                }
            }
            else -> {
                // Uses ?. here, unlike kind 0, so an unset target leaves monitor null and nothing
                // is reported.
                val monitor = target?.get() as NetworkMonitor?
                if (context != null) {
                    if (monitor != null) {
                        val utils = NetworkUtils(context)
                        if (utils.isNetworkAvailable()) {
                            monitor.setConnected(true)
                        } else {
                            monitor.setConnected(false)
                        }
                    }
                    // Runs after the connected flag is set, with a fresh NetworkUtils, so the
                    // network type is reported for every broadcast that reaches a live monitor.
                    if (monitor != null) {
                        val networkUtils = NetworkUtils(context)
                        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        @Suppress("DEPRECATION")
                        val activeNetworkInfo = cm.activeNetworkInfo
                        // 2 = Wi-Fi, 1 or 3 = mobile depending on subtype, 0 = anything else
                        var type = 0
                        // type stays 0 when NetworkUtils reports no network, whatever
                        // activeNetworkInfo holds.
                        if (networkUtils.isNetworkAvailable()) {
                            @Suppress("DEPRECATION")
                            val netType = activeNetworkInfo?.type
                            @Suppress("DEPRECATION")
                            when {
                                netType == ConnectivityManager.TYPE_WIFI -> type = 2
                                netType == ConnectivityManager.TYPE_MOBILE -> {
                                    // activeNetworkInfo cannot be null here, because netType
                                    // matched TYPE_MOBILE. For example, HSDPA gives 3, UMTS gives
                                    // 1, and an unlisted subtype such as EDGE gives 0.
                                    type = when (activeNetworkInfo!!.subtype) {
                                        TelephonyManager.NETWORK_TYPE_UMTS -> 1
                                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> 1
                                        TelephonyManager.NETWORK_TYPE_EVDO_A -> 1
                                        TelephonyManager.NETWORK_TYPE_HSPA -> 1
                                        TelephonyManager.NETWORK_TYPE_HSDPA -> 3
                                        TelephonyManager.NETWORK_TYPE_HSUPA -> 3
                                        TelephonyManager.NETWORK_TYPE_EVDO_B -> 3
                                        TelephonyManager.NETWORK_TYPE_LTE -> 3
                                        TelephonyManager.NETWORK_TYPE_EHRPD -> 3
                                        TelephonyManager.NETWORK_TYPE_HSPAP -> 3
                                        else -> 0
                                    }
                                }
                            }
                        }
                        // Called whenever the monitor is live, so losing the network resets the
                        // reported type to 0.
                        monitor.setNetworkType(type)
                    }
                }
            }
        }
    }
}
