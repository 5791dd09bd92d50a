/*
 * Screen that turns a panorama strip into a scrolling video preview with a chosen duration and
 * direction. onCreate reads the image path, grid size and ratio, shows the image, opens at the 15
 * s duration, and hands each button to PanoramaVideoPreviewClickListener with an index from 0 to
 * 7. showPreview animates the scroll position linearly across the part of the strip wider than the
 * viewport, and restartPreview cancels any running animation first. onEncoderValue closes the
 * progress UI on an Int return code and, on 0, records outputPath as videoPath and media-scans it.
 */
package instagram.panocut.activity

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.garneno.layout.FrameBinding
import com.google.android.gms.internal.ads.e10
import com.google.android.gms.internal.play_billing.s_2
import instagram.garneno.activity.LayoutPassListener
import instagram.garneno.activity.PreviewScrollAnimatorListener
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.panocut.enums.VideoDuration
import instagram.panocut.utils.ScrollSpeeds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Scrolling video of a panorama: the strip slides through a frame of one slide, in the chosen
 * direction and duration; export encodes it with ffmpeg.
 */
class PanoramaVideoPreviewActivity : BaseActivity() {

    /**
     * LEFT runs the scroll from the far end back to 0, and RIGHT runs it from 0 to the far end.
     */
    enum class ScrollDirection { LEFT, RIGHT }

    /** Progress of the running export, from the encoder's statistics. */
    class ExportProgress(@JvmField val progressMillis: Long)

    inner class DialogController {
        /**
         * Goes through the back dispatcher, so registered back callbacks get the event before
         * default back handling.
         */
        fun perform() = onBackPressedDispatcher.onBackPressed()
    }

    lateinit var binding: e10
    val dialogController = DialogController()

    var largeImagePath: String? = null
    var sourcePath: String? = null
    var outputPath: String? = null
    /**
     * Set from outputPath only when the encoder ends with code 0.
     */
    var videoPath: String? = null
    var rows = 0
    var columns = 0
    var ratio = ""
    var panoramaY = 1f
    var aspectRatioFloat = 1f

