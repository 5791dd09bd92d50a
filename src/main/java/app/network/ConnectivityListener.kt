package app.network

/**
 * Marks what ConnectivityMonitor keeps in its listener list.
 */
interface ConnectivityListener
