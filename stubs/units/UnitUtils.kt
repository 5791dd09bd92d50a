// Stand-in for a library unit helper (renamed package): dp to pixels on the system display metrics.
package units

import android.content.res.Resources

object UnitUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
