package instagram.panocut.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.R
import instagram.panocut.utils.AppConfig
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

/**
 * A picture shared from another app opens the grid screen → the filter strip shows its thumbnails
 * → 3 rows at 1:1, a colour on the middle cell, paid patterns locked → preview shows the 3-column
 * grid → 9 tiles saved in reading order → a second shared picture opens in the same screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridJobTest {

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** One display frame of the view (Robolectric lays views out but does not draw them). */
    private fun frame(view: android.view.View) =
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    private fun RecyclerView.clickAt(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private val cellColors = listOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW, 0xFF204080.toInt(), Color.MAGENTA,
        0xFF804000.toInt(), 0xFF008040.toInt(), 0xFF400080.toInt()
    )

    @Test
    fun sharedPictureIsSavedAsNineTilesWithTheMiddleOneTinted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        // 900×900, one colour per 300×300 cell, row by row
        val photo = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)
        cellColors.forEachIndexed { i, c ->
            Canvas(photo).apply { clipRect(i % 3 * 300, i / 3 * 300, i % 3 * 300 + 300, i / 3 * 300 + 300); drawColor(c) }
        }
        val file = File(app.cacheDir, "square.jpg")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val shared = Uri.parse("content://media/external/images/media/91")
        shadowOf(app.contentResolver).registerInputStreamSupplier(shared) { FileInputStream(file) }

        // Shared from another app: the system offers the grid screen for pictures
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)
        assertTrue(app.packageManager.queryIntentActivities(send, 0)
            .any { it.activityInfo.name == GridCropActivity::class.java.name })
        val gridScreen = Robolectric.buildActivity(GridCropActivity::class.java, send.setClass(app, GridCropActivity::class.java)).setup()
        val grid = gridScreen.get()
        assertEquals(shared.toString(), grid.cropUri)
        waitFor("photo in the frame") {
            grid.binding.cropView.bitmap != null && grid.binding.listTwo.adapter != null && grid.frameItems.isNotEmpty()
        }

        // The filter strip shows the 87 previews the screen computes, and no missing drawable is looked up
        waitFor("87 thumbnails") {
            grid.frameItems.size == 87 && grid.frameItems.indices.all { i ->
                val holder = grid.binding.listOne.findViewHolderForAdapterPosition(i) as instagram.panocut.adapter.LabelViewHolder?
                val shown = (holder?.binding?.iconThree?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
                shown != null && shown === grid.frameItems[i].thumbPreview
            }
        }
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().none { it.msg.orEmpty().startsWith("Unable to find resource: -1") })

        // Paid filters and patterns stay locked while unpaid
        val paidFilter = grid.frameItems.indexOfFirst { !it.isFree }
        pause()
        grid.binding.listOne.clickAt(paidFilter)
        assertEquals(0, grid.selectedIndex)
        // (patterns)
        val paid = grid.patternItems.indexOfFirst { !it.isFree }
        val patternBefore = AppConfig.defaultDrawableRes
        pause()
        grid.binding.listThree.clickAt(paid)
        assertEquals(patternBefore, AppConfig.defaultDrawableRes)

        // 3 rows (grid size 3X3), square tiles
        pause()
        grid.binding.listTwo.clickAt(2)
        pause()
        grid.binding.toolsPanel.performClick()
        assertEquals(11, AppConfig.defaultAngle)
        waitFor("9 cells") { grid.binding.toolList.adapter?.itemCount == 9 }
        frame(grid.binding.cropView)
        assertEquals(9, AppConfig.recentItems.size)

        // Colour mode, colour tab, black, then the middle cell
        pause()
        grid.binding.footerPanel.performClick()
        pause()
        grid.binding.sidePanel.performClick()
        pause()
        grid.binding.listFour.clickAt(grid.colorItems.indexOf("#FF000000"))
        pause()
        grid.binding.toolList.clickAt(4)
        shadowOf(Looper.getMainLooper()).idle()

        // Preview: the 3-column grid over the cropped picture
        pause()
        grid.binding.resetIcon.performClick()
        var toPreview: Intent? = null
        waitFor("preview started") { shadowOf(grid).nextStartedActivity?.also { toPreview = it } != null }
        assertEquals(GridPreviewActivity::class.java.name, toPreview!!.component!!.className)
        val preview = Robolectric.buildActivity(GridPreviewActivity::class.java, toPreview).setup().get()
        val list = preview.mBinding.I as RecyclerView
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(9, list.adapter!!.itemCount)
        waitFor("picture under the grid") { (preview.mBinding.H as android.widget.ImageView).drawable != null }

        // Save: the result screen writes the 9 tiles
        pause()
        grid.binding.statusText.performClick()
        var toResult: Intent? = null
        waitFor("result started") {
            shadowOf(grid).nextStartedActivity?.takeIf { it.component?.className == GridResultActivity::class.java.name }
                ?.also { toResult = it } != null
        }
        assertEquals(3, toResult!!.getIntExtra("NO_OF_ROWS", 0))
        assertEquals(9, toResult!!.getIntExtra("GRID_COUNT", 0))
        assertEquals("#FF000000", toResult!!.getStringExtra("SELECTED_COLOR_GRID"))
        val result = Robolectric.buildActivity(GridResultActivity::class.java, toResult).setup().get()
        waitFor("picture loaded") { result.gridBitmap != null }
        pause()
        result.mBinding.layoutSave.performClick()
        waitFor("9 saved tiles") { media.rows.size == 9 && media.rows.all { it.second.length() > 0 } }

        val folder = "Pictures/" + app.getString(R.string.app_name)
        media.rows.forEachIndexed { i, (values, saved) ->
            assertEquals(folder, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            val tile = BitmapFactory.decodeFile(saved.path)
            assertEquals(2160, tile.width)
            assertEquals(2160, tile.height)
            val c = tile.getPixel(tile.width / 2, tile.height / 2)
            if (i == 4) {
                // tinted black at 0.75
                assertTrue(Color.blue(c) < Color.blue(cellColors[i]) / 2)
            } else {
                assertEquals(cellColors[i] and 0xF0F0F0, c and 0xF0F0F0)
            }
        }

        // A second picture shared from outside reaches the open grid screen (one task) and opens in it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
            app.packageManager.getActivityInfo(ComponentName(app, GridCropActivity::class.java), 0).launchMode)
        val file2 = File(app.cacheDir, "second.jpg")
        file2.outputStream().use {
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val shared2 = Uri.parse("content://media/external/images/media/92")
        shadowOf(app.contentResolver).registerInputStreamSupplier(shared2) { FileInputStream(file2) }
        gridScreen.newIntent(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared2))
        assertEquals(shared2.toString(), grid.cropUri)
        waitFor("second photo in the frame") {
            grid.binding.cropView.bitmap?.let { it.width == 600 && it.getPixel(300, 150) and 0xF0F0F0 == Color.CYAN and 0xF0F0F0 } == true
        }
    }
}
