/*
 * Passes playback errors, with their what and extra codes, to the view's error tracker when one is
 * set.
 */
package instagram.garneno.utils

import android.media.MediaPlayer

class VideoErrorListener(private val videoView: SimpleVideoView) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        if(videoView.errorTracker!=null)
        {
            videoView.errorTracker!!.onError(RuntimeException("Error playing video! what code: $what, extra code: $extra"))
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }

}
