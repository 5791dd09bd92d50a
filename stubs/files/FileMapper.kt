// Stand-in for AndroidX core TypefaceCompatUtil.mmap under the renamed name the code uses.
package files

import android.content.Context
import android.net.Uri
import java.nio.MappedByteBuffer

object FileMapper {
    /** Maps the font file behind the uri; there is no font provider here, so nothing is mapped. */
    @JvmStatic
    fun mmap(context: Context, uri: Uri): MappedByteBuffer? = null
}
