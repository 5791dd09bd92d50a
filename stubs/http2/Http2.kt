// Stand-in for OkHttp's HTTP/2 connection and task action under renamed names.
package http2

import java.io.IOException

fun interface TaskAction {
    fun invoke()
}

open class MultiplexedConnection(@JvmField val writer: FrameWriter) {
    interface FrameWriter {
        @Throws(IOException::class)
        fun writeFrame(payload1: Int, ack: Boolean, payload2: Int)
    }

    open fun fail(e: IOException) {}
}
