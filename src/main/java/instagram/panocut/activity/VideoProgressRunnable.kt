/*
 * Runs a mode-chosen step: mode 0 shows the panorama preview, and any other mode polls
 * VideoResultActivity's VideoView until playback starts.
 */
package instagram.panocut.activity

import android.view.View
import android.widget.VideoView

import instagram.garneno.base.BaseActivity

class VideoProgressRunnable(
    private val target: BaseActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        // target must be the activity type that matches mode, since each branch casts it without a
        // check.
        when (mode) {
            0 -> {
                (target as PanoramaVideoPreviewActivity).showPreview()
            }
            else -> {
                (target as VideoResultActivity).let { activity ->
                    (activity.binding.N as View).visibility =
                        if ((activity.binding.M as VideoView).currentPosition > 0) View.GONE else View.VISIBLE
                    // Reposts itself every 15 ms while the position is still 0, up to 35 retries
                    // (about 525 ms). After that, or once playback moves, N is hidden, retryCount
                    // is reset to 0 and pollRunnable is removed.
                    if (activity.retryCount < 35 && (activity.binding.M as VideoView).currentPosition <= 0) {
                        activity.retryCount++
                        activity.mainHandler.postDelayed(this, 15L)
                    } else {
                        (activity.binding.N as View).visibility = View.GONE
                        try {
                            activity.retryCount = 0
                            activity.mainHandler.removeCallbacks(activity.pollRunnable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
