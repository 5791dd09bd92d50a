// Stand-in for AndroidX core WindowInsetsControllerCompat (t0_2 and its per-API forms v1, w1_2, x1_2), over the platform controller.
package androidx.core.view

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController

open class t0_2(@JvmField val window: Window, @JvmField val keyboard: Any?) {
    companion object {
        /** WindowCompat.setDecorFitsSystemWindows. */
        @JvmStatic
        fun k(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(decorFitsSystemWindows)
        }
    }

    /**
     * Null below API 30, so every setter, getter and hide here does nothing or reports false
     * there; AndroidX falls back to system UI visibility flags.
     */
    private val controller: WindowInsetsController? get() = if (Build.VERSION.SDK_INT >= 30) window.insetsController else null

    private fun flag(mask: Int, on: Boolean) {
        controller?.setSystemBarsAppearance(if (on) mask else 0, mask)
    }

    /** isAppearanceLightNavigationBars. */
    fun g(): Boolean = (controller?.systemBarsAppearance ?: 0) and WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS != 0
    /** isAppearanceLightStatusBars. */
    fun h(): Boolean = (controller?.systemBarsAppearance ?: 0) and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0
    /** setAppearanceLightNavigationBars. */
    fun i(light: Boolean) = flag(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light)
    /** setAppearanceLightStatusBars. */
    fun j(light: Boolean) = flag(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light)
    /** setSystemBarsBehavior(show transient bars by swipe). */
    fun l() { controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
    /** hide(types). */
    fun m(types: Int) {
        val c = controller ?: return
        var platform = 0
        if (types and WindowInsetsCompat.Type.STATUS_BARS != 0) platform = platform or android.view.WindowInsets.Type.statusBars()
        if (types and WindowInsetsCompat.Type.NAVIGATION_BARS != 0) platform = platform or android.view.WindowInsets.Type.navigationBars()
        if (types and WindowInsetsCompat.Type.CAPTION_BAR != 0) platform = platform or android.view.WindowInsets.Type.captionBar()
        // Type bits other than status, navigation and caption bars are dropped here, unlike
        // AndroidX.
        c.hide(platform)
    }
}

open class v1(window: Window, keyboard: Any?) : t0_2(window, keyboard)
open class w1_2(window: Window, keyboard: Any?) : t0_2(window, keyboard)
open class x1_2(window: Window, keyboard: Any?) : t0_2(window, keyboard)
