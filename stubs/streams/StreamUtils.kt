// Stand-in for a library stream helper (renamed package): consume reads a stream to its end.
package streams

import java.io.InputStream

object StreamUtils {
    @JvmStatic
    fun consume(stream: InputStream) {
        val buffer = ByteArray(8192)
        while (stream.read(buffer) != -1) {
            // discard
        }
    }
}
