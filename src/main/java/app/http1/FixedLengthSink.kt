/*
 * Writes a request body with no framing. Each write calls b_2.c with the source's x, 0 and
 * byteCount, then passes the bytes straight to the exchange's sink. close runs once, swaps the
 * timeout delegate and sets the exchange state to 3, but writes no trailer.
 */
package app.http1

import com.google.android.gms.internal.ads.jl
import fh.b_2
import qh.c0_2
import qh.g
import qh.g0_2
import qh.o_2
import qh.y_2

/** Writes body bytes straight to the underlying sink, without chunk framing.  */
class FixedLengthSink(
    val exchange: jl
) : c0_2 {

    val timeout: o_2 =
        o_2((exchange.e as y_2).c.k())

    @get:JvmName("closed")
    var closed = false

    override fun v0(source: g, byteCount: Long) {
        check(!closed) { "closed" }
        b_2.c(source.x, 0L, byteCount)
        (exchange.e as y_2).v0(source, byteCount)
    }

    /**
     * Flushing after close is silently skipped.
     */
    override fun flush() {
        if (closed) return
        (exchange.e as y_2).flush()
    }

    override fun k(): g0_2 {
        return timeout
    }

    override fun close() {
        if (closed) return
        closed = true

        val oldDelegate = timeout.e
        timeout.e = g0_2.d
        oldDelegate.a()
        oldDelegate.b()

        exchange.a = 3
    }
}
