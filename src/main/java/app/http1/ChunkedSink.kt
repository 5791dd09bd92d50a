/*
 * Writes a request body in HTTP/1.1 chunked coding. Each nonempty write sends a size line, the
 * data and a CRLF. close writes the zero-size final chunk once, swaps the timeout delegate to
 * g0_2.d and sets the exchange state to 3.
 */
package app.http1

import com.google.android.gms.internal.ads.jl
import qh.c0_2
import qh.g
import qh.g0_2
import qh.o_2
import qh.y_2

class ChunkedSink(
    val exchange: jl
) : c0_2 {

    val timeout: o_2 =
        o_2((exchange.e as y_2).c.k())

    @get:JvmName("closed")
    var closed = false

    override fun v0(source: g, byteCount: Long) {
        check(!closed) { "closed" }
        // An empty write must emit nothing, since a chunk of size 0 would end the body early.
        if (byteCount == 0L) return
        val sink = exchange.e as y_2
        // Chunk header: the byte count in hexadecimal, then the buffered segments are emitted.
        check(!sink.y) { "closed" }
        sink.x.T(byteCount)
        sink.a()
        sink.B0("\r\n")
        (exchange.e as y_2).v0(source, byteCount)
        (exchange.e as y_2).B0("\r\n")
    }

    /**
     * Does nothing after close, so nothing reaches the sink after the final chunk.
     */
    @Synchronized
    override fun flush() {
        if (closed) return
        (exchange.e as y_2).flush()
    }

    override fun k(): g0_2 {
        return timeout
    }

    @Synchronized
    override fun close() {
        // The closed check keeps the terminator from being written twice.
        if (closed) return
        closed = true
        (exchange.e as y_2).B0("0\r\n\r\n")

        val oldDelegate = timeout.e
        timeout.e = g0_2.d
        oldDelegate.a()
        oldDelegate.b()

        exchange.a = 3
    }
}
