/*
 * A RelativeLayout that plays a Uri onto a TextureView through a muted MediaPlayer, with an
 * inflated loading spinner layered above. Styled attributes set looping, spinner display and the
 * system-audio flag at construction. setVideoUri drives the flow: the first call adds the
 * TextureView and creates the player, and later calls rebuild the player and load the source on a
 * background thread. releaseMediaPlayer and that background load lock the same view, so the two
 * never run at once.
 */
package instagram.garneno.utils


import instagram.panocut.utils.LoadCallback
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.attr.StyleableAttrs
import instagram.garneno.R

class SimpleVideoView(context: Context, attrs: AttributeSet?) : RelativeLayout(
    context, attrs
) {
    var mediaPlayer: MediaPlayer? = null
    internal var textureView: TextureView? = null
    internal val spinnerContainer: LinearLayout
    private var showSpinner = true
    internal var errorTracker: LoadCallback? = null
    internal var surface: Surface? = null
    private var videoUri: Uri? = null
    internal var shouldLoop = false
    internal var stopSystemAudio = false

    init {
        val array = context.obtainStyledAttributes(
            attrs, StyleableAttrs.attrsFour, DEFAULT_FLAG, DEFAULT_FLAG
        )
        // Indices follow StyleableAttrs.attrsFour: 0 sets looping, 2 shows the spinner (default
        // true), 3 sets stopSystemAudio.
        shouldLoop = array.getBoolean(0, false)
        stopSystemAudio = array.getBoolean(3, false)
        val attribRefresh = array.getBoolean(1, false)
        showSpinner = array.getBoolean(2, true)

        array.recycle()
        spinnerContainer = LayoutInflater.from(context)
            .inflate(R.layout.video_loading_spinner, this, false) as LinearLayout
        // Elevation keeps the spinner drawn above the TextureView added later.
        spinnerContainer.elevation = 6f
        this.addView(spinnerContainer)
        this.gravity = Gravity.CENTER
    }

    fun setupMediaPlayer() {
        try {
            // Releasing first means only one MediaPlayer is held at a time.
            if (mediaPlayer != null) {
                releaseMediaPlayer()
            }

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

            val player = MediaPlayer()
            player.setAudioAttributes(audioAttributes)
            // Both channels start at zero, so playback is silent unless other code raises the
            // volume.
            player.setVolume(0f, 0f)
            mediaPlayer = player
            player.setOnPreparedListener(VideoPreparedListener(this@SimpleVideoView))
            mediaPlayer!!.setOnCompletionListener(VideoCompletionListener(this@SimpleVideoView))
            mediaPlayer!!.setOnErrorListener(VideoErrorListener(this@SimpleVideoView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun releaseMediaPlayer() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                }
                it.reset()
                it.release()
            } catch (e: IllegalStateException) {
                Log.e("MediaPlayerError", "Error while stopping or resetting media player: ${e.message}")
            } finally {
                // Cleared even when stop or reset throws, so a failed player is not reused.
                mediaPlayer = null
            }
        }
    }

    /**
     * Acts on the passed view, not on this, and needs its player and videoUri non-null; any
     * failure, including a null, goes to errorTracker.
     */
    internal fun prepareDataSource(videoView: SimpleVideoView) {
        try {
            videoView.mediaPlayer!!.setDataSource(videoView.context, videoView.videoUri!!)
            // prepareAsync returns at once; the outcome reaches the prepared or error listener set
            // in setupMediaPlayer.
            videoView.mediaPlayer!!.prepareAsync()
        } catch (e: java.lang.Exception) {
            videoView.errorTracker?.onError(e)
        }
    }

    fun setVideoUri(uri: Uri?) {
        videoUri = uri

        // On the first call the spinner is hidden only if showSpinner was already false, and no
        // data source is set in this branch.
        if (textureView == null) {
            if (!showSpinner) {
                if (spinnerContainer.visibility != GONE) {
                    spinnerContainer.visibility = GONE
                }
            }

            val layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            textureView = TextureView(context).apply {
                this.layoutParams = layoutParams
            }

            // Index 0 places the video beneath the spinner added in init.
            addView(textureView, DEFAULT_FLAG)
            textureView!!.surfaceTextureListener = VideoSurfaceListener(this@SimpleVideoView)

            setupMediaPlayer()
        } else {
            setupMediaPlayer()
            // Load the new source off the UI thread
            val player = mediaPlayer
            Thread {
                synchronized(this@SimpleVideoView) {
                    // Skips loading if the player was replaced or released since it was captured,
                    // as after a second quick setVideoUri call.
                    if (player != null && player === mediaPlayer) {
                        prepareDataSource(this@SimpleVideoView)
                    }
                }
            }.start()
        }
    }

    fun setErrorTracker(tracker: LoadCallback?) {
        errorTracker = tracker
    }

    fun setShouldLoop(z: Boolean) {
        shouldLoop = z
    }

    fun setShowSpinner(z: Boolean) {
        showSpinner = z
    }

    fun setStopSystemAudio(z: Boolean) {
        stopSystemAudio = z
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
