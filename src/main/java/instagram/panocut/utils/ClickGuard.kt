package instagram.panocut.utils

import android.os.SystemClock

/**
 * The time of the last accepted click, shared by the screens that ignore quick repeat taps.
 */
object ClickGuard {
    @JvmField
    var lastClickTime: Long = 0

    /**
     * True, and the click is recorded, when at least 1000 ms passed since the last accepted one.
     */
    @JvmStatic
    fun isAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }
}
