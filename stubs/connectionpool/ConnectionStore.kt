// Stand-in for OkHttp's RealConnectionPool under a renamed class.
package connectionpool

import okhttp3.internal.connection.j
import java.util.concurrent.ConcurrentLinkedQueue

open class ConnectionStore(@JvmField val keepAliveNanos: Long) {
    @JvmField val connections = ConcurrentLinkedQueue<j>()
    @JvmField val cleanupQueue = CleanupQueue()

    /** Count of calls still on the connection. */
    open fun pruneAndCount(connection: j, now: Long): Int = connection.p.size

    class CleanupQueue {
        fun cancelAll() {}
    }
}
