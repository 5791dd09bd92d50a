package instagram.panocut.collage.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import instagram.garneno.adapter.AdapterItemClickListener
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
import instagram.panocut.waitFor
import java.time.Duration

/**
 * Issue 12: three photos of different solid colours in the first 3-photo template, the square
 * ratio, a border and a background colour, saved: one JPEG at that ratio with each colour in its
 * own cell and the background colour between them; the result screen shows it; a paid ratio stays
 * locked unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageJobTest {

    private fun near(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24 &&
            Math.abs(Color.blue(a) - Color.blue(b)) < 24

    @Test
    fun threePhotosAreSavedInThreeCellsWithBorder() {
        val app = RuntimeEnvironment.getApplication()
        val colours = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
        val uris = ArrayList<String>()
        colours.forEachIndexed { i, c ->
            val f = File(app.cacheDir, "p$i.png")
            val b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }
            f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            uris.add(Uri.fromFile(f).toString())
        }
        // As the collage picker opens the editor
        val editor = Robolectric.buildActivity(
            Edit1Activity::class.java,
            Intent(app, Edit1Activity::class.java).putStringArrayListExtra("uris", uris).putExtra("imageNumber", 3)
        ).setup().get()
        val cellsFilled = {
            editor.binding.collageView.getPuzzle()?.hintGroups?.let { p -> p.size == 3 && p.all { it.getmBitmap() != null } } == true
        }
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

        Edit1Activity.executeSaveTask(editor)
        var next: Intent? = null
        waitFor("result screen", Duration.ZERO) { shadowOf(editor).nextStartedActivity?.also { next = it } != null }
        assertEquals(CollageResultActivity::class.java.name, next!!.component!!.className)
        val path = next!!.getStringExtra("savedPath")!!
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), File(path).readBytes().take(2))
        val saved = BitmapFactory.decodeFile(path)
        assertEquals(1f, saved.width.toFloat() / saved.height, 0.02f)

        // Across the middle row: red, green and blue cells in order, the background between them
        val y = saved.height / 2
        val runs = ArrayList<Int>()
        for (x in 0 until saved.width) {
            val p = saved.getPixel(x, y)
            val kind = (colours + background).firstOrNull { near(p, it) } ?: continue
            if (runs.isEmpty() || runs.last() != kind) runs.add(kind)
        }
        val cells = runs.filter { it != background }
        assertEquals(colours.toList(), cells)
        val between = runs.subList(runs.indexOf(Color.RED), runs.indexOf(Color.BLUE))
        assertTrue("border between cells", between.count { it == background } >= 2)

        // The result screen shows the saved image
        val result = Robolectric.buildActivity(CollageResultActivity::class.java, next).setup().get()
        waitFor("preview on the result screen", Duration.ZERO) { (result.binding.y as ImageView).drawable != null }
    }
}
