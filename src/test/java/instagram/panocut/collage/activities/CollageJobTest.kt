package instagram.panocut.collage.activities

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import instagram.garneno.adapter.AdapterItemClickListener
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.gallerymodule.GalleryFragment
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.R
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.SplashActivity
import instagram.panocut.collage.adapter.GridItemHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import instagram.panocut.waitFor
import java.time.Duration

/**
 * Collage from the launcher: home's tile → gallery → 3 of 4 photos tapped → Done → the editor with
 * 3 cells; the square ratio, a border and a background colour, saved: each colour in its own cell;
 * a second listed layout re-lays the cells and is saved after the offer window; a paid ratio stays
 * locked unpaid; Done with nothing picked goes back to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageJobTest {

    /** MediaStore's images: the photos in [files], _id = index + 1, newest (last) first. */
    class Photos : ContentProvider() {
        val files = ArrayList<File>()
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val columns = p ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
            val cursor = MatrixCursor(columns)
            for (i in files.indices.reversed()) {
                val row = mapOf(
                    MediaStore.MediaColumns._ID to i + 1L, MediaStore.MediaColumns.DATA to files[i].path,
                    MediaStore.MediaColumns.DATE_ADDED to i.toLong(), MediaStore.MediaColumns.SIZE to 200000L
                )
                cursor.addRow(columns.map { row[it] })
            }
            return cursor
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val colours = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

    private fun near(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24 &&
            Math.abs(Color.blue(a) - Color.blue(b)) < 24

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Four photos of solid colours in DCIM; from the launcher, home's collage tile opens the gallery. */
    private fun openGallery(): ActivityController<GalleryActivityCollege> {
        val media = Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        colours.forEachIndexed { i, c ->
            val f = File(dir, "p$i.png")
            val b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }
            f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            media.files.add(f)
        }
        PrefsHelper(app).putBoolean("INTRO_SHOWN", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        main.binding.collageTile.performClick()
        val gallery = Robolectric.buildActivity(GalleryActivityCollege::class.java, shadowOf(main).nextStartedActivity).setup()
        pause()
        return gallery
    }

    private fun cells(editor: Edit1Activity) = editor.binding.collageView.getPuzzle()?.hintGroups

    @Test
    fun threeTappedPhotosAreLaidOutAndSaved() {
        val galleryController = openGallery()
        val gallery = galleryController.get()
        val grid = { gallery.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().first { it.folder == "All" }.gridView!! }
        waitFor("the photos in the grid", Duration.ZERO) { grid().childCount == 4 }
        // Newest first: yellow, blue, green, red. Red, green and blue are picked, in that order;
        // yellow is picked and dropped again.
        for (position in intArrayOf(3, 2, 1, 0, 0)) {
            grid().performItemClick(grid().getChildAt(position), position, grid().adapter.getItemId(position))
        }
        assertEquals(3, GalleryActivityCollege.selectedImages.size)
        assertEquals("3", (gallery.binding.M as AppCompatTextView).text.toString())
        assertEquals(View.VISIBLE, (gallery.binding.y as View).visibility)
        waitFor("pick order on the grid", Duration.ZERO) {
            (0..3).map { grid().getChildAt(it).requireViewById<TextView>(R.id.selected_photo_number).text.toString() } == listOf("", "3", "2", "1")
        }

        pause()
        (gallery.binding.J as View).performClick()
        val toEditor = shadowOf(gallery).nextStartedActivity
        assertEquals(Edit1Activity::class.java.name, toEditor.component!!.className)
        galleryController.pause().stop().destroy()

        val editor = Robolectric.buildActivity(Edit1Activity::class.java, toEditor).setup().get()
        val cellsFilled = { cells(editor)?.let { p -> p.size == 3 && p.all { it.getmBitmap() != null } } == true }
        waitFor("photos in the cells", Duration.ZERO, cellsFilled)

        // From the ratio list: a paid ratio is refused while billing is inactive (it waits for a
        // purchase); the free square one is taken
        val ratio = editor.selectedRatioIndex
        val paid = editor.mainFunctionItems.indexOfFirst { !it.isFree }
        AdapterItemClickListener(editor.collageAdapter!!, paid, Any(), 11).onClick(View(editor))
        assertEquals(ratio, editor.selectedRatioIndex)
        assertEquals(paid, editor.pendingRatioIndex)
        val square = editor.mainFunctionItems.indexOfFirst { it.isFree && it.ratioW == it.ratioH }
        AdapterItemClickListener(editor.collageAdapter!!, square, Any(), 11).onClick(View(editor))
        assertEquals(square, editor.selectedRatioIndex)
        waitFor("photos in the square cells", Duration.ZERO, cellsFilled)

        // Border from its seek bar, background from the colour list, as their panels do
        editor.binding.borderSeekBar.progress = 20
        Edit1ItemClickListener(editor, 1).onItemClick(null, null, 2, 0)
        val background = Color.parseColor((editor.filterAdapter!!.items as ArrayList<*>)[2] as String)
        waitFor("background colour", Duration.ZERO) { editor.binding.collageView.backgroundBitmap != null }

        val saved = save(editor)
        assertEquals(1f, saved.width.toFloat() / saved.height, 0.02f)
        // Across the middle row: red, green and blue cells in order, the background between them
        val y = saved.height / 2
        val runs = ArrayList<Int>()
        for (x in 0 until saved.width) {
            val kind = (colours + background).firstOrNull { near(saved.getPixel(x, y), it) } ?: continue
            if (runs.isEmpty() || runs.last() != kind) runs.add(kind)
        }
        assertEquals(colours.take(3), runs.filter { it != background })
        val between = runs.subList(runs.indexOf(Color.RED), runs.indexOf(Color.BLUE))
        assertTrue("border between cells", between.count { it == background } >= 2)

        // The second listed layout, from the layout list (its icon shown): the cells are laid out anew
        pause()
        val before = cells(editor)!!.map { RectF(it.locationRect) }
        val row = editor.binding.layoutList.findViewHolderForAdapterPosition(1) as GridItemHolder
        assertTrue((row.binding.iconView as ImageView).drawable != null)
        row.itemView.performClick()
        waitFor("photos in the new cells", Duration.ZERO) { cellsFilled() && cells(editor)!!.map { RectF(it.locationRect) } != before }
        assertEquals(1, editor.currentPosition)

        // After the 48-hour offer window an unpaid save still runs: two cells above, one below
        PrefsHelper(app).putLong("OFFER_START_TIME", System.currentTimeMillis() - 72 * 3600 * 1000L)
        val relaid = save(editor)
        assertTrue(near(relaid.getPixel(relaid.width / 4, relaid.height / 4), Color.RED))
        assertTrue(near(relaid.getPixel(relaid.width * 3 / 4, relaid.height / 4), Color.GREEN))
        assertTrue(near(relaid.getPixel(relaid.width / 2, relaid.height * 3 / 4), Color.BLUE))
    }

    /** Save from its button: a JPEG, and the result screen opens showing it. */
    private fun save(editor: Edit1Activity): Bitmap {
        pause()
        editor.binding.buttonSave.performClick()
        var next: Intent? = null
        waitFor("result screen", Duration.ZERO) { shadowOf(editor).nextStartedActivity?.also { next = it } != null }
        assertEquals(CollageResultActivity::class.java.name, next!!.component!!.className)
        val path = next!!.getStringExtra("savedPath")!!
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), File(path).readBytes().take(2))
        val result = Robolectric.buildActivity(CollageResultActivity::class.java, next).setup().get()
        waitFor("preview on the result screen", Duration.ZERO) { (result.binding.y as ImageView).drawable != null }
        return BitmapFactory.decodeFile(path)
    }

    @Test
    fun doneWithNothingPickedGoesBackToTheGallery() {
        val gallery = openGallery().get()
        (gallery.binding.J as View).performClick()
        val toEditor = shadowOf(gallery).nextStartedActivity
        assertEquals(0, toEditor.getStringArrayListExtra("uris")!!.size)
        val editor = Robolectric.buildActivity(Edit1Activity::class.java, toEditor).setup().get()
        assertTrue(editor.isFinishing)
        assertEquals(GalleryActivityCollege::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
