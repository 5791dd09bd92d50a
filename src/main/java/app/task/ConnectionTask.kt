/*
 * Runs one of three jobs chosen by kind and reports when to run again, following Task's contract
 * of a delay in nanoseconds or -1 to stop. Kind 0 invokes a TaskAction once, kind 1 writes a frame
 * on a MultiplexedConnection and fails it on IOException, and any other kind scans a
 * ConnectionStore. The scan counts busy and idle connections, evicts the longest-idle one when it
 * is past keepAliveNanos or when more than five are idle, and otherwise schedules the next scan
 * for when the oldest idle connection would reach the limit.
 */
package app.task

import connectionpool.ConnectionStore
import http2.MultiplexedConnection
import http2.TaskAction
import java.io.IOException
import okhttp3.internal.connection.j
import util.DomainTables

class ConnectionTask : Task {

    // 0 runs an action, 1 writes a frame on a connection, anything else cleans up idle connections
    val kind: Int
    /**
     * Its type must match kind; a mismatch fails the cast in runTask with ClassCastException.
     */
    val target: Any

    override fun runTask(): Long {
        when (kind) {
            0 -> {
                val task = target as TaskAction
                task.invoke()
                return -1L
            }

            1 -> {
                val http2Connection = target as MultiplexedConnection
                try {
                    http2Connection.writer.writeFrame(2, false, 0)
                } catch (e: IOException) {
                    http2Connection.fail(e)
                }
                return -1L
            }

            else -> {
                val pool = target as ConnectionStore
                val now = System.nanoTime()
                var longestIdleConnection: j? = null
                var longestIdleDurationNs = Long.MIN_VALUE
                var openConnectionCount = 0
                var idleConnectionCount = 0

                for (connection in pool.connections) {
                    synchronized(connection) {
                        // Each connection is checked under its own lock; a positive result from
                        // pruneAndCount counts it as in use, otherwise it is idle and its idle
                        // time is now minus its q.
                        if (pool.pruneAndCount(connection, now) > 0) {
                            openConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDurationNs = now - connection.q
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleDurationNs = idleDurationNs
                                longestIdleConnection = connection
                            }
                        }
                    }
                }

                when {
                    // More than five idle connections forces an eviction even if none has reached
                    // keepAliveNanos.
                    longestIdleDurationNs >= pool.keepAliveNanos || idleConnectionCount > 5 -> {
                        val connectionToEvict = longestIdleConnection!!
                        synchronized(connectionToEvict) {
                            if (connectionToEvict.p.isEmpty()) {
                                // Re-checked under the lock: if p is no longer empty or q changed
                                // since the scan, nothing is evicted and 0 asks for an immediate
                                // rescan.
                                if (connectionToEvict.q + longestIdleDurationNs == now) {
                                    connectionToEvict.j_2 = true
                                    pool.connections.remove(connectionToEvict)
                                } else {
                                    return 0L
                                }
                            } else {
                                return 0L
                            }
                        }

                        // Closed only after the lock is released and the connection is out of the
                        // pool.
                        DomainTables.closeQuietly(connectionToEvict.d!!)

                        // Once the last connection is gone, pending work on cleanupQueue is
                        // cancelled.
                        if (pool.connections.isEmpty()) {
                            pool.cleanupQueue.cancelAll()
                        }

                        // A delay of 0 reruns at once, so several evictions happen over successive
                        // runs.
                        return 0L
                    }

                    idleConnectionCount > 0 -> {
                        // Waits until the longest-idle connection reaches the limit: with
                        // keepAliveNanos of 300 s and 120 s idle, the next run is in 180 s.
                        return pool.keepAliveNanos - longestIdleDurationNs
                    }

                    openConnectionCount > 0 -> {
                        // Every connection is busy, so the next check is one full keep-alive
                        // period away.
                        return pool.keepAliveNanos
                    }

                    else -> return -1L
                }
            }
        }
    }

    /**
     * Always builds the cleanup variant, since kind 2 falls into the else branch of runTask.
     */
    constructor(target: ConnectionStore, name: String): super(name, true) {
        this.kind = 2
        this.target = target
    }

    constructor(name: String, target: Any, kind: Int): super(name, true) {
        this.kind = kind
        this.target = target
    }
}
