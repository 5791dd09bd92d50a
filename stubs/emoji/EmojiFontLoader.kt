// Stand-in for AndroidX emoji2's font-request metadata loader under the renamed name the code uses.
package emoji

import android.content.Context
import registry.Registry
import typeface.FontInfo

class EmojiFontLoader(@JvmField val context: Context) {
    /** Told when the emoji metadata is loaded or fails. */
    interface LoaderCallback {
        fun onStateChanged(metadata: Registry)
        fun onError(throwable: Throwable)
    }

    @JvmField val listenerLock = Any()
    @JvmField var emojiCompat: LoaderCallback? = null

    /** Asks the font provider for the emoji font; the stand-in has no provider (result code 1, not found). */
    fun fetchFonts(): FontInfo = FontInfo(android.net.Uri.EMPTY, 1)

    fun cleanUp() {
        synchronized(listenerLock) { emojiCompat = null }
    }
}
