package instagram.panocut.adapter

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.activity.GridResultActivity
import instagram.panocut.utils.AppConfig

/**
 * Tap on a piece of the grid result (kind 0): the piece at position is cut out of the grid
 * picture, rows by columns as the save does (square pieces at 2160 px in the 1:1 mode), and saved
 * and shared by SaveImageTask.
 */
class GridItemClickAction(
    val adapter: MultiTypeAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = adapter.context as GridResultActivity
        val grid = activity.gridBitmap ?: return
        val columns = AppConfig.columnCount
        val tileWidth = grid.width / columns
        val tileHeight = grid.height / activity.rowCount
        var tile = Bitmap.createBitmap(grid, (position % columns) * tileWidth, (position / columns) * tileHeight, tileWidth, tileHeight)
        if (AppConfig.defaultAngle == 11) {
            tile = Bitmap.createScaledBitmap(tile, 2160, 2160, true)
        }
        SaveImageTask(adapter, tile, position, holder as PanelViewHolder).execute()
    }
}
