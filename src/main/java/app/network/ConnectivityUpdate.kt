package app.network

/**
 * Posted by NetworkReceiver: reports a live connection to the monitor.
 */
class ConnectivityUpdate(val monitor: ConnectivityMonitor, val kind: Int) : Runnable {
    override fun run() {
        monitor.onConnectionChanged(true)
    }
}
