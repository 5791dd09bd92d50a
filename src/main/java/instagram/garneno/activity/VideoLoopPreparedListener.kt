/*
 * Once the video is prepared, it loops playback, makes the view's background transparent, starts
 * the video, hides a binding view and posts the activity's poll runnable to the main handler.
 */
package instagram.garneno.activity


import instagram.panocut.activity.VideoResultActivity
import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

class VideoLoopPreparedListener(
    private val videoView: VideoView,
    private val activity: VideoResultActivity
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val videoView = this.videoView
        val activity = this.activity

        mp.isLooping = true
        videoView.setBackgroundColor(0x00FFFFFF)
        videoView.start()

        (activity.binding.L as View).visibility = View.GONE

        activity.mainHandler.post(activity.pollRunnable)
    }
}
