// Stand-in for AndroidX RecyclerView helpers: list differ, item touch helper, snap helpers and the smooth scroller.
package androidx.recyclerview.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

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

/**
 * Drives a drag from the list's touches, as the library does: a press held on a row for the long-press
 * time selects it when the callback gives it drag flags, moving over another row asks the callback to
 * move it there, and the release ends the drag and clears the row.
 */
open class ItemTouchHelper(private val callback: Callback) : RecyclerView.OnItemTouchListener {
    companion object {
        const val UP = 1
        const val DOWN = 2
        const val ACTION_STATE_IDLE = 0
        const val ACTION_STATE_DRAG = 2
    }

    private var recyclerView: RecyclerView? = null
    private var pressed: RecyclerView.ViewHolder? = null
    private var selected: RecyclerView.ViewHolder? = null
    private var downX = 0f
    private var downY = 0f
    private var startTop = 0
    private val longPress = Runnable {
        val rv = recyclerView
        val holder = pressed
        // The drag directions sit in the third byte of the flags.
        if (rv != null && holder != null && callback.getMovementFlags(rv, holder) shr 16 != 0) {
            selected = holder
            startTop = holder.itemView.top
            callback.onSelectedChanged(holder, ACTION_STATE_DRAG)
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnItemTouchListener(this)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                rv.removeCallbacks(longPress)
                downX = e.x
                downY = e.y
                pressed = holderUnder(rv, e.x, e.y, null)
                if (pressed != null) rv.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> if (selected == null &&
                Math.hypot((e.x - downX).toDouble(), (e.y - downY).toDouble()) > ViewConfiguration.get(rv.context).scaledTouchSlop
            ) rv.removeCallbacks(longPress)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release(rv)
        }
        return selected != null
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = selected ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val view = holder.itemView
                view.translationY = startTop + e.y - downY - view.top
                // As in the library, no move while the last one waits for its layout.
                if (rv.isLayoutRequested) return
                val target = holderUnder(rv, e.x, e.y, holder) ?: return
                callback.onMove(rv, holder, target)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release(rv)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun release(rv: RecyclerView) {
        rv.removeCallbacks(longPress)
        pressed = null
        val holder = selected ?: return
        selected = null
        callback.onSelectedChanged(null, ACTION_STATE_IDLE)
        callback.clearView(rv, holder)
    }

    /** The holder of the row under the touch point, other than [except]. */
    private fun holderUnder(rv: RecyclerView, x: Float, y: Float, except: RecyclerView.ViewHolder?): RecyclerView.ViewHolder? {
        for (index in 0 until rv.childCount) {
            val child = rv.getChildAt(index)
            val holder = rv.getChildViewHolder(child)
            if (holder !== except && x + rv.scrollX >= child.left && x + rv.scrollX < child.right &&
                y + rv.scrollY >= child.top && y + rv.scrollY < child.bottom
            ) return holder
        }
        return null
    }

    abstract class Callback {
        abstract fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int

        abstract fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

        open fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

        open fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}

        companion object {
            /** Both kinds of direction in the idle byte, swipe ones in the second, drag ones in the third, as the library packs them. */
            @JvmStatic
            fun makeMovementFlags(dragFlags: Int, swipeFlags: Int): Int =
                (swipeFlags or dragFlags) or (swipeFlags shl 8) or (dragFlags shl 16)
        }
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
