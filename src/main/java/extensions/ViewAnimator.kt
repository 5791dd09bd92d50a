package extensions

import android.os.SystemClock
import android.view.View
import instagram.garneno.utils.PrefsHelper

/**
 * Click and tooltip helpers for views: a click listener that ignores taps within ms of the last
 * one, and a tooltip shown once per preference key.
 */
object ViewAnimator {

    @JvmStatic
    fun setSafeClickListener(view: View, ms: Long, onClick: (View) -> Any?) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= ms) {
                lastClick = now
                onClick(it)
            }
        }
    }

    @JvmStatic
    fun setSafeClickListener(view: View, ms: Long, listener: View.OnClickListener) =
        setSafeClickListener(view, ms) { listener.onClick(it) }

    /**
     * Shows the tooltip after delayMs and hides it after durationMs more, unless key is already
     * set; the key is set when it shows.
     */
    @JvmStatic
    fun showTooltip(view: View, prefs: PrefsHelper, key: String, delayMs: Long, durationMs: Long) {
        if (prefs.getBoolean(key)) return
        view.postDelayed({
            prefs.putBoolean(key, true)
            view.visibility = View.VISIBLE
            view.postDelayed({ view.visibility = View.GONE }, durationMs)
        }, delayMs)
    }
}
