// Stand-in for OkHttp's internal closeQuietly under a renamed class.
package util

import java.net.Socket

object DomainTables {
    @JvmStatic
    fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (e: Exception) {
        }
    }
}
