/*
 * Drives the path from panorama preview to scrolling-video export. The preview is started with
 * hand-built extras, then the video screen's duration buttons, reverse toggle and export button
 * are clicked. Export is tried twice. Unpaid, only the premium screen starts and the Movies folder
 * stays empty. After a purchase through the tests' paid store, a real MP4 is written and measured
 * with ffprobe. The scan callback is invoked by hand to reach the result screen.
 */
package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import com.google.android.gms.internal.play_billing.s_2
import instagram.garneno.base.MyApplication
import instagram.panocut.R
import instagram.panocut.installPaidBilling
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.ScrollSpeeds
import org.bytedeco.ffmpeg.ffprobe
import org.bytedeco.javacpp.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File
import instagram.panocut.waitFor

/** Panorama preview → scrolling video: speed table per duration, export premium-only, then a real MP4 and the result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanoramaVideoJobTest {

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** The products that the paid store answered are queried anew by the next test. */
    @After
    fun forgetProducts() {
        // These static clients outlive a test. Clearing them means a later wait on
        // subscriptionClient != null sees it set anew, not left over.
        AppConfig.purchaseClient = null
        AppConfig.subscriptionClient = null
    }

    @Test
    fun videoScreenExportsAnMp4OnlyWhenPaidAndOpensTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val strip = File(app.cacheDir, "strip.jpg")
        // The bitmap's content does not matter; only its 3000×1000 size feeds the 3-column, 1-row
        // preview.
        strip.outputStream().use { Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // As CropActivity opens the preview of 3 square slides
        val toPreview = Intent(app, PanoramaPreviewActivity::class.java)
            .putExtra("largeImagePath", strip.path).putExtra("rows", 1).putExtra("columns", 3)
            .putExtra("ratio", "1.0").putExtra("PREVIEW_TYPE", "PANORAMA").putExtra("panoramaY", 1f)
        val preview = Robolectric.buildActivity(PanoramaPreviewActivity::class.java, toPreview).setup().get()
        pause()
        (preview.binding.G as View).performClick()
        // Clicking the view behind binding.G starts the video screen, whose Intent is read back
        // here.
        val toVideo = shadowOf(preview).nextStartedActivity
        assertEquals(PanoramaVideoPreviewActivity::class.java.name, toVideo.component!!.className)

        val video = Robolectric.buildActivity(PanoramaVideoPreviewActivity::class.java, toVideo).setup().get()
        // Right after setup, s_2.a reads 15 and s_2.e equals speeds15[3]. Picking 20 s moves both
        // to the 20-second table, still at index 3.
        assertEquals(15, s_2.a)
        assertEquals(ScrollSpeeds.speeds15[3], s_2.e, 0.0)
        pause()
        video.findViewById<View>(R.id.videoDuration20)!!.performClick()
        assertEquals(20, s_2.a)
        assertEquals(ScrollSpeeds.speeds20[3], s_2.e, 0.0)
        pause()
        (video.binding.M as View).performClick()
        // Clicking the view behind binding.M flips isReversed to true.
        assertTrue(video.isReversed)

        // The shortest video the screen offers
        pause()
        // Going back to 15 keeps the encode short, and the probe below expects 15.0 s within 0.1.
        video.findViewById<View>(R.id.videoDuration15)!!.performClick()
        assertEquals(15, s_2.a)

        // Unpaid: the premium screen, nothing encoded
        val movies = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.getString(R.string.app_name))
        pause()
        (video.binding.x as View).performClick()
        // Unpaid, export starts PremiumActivity instead of encoding.
        val toPremium = shadowOf(video).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, toPremium.component!!.className)
        // list() returns null if the folder was never created; isNullOrEmpty accepts both null and
        // empty.
        assertTrue(movies.list().isNullOrEmpty())

        // Paid: bought on that premium screen (its special offer) from the tests' paid store
        installPaidBilling()
        // installPaidBilling is called before the premium screen is built, so the products it
        // queries come from the paid store.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, toPremium).setup()
        // Products count as loaded once subscriptionClient is set.
        waitFor("products") { AppConfig.subscriptionClient != null }
        // The purchase is made by clicking cancelText in the dialog the premium screen showed
        // last.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelText)!!.performClick()
        waitFor("purchase kept") { MyApplication.isBillingActive() }
        // The premium screen is torn down so the video screen can act again.
        premium.pause().stop().destroy()
        pause()
        (video.binding.x as View).performClick()
        // Export is finished once a path reaches the media scanner.
        waitFor("video handed to the media scanner") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        val path = ShadowMediaScannerConnection.getSavedPaths().first()
        assertEquals(movies, File(path).parentFile)
        // Loader.load unpacks the bundled ffprobe and returns its path. default=nw=1 prints bare
        // key=value lines.
        val probe = ProcessBuilder(Loader.load(ffprobe::class.java), "-v", "error", "-show_entries",
            "stream=width,height:format=duration", "-of", "default=nw=1", path).start()
        // Width and height come from the stream entry; duration comes from the format entry.
        val info = probe.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
        assertEquals("1080", info["width"])
        assertEquals("1080", info["height"])
        assertEquals(15.0, info["duration"]!!.toDouble(), 0.1)

        // The system's media scanner reports the new video back (Robolectric records the scan
        // but never answers it)
        VideoScanCompletedListener(video).onScanCompleted(path, null)
        // onScanCompleted starts VideoResultActivity with the scanned path in "video_path".
        val toResult = shadowOf(video).nextStartedActivity
        assertEquals(VideoResultActivity::class.java.name, toResult.component!!.className)
        assertEquals(path, toResult.getStringExtra("video_path"))
        val result = Robolectric.buildActivity(VideoResultActivity::class.java, toResult).setup().get()
        // Two seconds of main-looper time run, so a delayed finish would happen before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(result.isFinishing)
        assertEquals(View.VISIBLE, (result.binding.H as View).visibility)
    }
}
