package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.arthenica.mobileffmpeg.Config
import com.google.android.gms.internal.play_billing.s_2
import com.oblavel.commons.billing.PurchaseManager
import instagram.panocut.R
import instagram.panocut.utils.ScrollSpeeds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File
import instagram.panocut.waitFor

/** Panorama preview → scrolling video: speed table per duration, export premium-only, then encoder and result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanoramaVideoJobTest {

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    @Test
    fun videoScreenChangesSpeedAndExportsOnlyWhenPaid() {
        val app = RuntimeEnvironment.getApplication()
        val strip = File(app.cacheDir, "strip.jpg")
        strip.outputStream().use { Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // As CropActivity opens the preview of 3 square slides
        val toPreview = Intent(app, PanoramaPreviewActivity::class.java)
            .putExtra("largeImagePath", strip.path).putExtra("rows", 1).putExtra("columns", 3)
            .putExtra("ratio", "1.0").putExtra("PREVIEW_TYPE", "PANORAMA").putExtra("panoramaY", 1f)
        val preview = Robolectric.buildActivity(PanoramaPreviewActivity::class.java, toPreview).setup().get()
        pause()
        (preview.binding.G as View).performClick()
        val toVideo = shadowOf(preview).nextStartedActivity
        assertEquals(PanoramaVideoPreviewActivity::class.java.name, toVideo.component!!.className)

        val video = Robolectric.buildActivity(PanoramaVideoPreviewActivity::class.java, toVideo).setup().get()
        assertEquals(15, s_2.a)
        assertEquals(ScrollSpeeds.speeds15[3], s_2.e, 0.0)
        pause()
        video.findViewById<View>(R.id.videoDuration20)!!.performClick()
        assertEquals(20, s_2.a)
        assertEquals(ScrollSpeeds.speeds20[3], s_2.e, 0.0)
        pause()
        (video.binding.M as View).performClick()
        assertTrue(video.isReversed)

        // Unpaid: the premium screen, nothing encoded
        pause()
        (video.binding.x as View).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(video).nextStartedActivity.component!!.className)
        assertTrue(Config.commands.isEmpty())

        // Paid, set by the test through the store's own purchase flag
        PurchaseManager.purchaseStore!!.clearCurrentPurchase()
        pause()
        (video.binding.x as View).performClick()
        waitFor("command at the encoder") { Config.commands.size == 1 }
        assertTrue(Config.commands[0].contains("scale=3240:1080"))
        assertTrue(Config.commands[0].contains(":d=20:"))
        // The system's media scanner reports the new video back (Robolectric records the scan
        // but never answers it)
        waitFor("video handed to the media scanner") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        VideoScanCompletedListener(video).onScanCompleted(ShadowMediaScannerConnection.getSavedPaths().first(), null)
        waitFor("result screen") {
            shadowOf(video).nextStartedActivity?.component?.className == VideoResultActivity::class.java.name
        }
    }
}
