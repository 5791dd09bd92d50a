/*
 * Falls back from a VideoView to a looping player drawn on a TextureView when the MediaPlayer
 * reports an error. It swaps which views are visible and attaches a hidden MediaController to the
 * texture view. If the activity has no background task yet, it builds a VideoLoopDecoder on a
 * Surface from the texture, letterboxes the texture to the video's aspect ratio, and runs a
 * VideoPlaybackRunnable on its own thread. The activity's backgroundTask field is the guard that
 * keeps a later error from starting a second player.
 */
package instagram.panocut.activity

import android.graphics.Matrix
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import com.google.android.gms.internal.ads.gs
import app.audience.VideoPlaybackRunnable
import app.video.VideoLoopDecoder
import java.io.File
import java.io.IOException

/**
 * [MediaPlayer.OnErrorListener] for the video [VideoView]. On error the view switches to the texture-based
 * looping player.
 *
 *  * If file cannot be played, use a view that handles content in a loop
 */
class VideoErrorListener(
    val videoView: VideoView,
    val activity: VideoResultActivity
) : MediaPlayer.OnErrorListener {
    /**
     * Returns true on every path, so MediaPlayer treats the error as handled and does not go on to
     * call an OnCompletionListener.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        videoView.stopPlayback()

        // Use view that handle content in a loop
        (activity.binding.M as View).visibility = View.GONE
        (activity.binding.L as View).visibility = View.VISIBLE
        (activity.binding.N as View).visibility = View.GONE

        activity.mediaController = MediaController(activity)
        activity.mediaController!!.setAnchorView((activity.binding.L as TextureView))
        activity.mediaController?.visibility = View.GONE

        if (activity.backgroundTask == null) {
            val eglRoot = gs()

            val surfaceTexture = (activity.binding.L as TextureView).surfaceTexture
            val surface = Surface(surfaceTexture)

            // If the file cannot be opened the Surface is released and no player starts;
            // backgroundTask stays null, so a later error tries again.
            val player = try {
                VideoLoopDecoder(activity.videoPath?.let { File(it) }, surface, eglRoot)
            } catch (ioe: IOException) {
                surface.release()
                return true
            }

            val viewWidth = (activity.binding.L as TextureView).width
            val viewHeight = (activity.binding.L as TextureView).height

            // With a 1080x1920 view and a 1920x1080 video, the ratio is 0.5625 and scaledHeight
            // 607; 1920 exceeds 607, so width stays 1080 and marginY is 656, centring a band
            // vertically.
            val aspectRatio = player.height.toDouble() / player.width
            var scaledHeight = (viewWidth * aspectRatio).toInt()
            val scaledWidth: Int
            if (viewHeight > scaledHeight) {
                // limited by narrow width; restrict height
                scaledWidth = viewWidth
            } else {
                // limited by short height; restrict width
                scaledWidth = (viewHeight / aspectRatio).toInt()
                scaledHeight = viewHeight
            }
            val marginX = (viewWidth - scaledWidth) / 2
            val marginY = (viewHeight - scaledHeight) / 2

            val transform = Matrix()
            (activity.binding.L as TextureView).getTransform(transform) // can't assume current == identity

            // Scaling is relative to the view size, then the margins shift it, so that band scales
            // height by about 0.316 and moves down 656 px.
            transform.setScale(
                scaledWidth.toFloat() / viewWidth,
                scaledHeight.toFloat() / viewHeight
            )
            transform.postTranslate(marginX.toFloat(), marginY.toFloat())
            (activity.binding.L as TextureView).setTransform(transform)

            activity.backgroundTask = VideoPlaybackRunnable(player, activity)
            // Looping is turned on before the playback thread starts.
            player.looping = true
            val videoThread = Thread(activity.backgroundTask, "Movie Player")
            videoThread.start()
        }

        return true
    }
}
