/*
 * Gives each cell of a grid RecyclerView left and right offsets that add up to the same amount in
 * every column, adds a top gap from the second row on, and paints the gaps.
 */
package instagram.panocut.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of spacing px between the cells of a spanCount-column grid, filled with color. */
class GridSpacingItemDecoration(val spanCount: Int, val spacing: Int, val color: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).let { if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it }
        val column = position % spanCount
        // Example: spacing 30 with 3 columns gives left/right offsets of 0/20, 10/10 and 20/0, so
        // each cell loses 20 px and neighbouring cells are 30 px apart.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawColor(color)
    }
}
