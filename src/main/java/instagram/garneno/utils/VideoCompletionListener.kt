/*
 * Restarts playback from the start when the view loops, then reports onStart to the error tracker
 * whether or not it loops.
 */
package instagram.garneno.utils

import android.media.MediaPlayer

class VideoCompletionListener(private val videoView: SimpleVideoView) : MediaPlayer.OnCompletionListener{

    override fun onCompletion(agr0: MediaPlayer) {
        if (videoView.shouldLoop) {
            agr0.seekTo(0)
            agr0.start()
        }
        videoView.errorTracker?.onStart()

    }
}
