/*
 * Reads a response body of known length. Each read is capped at bytesRemaining, and the count
 * drops by the bytes read. The source detaches when the count reaches 0. If the stream ends early,
 * it calls k() on connection.d, detaches and throws a ProtocolException.
 */
package app.http1

import com.google.android.gms.internal.ads.jl
import fh.b_2
import okhttp3.internal.connection.j
import qh.g
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(
    val connection: jl,
    count: Long
) : AbstractSource(connection) {

    var bytesRemaining: Long

    init {
        bytesRemaining = count

        // An empty body detaches at once, so the first read returns -1.
        if (bytesRemaining == 0L) {
            detach()
        }
    }

    override fun n0(sink: g, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // With 10 bytes left and a request for 8192, only 10 are asked for, so no bytes of the
        // next message are read.
        val read = super.n0(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            (connection.d as j).k()
            val e = ProtocolException("unexpected end of stream")
            detach()
            throw e
        }

        bytesRemaining -= read

        if (bytesRemaining == 0L) {
            detach()
        }

        return read
    }

    override fun close() {
        if (closed) return

        // Closing with bytes unread calls k() and detaches only when b_2.h(this, MILLISECONDS)
        // returns false.
        if (bytesRemaining != 0L && !b_2.h(this, TimeUnit.MILLISECONDS)) {
            (connection.d as j).k()
            detach()
        }

        closed = true
    }
}
