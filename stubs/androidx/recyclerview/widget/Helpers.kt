// Stand-in for AndroidX RecyclerView helpers: list differ, item touch helper, snap helpers and the smooth scroller.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View

/** AsyncListDiffer under the name the code uses: f is the current list, b submits a new one. */
open class f_2<T>(private val adapter: RecyclerView.Adapter<*>) {
    @JvmField var f: List<T> = emptyList()

    /** Replaces the list, tells the adapter, then runs the commit callback. */
    fun b(list: List<T>?, commitCallback: Runnable?) {
        f = if (list == null) emptyList() else java.util.Collections.unmodifiableList(ArrayList(list))
        adapter.notifyDataSetChanged()
        commitCallback?.run()
    }
}

class AsyncListDiffer<T>(adapter: RecyclerView.Adapter<*>, config: Any?) : f_2<T>(adapter) {
    val currentList: List<T> get() = f

    fun submitList(list: List<T>?) = b(list, null)
    fun submitList(list: List<T>?, commitCallback: Runnable?) = b(list, commitCallback)
}

open class ItemTouchHelper(callback: Callback) {
    fun attachToRecyclerView(recyclerView: RecyclerView?) {}

    abstract class Callback {
        open fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}
    }
}

abstract class SnapHelper {
    protected var recyclerView: RecyclerView? = null

    open fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /** The child nearest the start of the list's visible area. */
    open fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val lm = layoutManager as? LinearLayoutManager ?: return layoutManager?.getChildAt(0)
        val position = lm.findFirstVisibleItemPosition()
        return if (position == RecyclerView.NO_POSITION) null else lm.findViewByPosition(position)
    }
}

open class PagerSnapHelper : SnapHelper()

open class LinearSmoothScroller(context: Context) : RecyclerView.SmoothScroller() {
    companion object {
        const val SNAP_TO_START = -1
        const val SNAP_TO_END = 1
        const val SNAP_TO_ANY = 0
    }

    open fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int = when (snapPreference) {
        SNAP_TO_START -> boxStart - viewStart
        SNAP_TO_END -> boxEnd - viewEnd
        else -> {
            val toStart = boxStart - viewStart
            if (toStart > 0) toStart else { val toEnd = boxEnd - viewEnd; if (toEnd < 0) toEnd else 0 }
        }
    }

    /** getHorizontalSnapPreference / getVerticalSnapPreference under the names the code calls. */
    open fun g(): Int = SNAP_TO_ANY
    open fun h(): Int = SNAP_TO_ANY

    /** calculateDxToMakeVisible under the name the code overrides. */
    open fun b(view: View, snapPreference: Int): Int = 0
    /** calculateDyToMakeVisible under the name the code overrides. */
    open fun c(view: View, snapPreference: Int): Int = 0
    /** calculateTimeForScrolling under the name the code overrides. */
    open fun e(dx: Int): Int = Math.ceil(Math.abs(dx) * 0.3).toInt()
}
