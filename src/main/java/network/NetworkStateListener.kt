package network

/**
 * Told by NetworkMonitor whenever the connection comes or goes.
 */
interface NetworkStateListener {
    fun onNetworkStateChanged(isConnected: Boolean)
}
