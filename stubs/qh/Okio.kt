// Stand-in for okio (Sink, Source, Buffer, Timeout, ForwardingTimeout, RealBufferedSink/Source) under obfuscated names.
package qh

import java.io.Closeable
import java.io.Flushable

/** Timeout; a() = clearTimeout, b() = clearDeadline, d = NONE. */
open class g0_2 {
    open fun a(): g0_2 = this
    open fun b(): g0_2 = this

    companion object {
        @JvmField
        val d: g0_2 = g0_2()
    }
}

/** ForwardingTimeout over e. */
open class o_2(@JvmField var e: g0_2) : g0_2() {
    override fun a(): g0_2 = e.a()
    override fun b(): g0_2 = e.b()
}

/** Buffer over a real okio.Buffer; T = writeHexadecimalUnsignedLong. */
open class g {
    @JvmField
    val buffer = okio.Buffer()

    val size: Long get() = buffer.size

    /** size */
    val x: Long get() = buffer.size

    fun T(v: Long): g {
        buffer.writeHexadecimalUnsignedLong(v)
        return this
    }

    fun write(source: g, byteCount: Long) = buffer.write(source.buffer, byteCount)
}

/** Sink: v0 = write, k = timeout. */
interface c0_2 : Closeable, Flushable {
    fun v0(source: g, byteCount: Long)
    fun k(): g0_2
}

/** Source: n0 = read, k = timeout. */
interface e0_2 : Closeable {
    fun n0(sink: g, byteCount: Long): Long
    fun k(): g0_2
}

/** RealBufferedSink: c = sink, x = buffer, y = closed, a = emitCompleteSegments, B0 = writeUtf8. */
open class y_2(@JvmField val c: c0_2) : c0_2 {
    @JvmField val x = g()
    @JvmField var y = false

    fun a(): y_2 {
        check(!y) { "closed" }
        if (x.size > 0L) c.v0(x, x.size)
        return this
    }

    fun B0(string: String): y_2 {
        x.buffer.writeUtf8(string)
        return a()
    }

    override fun v0(source: g, byteCount: Long) {
        x.write(source, byteCount)
        a()
    }

    override fun flush() {
        a()
        c.flush()
    }

    override fun k(): g0_2 = c.k()

    override fun close() {
        if (y) return
        try {
            flush()
            c.close()
        } finally {
            y = true
        }
    }
}

/** RealBufferedSource: c = source, n0 = read. */
open class z_2(@JvmField val c: e0_2) : e0_2 {
    override fun n0(sink: g, byteCount: Long): Long = c.n0(sink, byteCount)
    override fun k(): g0_2 = c.k()
    override fun close() = c.close()
}
