// Stand-in for OkHttp's internal Util (checkOffsetAndCount, discard) under its obfuscated name.
package fh

import qh.e0_2
import qh.g
import java.io.IOException
import java.util.concurrent.TimeUnit

object b_2 {
    @JvmStatic
    fun c(arrayLength: Long, offset: Long, count: Long) {
        if (offset or count < 0L || offset > arrayLength || arrayLength - offset < count) {
            throw ArrayIndexOutOfBoundsException("length=$arrayLength, offset=$offset, count=$count")
        }
    }

    /** Reads the source to its end; false when that fails. */
    @JvmStatic
    fun h(source: e0_2, timeUnit: TimeUnit): Boolean = try {
        val skip = g()
        while (source.n0(skip, 8192L) != -1L) {
            skip.buffer.clear()
        }
        true
    } catch (e: IOException) {
        false
    }
}
