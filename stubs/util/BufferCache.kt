// Stand-in for Glide's ByteBufferUtil temp-buffer cache under the renamed name the code uses.
package util

import java.util.concurrent.atomic.AtomicReference

object BufferCache {
    @JvmField val reference = AtomicReference<ByteArray?>()
}
