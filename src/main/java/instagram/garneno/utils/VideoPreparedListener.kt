/*
 * Once the media player is prepared, sizes the texture view to the video's aspect ratio, can
 * request audio focus, hides the loading spinner, then attaches the surface and starts playback.
 */
package instagram.garneno.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View.GONE

class VideoPreparedListener(private val videoView: SimpleVideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // fit the texture view to the video aspect ratio without distortion.
        val videoRatio: Float = videoView.mediaPlayer!!.videoWidth.toFloat() / videoView.mediaPlayer!!.videoHeight
        val screenRatio: Float = videoView.width.toFloat() / videoView.height
        val layoutParams = videoView.textureView!!.layoutParams
        // A video wider than the view fills the width and is letterboxed: a 1920x1080 video has
        // ratio 1.78, a 1080x1920 view has ratio 0.5625, so the size becomes 1080 by 1080/1.78 ≈
        // 607.
        if (videoRatio > screenRatio) {
            layoutParams.width = videoView.width
            layoutParams.height = (videoView.width / videoRatio).toInt()
        } else {
            layoutParams.width = (videoRatio * videoView.height).toInt()
            layoutParams.height = videoView.height
        }
        videoView.textureView!!.layoutParams = layoutParams
        if (videoView.stopSystemAudio) {
            val audioManager = videoView.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A permanent audio focus request on the music stream asks other apps to stop their
            // audio while this video plays.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        if (videoView.spinnerContainer!!.visibility != GONE) {
            videoView.spinnerContainer!!.visibility = GONE
        }
        try {
            // The surface must already have been set by the surface listener; any failure here is
            // only printed, and onSuccess is then skipped.
            mp.setSurface(videoView.surface)
            mp.start()
            // Runs only when setSurface and start succeeded.
            videoView.errorTracker?.onSuccess()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