    var isReversed = false
    var scrollDirection = ScrollDirection.RIGHT
    /**
     * Seconds; showPreview turns this into the animation length, so 15 becomes 15000 ms.
     */
    var durationSeconds = 15
    // The speed tables are indexed by the number of slides in the strip
    var durationIndex = 0
    var isScrollScheduled = false
    /**
     * Kept so that restartPreview and onDestroy can cancel the running animation.
     */
    var animator: ValueAnimator? = null
    var activeTask: AsyncTask<*, *, *>? = null
    var frameExtractor: ExportProgress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_panorama_video_preview, null, false) as ConstraintLayout
        binding = e10(
            root,
            root.findViewById<TextView>(R.id.videoExport)!!,
            root.findViewById<HorizontalScrollView>(R.id.videoScroll)!!,
            root.findViewById<AppCompatImageView>(R.id.videoExportOverlay)!!,
            root.findViewById<ConstraintLayout>(R.id.videoNativeAd)!!,
            root.findViewById<ImageView>(R.id.videoDirection)!!,
            FrameBinding.bindFrame(root.findViewById(R.id.videoTooltip)),
            6
        )
        setContentView(root)

        largeImagePath = intent.getStringExtra("largeImagePath")
        sourcePath = largeImagePath
        rows = intent.getIntExtra("rows", 1)
        columns = intent.getIntExtra("columns", 1)
        // ratio is required and must parse as a float such as "1.5", because a value like "4:5"
        // makes toFloat throw NumberFormatException.
        ratio = intent.getStringExtra("ratio")!!
        panoramaY = intent.getFloatExtra("panoramaY", 1f)
        aspectRatioFloat = ratio.toFloat()
        // The column count becomes the table index, so columns must be a valid index into the
        // speed tables; with columns set to 3, speeds15[3] is read.
        durationIndex = columns

        // sourcePath!! throws if the largeImagePath extra is missing.
        root.findViewById<ImageView>(R.id.videoStrip)!!.setImageURI(android.net.Uri.fromFile(File(sourcePath!!)))

        // Not cancelable by the user; onEncoderValue dismisses it once an Int code arrives.
        progressDialog = Dialog(this).apply {
            setContentView(R.layout.video_progress_dialog)
            setCancelable(false)
        }

        // 15 s is the duration the screen opens with
        s_2.a = VideoDuration.DURATION_15.value
        s_2.e = ScrollSpeeds.speeds15[durationIndex]
        // Position 2 is the 15 s button, matching the duration set just above.
        selectDuration(2)

        root.findViewById<View>(R.id.videoBack)!!.setOnClickListener(PanoramaVideoPreviewClickListener(this, 0))
        (binding.M as ImageView).setOnClickListener(PanoramaVideoPreviewClickListener(this, 1))
        root.findViewById<View>(R.id.videoPlay)!!.setOnClickListener(PanoramaVideoPreviewClickListener(this, 2))
        // The duration buttons get listener indices 3 to 6, one above their selectDuration
        // positions 2 to 5, so the 20 s button is listener 4 and position 3.
        durationViews().forEachIndexed { i, view ->
            view.setOnClickListener(PanoramaVideoPreviewClickListener(this, i + 3))
        }
        (binding.x as TextView).setOnClickListener(PanoramaVideoPreviewClickListener(this, 7))

        root.viewTreeObserver.addOnGlobalLayoutListener(LayoutPassListener(root, root.viewTreeObserver, this, 5))
        // The tooltip runnable is posted 500 ms later, and only while REVERSE_VIDEO_TOOLTIP is
        // false in the store.
        if (!getStoreUserData().getBoolean("REVERSE_VIDEO_TOOLTIP")) {
            root.postDelayed(PanoramaPreviewRunnable(this, 0), 500L)
        }
        loadNativeAd()
    }

    private fun durationViews(): List<View> = listOf(
        findViewById<View>(R.id.videoDuration15)!!, findViewById<View>(R.id.videoDuration20)!!,
        findViewById<View>(R.id.videoDuration25)!!, findViewById<View>(R.id.videoDuration30)!!
    )

    /** Marks the duration button at this position (2 for 15 s to 5 for 30 s). */
    fun selectDuration(position: Int) {
        // At most one button ends up selected, and a position outside 2 to 5 clears them all.
        durationViews().forEachIndexed { i, view -> view.isSelected = i + 2 == position }
    }

    /** Slides the strip through the frame once, over the chosen duration and in the chosen direction. */
    fun showPreview() {
        val scroll = binding.G as HorizontalScrollView
        // The range is the child's width beyond the viewport, floored at 0. A 3240 px strip in a
        // 1080 px view gives 2160, so RIGHT animates from 0 to 2160; before layout both widths are
        // 0 and there is nothing to scroll.
        val range = ((scroll.getChildAt(0)?.width ?: 0) - scroll.width).coerceAtLeast(0)
        val anim = if (scrollDirection == ScrollDirection.LEFT) ValueAnimator.ofInt(range, 0) else ValueAnimator.ofInt(0, range)
        anim.duration = durationSeconds * 1000L
        // Linear interpolation keeps the scroll speed constant over the whole duration.
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener(PreviewScrollAnimatorListener(this))
        animator = anim
        anim.start()
    }

    fun restartPreview() {
        // Cancelling first keeps two animators from driving the scroll at once.
        animator?.cancel()
        animator = null
        showPreview()
    }

    /** The exported video goes to Movies/<app name>. */
    fun resolveOutputPath(): String {
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            getString(R.string.app_name)
        )
        dir.mkdirs()
        // The millisecond timestamp gives each export a new file name in that folder.
        return File(dir, getString(R.string.app_name) + System.currentTimeMillis() + ".mp4").absolutePath
    }

    /** The encoder's answer: a return code when it ends (0 is success), statistics while it runs. */
    fun onEncoderValue(value: Any?) {
        // Statistics and any other non-Int value return here and leave the progress UI open.
        if (value !is Int) {
            return
        }
        // Any Int code ends the export, closing the dialog and overlay and re-enabling the export
        // control on both success and failure.
        progressDialog?.dismiss()
        (binding.K as AppCompatImageView).visibility = View.GONE
        (binding.x as TextView).isEnabled = true
        if (value == 0) {
            videoPath = outputPath
            // Scanning adds the file to the media store so that media apps can find it, and
            // VideoScanCompletedListener receives the result.
            MediaScannerConnection.scanFile(this, arrayOf(videoPath), null, VideoScanCompletedListener(this))
        } else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    fun openPremiumScreen() {
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    override fun onDestroy() {
        // Cancelling stops update callbacks from touching the scroll view after the activity is
        // destroyed.
        animator?.cancel()
        super.onDestroy()
    }

    private fun loadNativeAd() {
        launch(Dispatchers.Main) {
            (binding.L as ConstraintLayout).visibility = View.GONE
        }
    }

}
