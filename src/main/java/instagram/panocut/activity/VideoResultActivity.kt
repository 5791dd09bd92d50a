/*
 * Plays back a finished video, sizes its container to the requested aspect ratio and wires four
 * buttons to VideoShareHandler. onCreate looks up each required view and fails fast if one is
 * absent, then builds the binding. It reads video_path and ratio from the intent, applies the
 * ratio as a ConstraintLayout dimension ratio, and starts the VideoView with a hidden
 * MediaController. It also increments the SAVE_COUNT that SplashActivity later reads, reports the
 * save to the server when online, and posts a delayed ActivityActionRunnable. A
 * VideoPlaybackRunnable held in backgroundTask is stopped and awaited in onDestroy, while cancel()
 * clears it so that wait is skipped.
 */
package instagram.panocut.activity


import instagram.garneno.activity.VideoLoopPreparedListener
import instagram.garneno.activity.VideoShareHandler
import extensions.ViewAnimator
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.i0_2
import constraints.ConstraintSetBuilder
import instagram.panocut.R
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import app.graphic.ui.ActivityActionRunnable
import app.audience.VideoPlaybackRunnable
import app.video.Cancellable
import app.video.VideoLoopDecoder
import views.ViewLookup

open class VideoResultActivity : BaseActivity(), AdapterView.OnItemSelectedListener, TextureView.SurfaceTextureListener,
    Cancellable {
    lateinit var binding: h_2
    var videoPath: String? = null
    private var aspectRatio: String = ""

    /**
     * When non-null, onDestroy stops this task and waits for it. cancel() drops the reference.
     */
    var backgroundTask: VideoPlaybackRunnable? = null

    var mediaController: android.widget.MediaController? = null

    val mainHandler = Handler(Looper.getMainLooper())
    var retryCount = 0
    /**
     * Nothing in this class changes it, so setupPlayback seeks to 0.
     */
    private var savedPosition: Int = 0

    val pollRunnable = VideoProgressRunnable(this, 1)

    /**
     * Clearing the reference means onDestroy neither sets stopRequested nor waits on this task.
     */
    override fun cancel() {
        backgroundTask = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_video_result, null, false)

        // Returns Nothing, so each `as X? ?: missingView(id)` line yields a non-null view or
        // throws with the absent id's resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        if ((ViewLookup.findChildViewById(rootView, 2131361879) as TextView?) == null) {
            missingView(2131361879)
        }
        val firstIcon = ViewLookup.findChildViewById(rootView, 2131362203) as AppCompatImageView?
            ?: missingView(2131362203)
        val secondIcon = ViewLookup.findChildViewById(rootView, 2131362214) as AppCompatImageView?
            ?: missingView(2131362214)
        val thirdIcon = ViewLookup.findChildViewById(rootView, 2131362223) as AppCompatImageView?
            ?: missingView(2131362223)
        val fourthIcon = ViewLookup.findChildViewById(rootView, 2131362224) as ImageView?
            ?: missingView(2131362224)
        val videoContainer = ViewLookup.findChildViewById(rootView, 2131362385) as ConstraintLayout?
            ?: missingView(2131362385)
        // The inflated root itself is the ConstraintLayout that is passed to the binding and set
        // as the content view.
        val rootLayout = rootView as ConstraintLayout
        if ((ViewLookup.findChildViewById(rootView, 2131362401) as ConstraintLayout?) == null) {
            missingView(2131362401)
        }
        val contentLayout = ViewLookup.findChildViewById(rootView, 2131362405) as ConstraintLayout?
            ?: missingView(2131362405)
        val textureView = ViewLookup.findChildViewById(rootView, 2131362479) as TextureView?
            ?: missingView(2131362479)
        if ((ViewLookup.findChildViewById(rootView, 2131362782) as NestedScrollView?) == null) {
            missingView(2131362782)
        }
        if ((ViewLookup.findChildViewById(rootView, 2131362881) as ConstraintLayout?) == null) {
            missingView(2131362881)
        }
        val videoView = ViewLookup.findChildViewById(rootView, 2131362952) as VideoView?
            ?: missingView(2131362952)
        val overlayView = ViewLookup.findChildViewById<View>(rootView, 2131362953)
            ?: missingView(2131362953)

        val binding = h_2(
            rootLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, videoContainer,
            contentLayout, textureView, videoView, overlayView, 4
        )
        this.binding=binding
        setContentView(rootLayout)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.applyThemeBackground(true)
        (binding.L as TextureView).surfaceTextureListener = this
        videoPath = intent.getStringExtra("video_path")
        val rows = intent.getIntExtra("rows", 0)
        val cols = intent.getIntExtra("columns", 0)
        // ratio is required. A missing extra makes the !! throw NullPointerException here.
        aspectRatio = intent.getStringExtra("ratio")!!
        val panoramaY = intent.getFloatExtra("panoramaY", 0f)


        // cloneFrom copies binding.K's current constraints, so applyTo changes only the dimension
        // ratio of binding.J.
        val set = ConstraintSetBuilder()
        set.cloneFrom(binding.K as ConstraintLayout)
        // In ConstraintLayout's ratio syntax, "H, 1:r" sizes the height from the width. With ratio
        // "2", the height is twice the width.
        set.setDimensionRatio(
            (binding.J as ConstraintLayout).id,
            "H, 1:$aspectRatio"
        )
        set.applyTo(binding.K as ConstraintLayout)

        // The controller is anchored to the VideoView but hidden inside the apply block below.
        mediaController = android.widget.MediaController(this)
        mediaController?.setAnchorView(binding.M as VideoView)
        mediaController?.setMediaPlayer(binding.M as VideoView)
        mediaController?.setBackgroundColor(Color.WHITE)
        val videoUri = Uri.parse(videoPath)
        (binding.M as VideoView).apply {
            setVideoURI(videoUri)
            // The prepared and error listeners each receive both the VideoView and this activity.
            setOnPreparedListener(VideoLoopPreparedListener(this, this@VideoResultActivity))
            setOnErrorListener(VideoErrorListener(this, this@VideoResultActivity))
            mediaController?.visibility = View.GONE
            requestFocus()
        }

        // Runs after the URI is set, so the seek applies to this video.
        setupPlayback()

        // putInt takes the value then the key. SplashActivity treats a SAVE_COUNT above 0 as an
        // old user. Example: 0 becomes 1 after the first result.
        getStoreUserData().putInt(
            getStoreUserData().getInt("SAVE_COUNT") + 1,
            "SAVE_COUNT"
        )
        // The server call happens only when the application reports a network. instance2 must be
        // non-null or the !! throws.
        if (MyApplication.instance2!!.isNetworkAvailable) {
            commonViewModel.saveCountApi(
                this, RetrofitHelper().defaultParams(), 1
            )
        }

        // Read after the increment, so the runnable receives the new count (for example, 1 on the
        // first save). It runs on the main thread 1500 ms later.
        val saveCount = getStoreUserData().getInt("SAVE_COUNT")
        Handler(Looper.getMainLooper()).postDelayed(
          ActivityActionRunnable(saveCount, 5, this), 1500
        )


        // Each of the four buttons gets its own VideoShareHandler index, 0 to 3, and the same 400
        // ms argument.
        ViewAnimator.setSafeClickListener(
            binding.H as AppCompatImageView,
            400L,
            VideoShareHandler(
                this,
                0
            )
        )

        ViewAnimator.setSafeClickListener(
            binding.y as AppCompatImageView,
            400L,
            VideoShareHandler(
                this,
                1
            )
        )

        ViewAnimator.setSafeClickListener(
            binding.G as AppCompatImageView,
            400L,
            VideoShareHandler(
                this,
                2
            )
        )

        ViewAnimator.setSafeClickListener(
            binding.I as ImageView,
            400L,
            VideoShareHandler(
                this,
                3
            )
        )

    }

    /** Playback resumes where it was left. */
    private fun setupPlayback() {
        (binding.M as VideoView).seekTo(savedPosition)
    }

    /**
     * Sets stopRequested on the task's decoder, then blocks until task.finished is true. The loop
     * re-checks the flag after every wake-up on task.lock. An interrupt is swallowed and the wait
     * repeats, so only the finished flag ends it.
     */
    override fun onDestroy() {
        backgroundTask?.let {
            (it.decoder as VideoLoopDecoder).stopRequested = true
            val task = backgroundTask!!
            // Wait until the background task reports that it has finished
            synchronized(task.lock) {
                while (!task.finished) {
                    try {
                        (task.lock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                    }
                }
            }
        }

        super.onDestroy()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val spinner = parent as Spinner
        val selectedCount = spinner.selectedItemPosition
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


    /**
     * As a property initializer, this is already set during construction, before onCreate
     * registers it with onBackPressedDispatcher.
     */
    private val backPressedCallback = i0_2(this, 15)

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
