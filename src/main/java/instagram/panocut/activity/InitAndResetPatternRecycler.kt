/*
 * Gives the tool list a non-scrolling three-column grid, a new adapter and a touch listener, then
 * fills in pattern colors for the given column count and pre-selection flag.
 */
package instagram.panocut.activity

import androidx.recyclerview.widget.GridLayoutManager
import instagram.panocut.adapter.MultiViewAdapter
import instagram.panocut.utils.AppConfig
import instagram.panocut.views.NonScrollableGridLayoutManager

internal fun GridCropActivity.initAndResetPatternRecycler(columnCount: Int, preSelected: Boolean) {
    binding.toolList.layoutManager = NonScrollableGridLayoutManager(3)
    val mainRecycleLayoutManager = GridLayoutManager(this, AppConfig.columnCount)
    // Builds a fresh adapter each call, replacing the previous one, so the list is reset.
    mainAdapter = MultiViewAdapter(this, binding.toolList)
    binding.toolList.adapter = mainAdapter
    binding.toolList.isNestedScrollingEnabled = false
    binding.toolList.setOnTouchListener(GridCropTouchListener(this))
    fillPatternColors(columnCount, preSelected)
}
