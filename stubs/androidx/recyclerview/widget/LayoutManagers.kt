// Stand-in for AndroidX RecyclerView layout managers: orientation, span count and the visible-position queries.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

/**
 * reverseLayout is ignored; the library lays items out from the end when it is true.
 */
open class LinearLayoutManager(orientation: Int, reverseLayout: Boolean) : RecyclerView.LayoutManager() {
    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }

    var orientation: Int = orientation

    constructor(orientation: Int) : this(orientation, false)
    constructor(context: Context?) : this(VERTICAL, false)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : this(orientation, reverseLayout)
    /**
     * XML attributes are not read; the library takes orientation and reverseLayout from them.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this(VERTICAL, false)

    override fun canScrollHorizontally(): Boolean = orientation == HORIZONTAL
    override fun canScrollVertically(): Boolean = orientation == VERTICAL

    /** setOrientation under the name the code calls. */
    fun r1(orientation: Int) { this.orientation = orientation }

    /** Direction towards the target along the orientation (forward; the stand-in keeps no anchor). */
    open fun computeScrollVectorForPosition(targetPosition: Int): android.graphics.PointF? =
        if (orientation == HORIZONTAL) android.graphics.PointF(1f, 0f) else android.graphics.PointF(0f, 1f)

    private fun visible(): List<Int> {
        val rv = getRecyclerView() ?: return emptyList()
        return (0 until childCount).filter { position ->
            val view = rv.holderAt(position)?.itemView ?: return@filter false
            if (orientation == HORIZONTAL) view.right > rv.scrollX && view.left < rv.scrollX + rv.width
            else view.bottom > rv.scrollY && view.top < rv.scrollY + rv.height
        }
    }

    private fun complete(): List<Int> {
        val rv = getRecyclerView() ?: return emptyList()
        return (0 until childCount).filter { position ->
            val view = rv.holderAt(position)?.itemView ?: return@filter false
            if (orientation == HORIZONTAL) view.left >= rv.scrollX && view.right <= rv.scrollX + rv.width
            else view.top >= rv.scrollY && view.bottom <= rv.scrollY + rv.height
        }
    }

    fun findFirstVisibleItemPosition(): Int = visible().firstOrNull() ?: RecyclerView.NO_POSITION
    fun findLastCompletelyVisibleItemPosition(): Int = complete().lastOrNull() ?: RecyclerView.NO_POSITION
}

open class GridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    constructor(context: Context?, spanCount: Int) : this(context, spanCount, VERTICAL, false)
    constructor(spanCount: Int, orientation: Int) : this(null, spanCount, orientation, false)

    /**
     * A span count under 1 is kept here; the library throws IllegalArgumentException.
     */
    val spanCount: Int = spanCount
}
