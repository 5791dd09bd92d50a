/*
 * Runs BatchEditActivity end to end with native graphics, so bitmaps hold real pixels that can be
 * checked. The first test passes three synthetic JPEGs in, sets a ratio, a filter and a border by
 * calling the adapters' handlers directly, and saves. A MediaStoreFiles provider registered for
 * the MediaStore authority records every saved file, and the test checks each one. The captured
 * result intent then opens the result screen, where the trial count is checked, and a count preset
 * to 3 makes a new launch refuse. The second test shares two content URIs the way another app
 * would, through the shadow content resolver.
 */
package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import instagram.garneno.base.MyApplication
import instagram.panocut.mediagallary.model.MediaItem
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
import java.time.Duration
import kotlin.math.min
import instagram.panocut.MediaStoreFiles
import instagram.panocut.waitFor

/**
 * Issue 11: 3 photos, a free ratio, a filter and a border → 3 JPEGs, result pages, trial counted, 4th use refused.
 * Issue 27: 2 pictures shared from another app open in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatchEditJobTest {

    /**
     * Writes three 1200×900 JPEGs in one flat colour, rgb(60, 120, 200), and passes them as
     * MediaItems under key_media_paths. Each call builds a new intent, so the refused launch gets
     * the same input.
     */
    private fun picked(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val items = ArrayList<MediaItem>()
        for (i in 0 until 3) {
            val file = File(app.cacheDir, "p$i.jpg")
            val photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 120, 200)) }
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            items.add(MediaItem(id = i.toLong(), name = file.name, path = file.absolutePath))
        }
        return Intent(app, BatchEditActivity::class.java).putExtra("key_media_paths", items)
    }

    @Test
    fun threePhotosAreSavedFilteredAndTheTrialRunsOut() {
        // Saves go through the MediaStore authority, so each inserted image becomes a row here
        // whose second part is the written file.
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        // The trial counter BATCH_TRIAL_COUNT is kept here; putInt takes the value before the key.
        val prefs = MyApplication.instance!!.storeUserData
        val editor = Robolectric.buildActivity(BatchEditActivity::class.java, picked()).setup().get()
        // The handlers below use the decoded photo and the filter adapter, so both must exist
        // first.
        waitFor("photos loaded", Duration.ofMillis(50)) { editor.originalBitmap != null && editor.filterAdapter != null }

        // A free ratio, a LUT filter (free in the trial) and a border colour, through their lists' listeners
        val ratioAdapter = editor.ratioAdapter!!
        // The 1:1 entry is found by its ratio string, not by a fixed position in the list.
        val free = (0 until ratioAdapter.items.size).first { (ratioAdapter.items[it] as instagram.garneno.model.RatioNoCropModel).ratio == "1:1" }
        // Calls the ratio handler the list would call on a tap, with "BATCH_EDIT_TRIAL" as the
        // mode string, and runs it against the ratio RecyclerView.
        instagram.panocut.adapter.RatioClickHandler(
            ratioAdapter.items[free] as instagram.garneno.model.RatioNoCropModel, ratioAdapter,
            kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = "BATCH_EDIT_TRIAL" }, free
        ).invoke(editor.binding.rvRatios)
        // The second argument picks the list: 0 is the filter list, as the filterIndex check of 3
        // shows.
        BatchEditListener(editor, 0).onItemSelect(3)
        BatchEditListener(editor, 4).onItemSelect(2)
        // Lets the posted selection work run before filterIndex is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(3, editor.filterIndex)

        // Save
        BatchEditClickListener(editor, 3).invoke(null)
        var result: Intent? = null
        // nextStartedActivity removes each intent it returns, so starts of other screens are
        // discarded until the result screen appears.
        waitFor("result screen", Duration.ofMillis(50)) { result = shadowOf(editor).nextStartedActivity?.takeIf { it.component?.className == BatchEditResultActivity::class.java.name }; result != null }

        // 3 JPEGs, short side 2160, the filter visible (not the source colour)
        assertEquals(3, media.rows.size)
        for ((_, file) in media.rows) {
            val jpeg = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // For a 1:1 ratio the output is 2160×2160; min() makes the check hold for either
            // orientation.
            assertEquals(2160, min(jpeg.width, jpeg.height))
            val c = jpeg.getPixel(jpeg.width / 2, jpeg.height / 2)
            // Sums the per-channel distance from the source colour. An unfiltered pixel scores
            // about 0, and JPEG drift adds only a few points, while a shift of 11 in every channel
            // scores 33 and passes.
            assertTrue("filter not applied", Math.abs(Color.red(c) - 60) + Math.abs(Color.green(c) - 120) + Math.abs(Color.blue(c) - 200) > 30)
        }

        // The result screen pages through the three and counts the trial use
        val before = prefs.getInt("BATCH_TRIAL_COUNT")
        // Built from the captured intent, so the screen gets the paths the editor saved.
        val screen = Robolectric.buildActivity(BatchEditResultActivity::class.java, result).setup().get()
        assertEquals(3, screen.savedPaths.size)
        assertEquals(3, screen.binding.rvPreview.adapter!!.itemCount)
        // Opening the result screen counts one trial use.
        assertEquals(before + 1, prefs.getInt("BATCH_TRIAL_COUNT"))

        // Unpaid, the 4th use refuses and goes home
        prefs.putInt(3, "BATCH_TRIAL_COUNT")
        // With the count at 3, setup alone starts MainActivity and finishes the editor.
        val refused = Robolectric.buildActivity(BatchEditActivity::class.java, picked()).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
        assertTrue(refused.isFinishing)
    }

    @Test
    fun twoImagesSharedFromAnotherAppOpenInTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        val shared = ArrayList<Uri>()
        for (i in 1..2) {
            val file = File(app.cacheDir, "shared$i.jpg")
            file.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // These URIs only serve as keys for the shadow resolver below; nothing else backs
            // them.
            val uri = Uri.parse("content://media/external/images/media/7$i")
            // Each openInputStream on the URI gets a new stream of the file, so the image can be
            // read more than once.
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
            shared.add(uri)
        }
        // The system offers the batch editor for several shared pictures
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared)
        // Passes only if the manifest gives BatchEditActivity a filter for ACTION_SEND_MULTIPLE
        // with a JPEG type.
        assertTrue(app.packageManager.queryIntentActivities(send, 0).any { it.activityInfo.name == BatchEditActivity::class.java.name })
        // setClass makes the intent explicit but keeps its action, type and EXTRA_STREAM list.
        val editor = Robolectric.buildActivity(BatchEditActivity::class.java, send.setClass(app, BatchEditActivity::class.java)).setup().get()
        // The editor keeps the shared URIs as strings, in the order they were shared.
        assertEquals(shared.map { it.toString() }, editor.imagePaths)
        // A width of 800 shows that the shared picture itself was decoded.
        waitFor("first shared photo loaded", Duration.ofMillis(50)) { editor.originalBitmap?.width == 800 }
    }
}
