/*
 * Runs the panorama flow under Robolectric with native graphics, so bitmaps hold real pixels. Each
 * screen's started Intent is read from its shadow and used to build the next activity, so the
 * steps must run in this order: crop, then preview, then result. The fake MediaStore provider
 * collects what the result screen saves. Those files are decoded and checked for folder, square
 * size and centre colour, in the order they were inserted.
 */
package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import instagram.panocut.R
import instagram.panocut.urop.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileInputStream
import instagram.panocut.MediaStoreFiles
import instagram.panocut.waitFor

/** Home tile → crop 3 slides of 1:1 from a 3000×1000 photo → preview → 3 JPEGs in MediaStore. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanoramaJobTest {

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    @Test
    fun threeSquareSlidesAreSavedLeftToRight() {
        val app = RuntimeEnvironment.getApplication()
        // The provider takes over MediaStore's authority. Each insert by the result screen lands
        // in media.rows as a pair of its ContentValues and the file written for it.
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        // The picked photo: left third red, middle green, right blue
        val photo = Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888)
        // Each band gets a fresh Canvas because clipRect narrows the clip. On a single canvas the
        // second rect would intersect the first and nothing would be painted.
        Canvas(photo).apply { clipRect(0, 0, 1000, 1000); drawColor(Color.RED) }
        Canvas(photo).apply { clipRect(1000, 0, 2000, 1000); drawColor(Color.GREEN) }
        Canvas(photo).apply { clipRect(2000, 0, 3000, 1000); drawColor(Color.BLUE) }
        val file = File(app.cacheDir, "wide.jpg")
        // Quality 100 keeps JPEG drift small, so each slide's centre pixel stays near its pure
        // colour.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val picked = Uri.parse("content://media/external/images/media/77")
        // No provider backs this uri. The shadow resolver answers openInputStream for exactly this
        // uri with a new stream over the file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { FileInputStream(file) }

        // As MainActivity opens the crop screen
        val crop = Robolectric.buildActivity(
            CropActivity::class.java,
            Intent(app, CropActivity::class.java).putExtra("KEY_CROP_URI", picked.toString())
        ).setup().get()
        waitFor("photo in crop view") { (crop.mBinding.cropView as CropImageView).drawable != null }

        // 3 slides (the list starts at 2); the ratio stays at the free 1:1
        pause()
        (crop.mBinding.firstList as RecyclerView).getChildAt(1).performClick()
        // The list starts at 2, so child 1 gives 2 + 1 = 3 columns.
        assertEquals(3, crop.gridColumns)
        assertEquals(1.0f, crop.panoramaYRatio)
        pause()
        // The preview's Intent is started later, not during the click, so waitFor polls and keeps
        // it in next.
        crop.mBinding.subtitleView.performClick()
        var next: Intent? = null
        waitFor("preview started") { shadowOf(crop).nextStartedActivity?.also { next = it } != null }

        val preview = Robolectric.buildActivity(PanoramaPreviewActivity::class.java, next).setup().get()
        // 3 pages = 3 columns × 1 row.
        waitFor("3 preview pages") { (preview.binding.M as ViewPager).adapter?.count == 3 }
        pause()
        // The view looked up by this raw id is the one that starts the result screen.
        preview.findViewById<View>(2131362355)!!.performClick()
        val toResult = shadowOf(preview).nextStartedActivity
        assertEquals(PanoramaResultActivity::class.java.name, toResult.component!!.className)

        Robolectric.buildActivity(PanoramaResultActivity::class.java, toResult).setup()
        // Saving runs on after setup. A row can exist before its file has bytes, so both
        // conditions are awaited.
        waitFor("3 saved slides") { media.rows.size == 3 && media.rows.all { it.second.length() > 0 } }

        val folder = "Pictures/" + app.getString(R.string.app_name)
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)
        media.rows.forEachIndexed { i, (values, saved) ->
            assertEquals(folder, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            val slide = BitmapFactory.decodeFile(saved.path)
            assertEquals(slide.width, slide.height)
            // Either output size passes; only squareness is fixed.
            assertTrue(slide.width == 1080 || slide.width == 2160)
            val c = slide.getPixel(slide.width / 2, slide.height / 2)
            // The mask drops alpha and each channel's low 4 bits. Red 0xFFFF0000 masks to
            // 0xF00000, and a decoded 0xFFF80A03 masks to the same, so it passes. Index i ties
            // rows to insertion order, so slides must be saved left to right.
            assertEquals(colors[i] and 0xF0F0F0, c and 0xF0F0F0)
        }
    }
}
