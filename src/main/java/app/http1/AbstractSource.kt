/*
 * Base for response body sources that read through the exchange's source (exchange.b as z_2), with
 * their own o_2 timeout wrapping its timeout. detach moves the exchange from state 5 to state 6
 * once. A failed read calls k() on exchange.d and detaches before rethrowing. Subclasses cap reads
 * and decide when the body has ended.
 */
package app.http1

import com.google.android.gms.internal.ads.jl
import okhttp3.internal.connection.j
import qh.e0_2
import qh.g
import qh.g0_2
import qh.o_2
import qh.z_2
import java.io.IOException

abstract class AbstractSource(
    val exchange: jl
) : e0_2 {
    val timeout: o_2

    @get:JvmName("closed")
    var closed: Boolean = false

    init {
        this.timeout = o_2((exchange.b as z_2).c.k())
    }

    override fun k(): g0_2 {
        return timeout
    }

    /** Moves the exchange from state 5 to state 6 and resets the timeout delegate. */
    fun detach() {
        val state = exchange.a
        // A second detach is a no-op, so subclasses may detach both on end of stream and on close.
        // Any state other than 5 or 6 throws.
        if (state == 6) return
        if (state != 5) throw IllegalStateException("state: ${exchange.a}")

        // The delegate is replaced with g0_2.d before a() and b() run on the old one.
        val oldDelegate = timeout.e
        timeout.e = g0_2.d
        oldDelegate.a()
        oldDelegate.b()

        exchange.a = 6
    }

    override fun n0(sink: g, byteCount: Long): Long {
        return try {
            (exchange.b as z_2).n0(sink, byteCount)
        } catch (e: IOException) {
            (exchange.d as j).k()
            // Detach runs before the rethrow, so the exchange is at state 6 when the caller sees
            // the error.
            detach()
            throw e
        }
    }
}
