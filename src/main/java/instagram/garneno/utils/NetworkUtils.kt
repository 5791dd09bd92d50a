/*
 * Reports whether the active network offers Wi-Fi or cellular transport, reading the system
 * connectivity service through the context that the secondary constructor stores.
 */
package instagram.garneno.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtils() {
    lateinit var context: Context
    constructor(context:Context):this(){
        this.context=context
    }

    val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isNetworkAvailable(): Boolean {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val network = connectivityManager.activeNetwork
        val networkCompat = connectivityManager.getNetworkCapabilities(network)

        // A missing active network gives null capabilities, and the elvis defaults turn that into
        // false, so having no network returns false instead of throwing.
        val  wiFiTransport= networkCompat?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        val  cellularTransport=  networkCompat?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?:false


        return  wiFiTransport || cellularTransport

    }
}
