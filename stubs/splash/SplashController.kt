// Stand-in for AndroidX core-splashscreen (SplashScreen.installSplashScreen) under the name the code uses.
package splash

import android.app.Activity

open class SplashController(@JvmField val activity: Activity) {
    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    /** Installs the splash screen; the stand-in draws none, so the activity's own content shows at once. */
    open fun install() {}

    /** The splash would stay while this returns true; without a splash screen nothing waits on it. */
    open fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {}
}
