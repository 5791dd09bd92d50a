/*
 * Reads a response body whose end is only known when the underlying source returns -1. That first
 * -1 sets endOfStream and detaches. Later reads return -1 without touching the source.
 */
package app.http1

import com.google.android.gms.internal.ads.jl
import qh.g

class UnknownLengthSource(
    connection: jl
) : AbstractSource(connection) {

    var endOfStream = false

    override fun n0(sink: g, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (endOfStream) return -1
        val read = super.n0(sink, byteCount)
        if (read == -1L) {
            endOfStream = true
            detach()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Closing before the end detaches at once; after the end, detach has already run.
        if (!endOfStream) detach()
        closed = true
    }
}
