package dimens

import android.content.res.Resources

/** dp to pixels with the system display density. */
object DimensionUtils {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
