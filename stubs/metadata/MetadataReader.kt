// Stand-in for AndroidX emoji2 MetadataListReader under the renamed name the code uses.
package metadata

import java.nio.ByteBuffer

object MetadataReader {
    /** Reads the emoji metadata list; the stand-in keeps the raw buffer as the metadata. */
    @JvmStatic
    fun read(buffer: ByteBuffer): Any = buffer
}
