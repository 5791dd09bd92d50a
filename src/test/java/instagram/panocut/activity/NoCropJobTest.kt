package instagram.panocut.activity

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Issue 8: a 1200×800 photo fit at 4:5 on red with a border → one 4:5 JPEG, result screen, share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoCropJobTest {

    class Media : ContentProvider() {
        val rows = ArrayList<Pair<ContentValues, File>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // As on a device: the entry is the file Pictures/<app>/<name> on external storage
            val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            rows.add(values to File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)))
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(rows[ContentUris.parseId(uri).toInt() - 1].second, ParcelFileDescriptor.parseMode(mode))
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    private fun isRed(c: Int) = Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90

    @Test
    fun photoFitAtFourFiveOnRedIsSavedSharedAndPaidItemsStayLocked() {
        val media = Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // The cropped photo handed over by the crop screen: plain blue, 1200×800
        CropActivity.sourceBitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val activity = Robolectric.buildActivity(NoCropActivity::class.java).setup().get()
        waitFor("editor ready") { activity.blendHelper != null }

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
        waitFor("result screen") { result = shadowOf(activity).nextStartedActivity; result != null }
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
        waitFor("result image") { screen.binding.resultImage.drawable != null }
        screen.binding.shareButton3.performClick()
        val share = shadowOf(screen).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull(uri)
        assertEquals("content", uri!!.scheme)
    }
}
