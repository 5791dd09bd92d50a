/*
 * A GridView that, once headerViews has entries, wraps any adapter given to setAdapter in a
 * HeaderViewListAdapter. It keeps that adapter's headerItemCount equal to numColumns and notifies
 * its observers whenever the value changes. headerViews must be filled before setAdapter, since
 * its size is checked only there. Child clipping is turned off at construction, and later
 * setClipChildren calls are ignored.
 */
package instagram.garneno.collage.gallerymodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView
import android.widget.ListAdapter
import java.util.ArrayList

/**
 * Extended [GridView].
 *
 * It wraps the adapter in a [HeaderViewListAdapter] when header views are present.
 *
 */
class HeaderGridView : GridView {
    @JvmField
    val headerViews: ArrayList<View>

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        headerViews = ArrayList()
        super.setClipChildren(false)
    }

    /**
     * numColumns is read after super.onMeasure, which settles the column count, so a count that
     * changes on remeasure is pushed into the wrapper here.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val adapter = adapter
        if (adapter is HeaderViewListAdapter) {
            val columnCount = numColumns
            require(columnCount >= 1) { "Number of columns must be 1 or more" }
            if (adapter.headerItemCount != columnCount) {
                adapter.headerItemCount = columnCount
                adapter.dataSetObservable.notifyChanged()
            }
        }
    }

    override fun setAdapter(listAdapter: ListAdapter) {
        when (headerViews.size) {
            0 -> {
                super.setAdapter(listAdapter)
            }

            else -> {
                val gridAdapter = HeaderViewListAdapter(headerViews, listAdapter)
                val columnCount = numColumns
                // With a single column the sync is left to onMeasure.
                if (columnCount > 1) {
                    require(columnCount >= 1) { "Number of columns must be 1 or more" }
                    if (gridAdapter.headerItemCount != columnCount) {
                        gridAdapter.headerItemCount = columnCount
                        gridAdapter.dataSetObservable.notifyChanged()
                    }
                }
                super.setAdapter(gridAdapter)
            }
        }
    }

    // Children are never clipped.
    override fun setClipChildren(clipChildren: Boolean) {}

}
