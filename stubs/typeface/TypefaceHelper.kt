// Stand-in for AndroidX core TypefaceCompat / FontsContractCompat.FontInfo under the renamed names the code uses.
package typeface

import android.content.Context
import android.graphics.Typeface
import android.net.Uri

/** A font from a font provider: its file uri and the provider's result code (0 = ok). */
class FontInfo(@JvmField val fontUri: Uri, @JvmField val resultCode: Int)

object TypefaceHelper {
    /** Builds a typeface from the fonts; there is no font provider here, so none is built. */
    @JvmStatic
    fun createFromFonts(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? = null
}
