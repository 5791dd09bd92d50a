package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import instagram.panocut.MediaStoreFiles
import instagram.panocut.waitFor

/** Issue 8: a 1200×800 photo fit at 4:5 on red with a border → one 4:5 JPEG, result screen, share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoCropJobTest {

    private fun isRed(c: Int) = Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90

    @Test
    fun photoFitAtFourFiveOnRedIsSavedSharedAndPaidItemsStayLocked() {
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        // The cropped photo handed over by the crop screen: plain blue, 1200×800
        CropActivity.sourceBitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val activity = Robolectric.buildActivity(NoCropActivity::class.java).setup().get()
        waitFor("editor ready", Duration.ofMillis(50)) { activity.blendHelper != null }

        // 4:5 from the ratio list, as its click handler does
        val fourFive = activity.ratioItems.indexOfFirst { it.ratio == "4:5" }
        instagram.panocut.adapter.RatioClickHandler(
            activity.ratioItems[fourFive], activity.ratioAdapter!!, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = "" }, fourFive
        ).invoke(activity.binding.filterList)
        // Red background, then a free border
        activity.selectBackgroundColor(activity.colorNames.indexOfFirst { it.isNotEmpty() && isRed(Color.parseColor(it)) })
        val freeBorder = (1 until activity.borderItems.size).first { activity.borderItems[it].isFree }
        NoCropCallbacks(activity, 2).onItemSelect(freeBorder)
        assertEquals(freeBorder, activity.borderIndex)

        // Unpaid: a paid border and a paid filter are refused
        val paidBorder = activity.borderItems.indexOfFirst { !it.isFree }
        NoCropCallbacks(activity, 2).onItemSelect(paidBorder)
        assertEquals(freeBorder, activity.borderIndex)
        val paidFilter = activity.filterItems.indexOfFirst { !it.isFree && it.paid == 1 }
        NoCropCallbacks(activity, 1).onItemSelect(paidFilter)
        assertEquals(0, activity.filterIndex)

        // Save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.binding.iconSix.performClick()
        var result: Intent? = null
        waitFor("result screen", Duration.ofMillis(50)) { result = shadowOf(activity).nextStartedActivity; result != null }
        assertEquals(NoCropResultActivity::class.java.name, result!!.component!!.className)

        // One JPEG, 4:5, red at the edges, the photo at the centre
        assertEquals(1, media.rows.size)
        val jpeg = media.rows[0].second.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(4f / 5f, jpeg.width.toFloat() / jpeg.height, 0.01f)
        assertTrue(isRed(jpeg.getPixel(2, 2)))
        assertTrue(isRed(jpeg.getPixel(jpeg.width / 2, jpeg.height - 3)))
        val centre = jpeg.getPixel(jpeg.width / 2, jpeg.height / 2)
        assertTrue(Color.blue(centre) > 180 && Color.red(centre) < 90)

        // The result screen shows it and share (the generic share button) sends its content URI
        val screen = Robolectric.buildActivity(NoCropResultActivity::class.java, result).setup().get()
        waitFor("result image", Duration.ofMillis(50)) { screen.binding.resultImage.drawable != null }
        screen.binding.shareButton3.performClick()
        val share = shadowOf(screen).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull(uri)
        assertEquals("content", uri!!.scheme)
    }
}
