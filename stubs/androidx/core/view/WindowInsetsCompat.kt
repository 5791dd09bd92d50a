// Stand-in for AndroidX core WindowInsetsCompat and the insets listeners, over the platform WindowInsets.
package androidx.core.view

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.core.graphics.Insets

class WindowInsetsCompat(private val platform: WindowInsets?) {
    /** The insets by type mask, as the code reads them: a.f(mask). */
    class Impl internal constructor(private val platform: WindowInsets?) {
        fun f(typeMask: Int): Insets {
            if (platform == null || Build.VERSION.SDK_INT < 30) return Insets.NONE
            var types = 0
            if (typeMask and Type.STATUS_BARS != 0) types = types or WindowInsets.Type.statusBars()
            if (typeMask and Type.NAVIGATION_BARS != 0) types = types or WindowInsets.Type.navigationBars()
            if (typeMask and Type.CAPTION_BAR != 0) types = types or WindowInsets.Type.captionBar()
            if (typeMask and Type.DISPLAY_CUTOUT != 0) types = types or WindowInsets.Type.displayCutout()
            val i = platform.getInsets(types)
            return Insets(i.left, i.top, i.right, i.bottom)
        }
    }

    object Type {
        const val STATUS_BARS = 1
        const val NAVIGATION_BARS = 2
        const val CAPTION_BAR = 4
        const val DISPLAY_CUTOUT = 128
    }

    @JvmField val a: Impl = Impl(platform)

    /** getSystemWindowInsetLeft / Top / Right under the names the code calls. */
    @Suppress("DEPRECATION") fun a(): Int = platform?.systemWindowInsetLeft ?: 0
    @Suppress("DEPRECATION") fun b(): Int = platform?.systemWindowInsetTop ?: 0
    @Suppress("DEPRECATION") fun c(): Int = platform?.systemWindowInsetRight ?: 0

    fun toWindowInsets(): WindowInsets? = platform

    @Suppress("DEPRECATION")
    fun consumeSystemWindowInsets(): WindowInsetsCompat = WindowInsetsCompat(platform?.consumeSystemWindowInsets())

    companion object {
        @JvmField val CONSUMED = WindowInsetsCompat(null)
        /** CONSUMED under the name the code reads. */
        @JvmField val b = CONSUMED
    }
}

/** WindowInsetsCompat under the name the code uses. */
typealias u1_2 = WindowInsetsCompat

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

/** OnApplyWindowInsetsListener with the callback under the name the code overrides (o). */
fun interface q_2 {
    fun o(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
