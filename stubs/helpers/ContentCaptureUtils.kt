// Stand-in for the Compose UI content-capture helper (view translation responses) under the renamed name the code uses.
package helpers

import android.util.LongSparseArray

object ContentCaptureUtils {
    /** Hands translation responses to the composed views; the stand-in has no translated views. */
    @JvmStatic
    fun dispatchResponses(manager: Any?, responses: LongSparseArray<*>) {}
}
