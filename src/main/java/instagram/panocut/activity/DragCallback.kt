package instagram.panocut.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.base.MyApplication

internal class DragCallback(
    private val activity: SortGraphicCategoryActivity,
    private val adapter: ContentAdapter,
    private val callback: GridAction
) : ItemTouchHelper.Callback() {
    private var pendingPosition = -1

    // Rows move up and down only; nothing is swiped away.
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    // The tab is taken out and put back at the target, so the rows between shift by one.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.c()
        val to = target.c()
        activity.selectedTabs.add(to, activity.selectedTabs.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            val view = viewHolder.itemView
            // The elevation before the drag is kept in the tag, for clearView to restore.
            if (view.getTag(2131362296) == null) {
                view.setTag(2131362296, view.elevation)
            }
            view.elevation = view.elevation + 8 * view.resources.displayMetrics.density
            view.setBackgroundColor(0x26000000)
            // The drag's start, which clearView compares with where it ends.
            pendingPosition = viewHolder.c()
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val view = viewHolder.itemView
        // Restore the elevation that was stored in the view's tag while dragging
        val origElev = view.getTag(2131362296)
        if (origElev is Float) {
            view.elevation = origElev
        }
        // Clearing the tag lets the next drag record a fresh elevation.
        view.setTag(2131362296, null)
        view.translationX = 0f
        view.translationY = 0f
        view.setBackgroundColor(0)
        val currentPosition = viewHolder.c()
        // Only a drag that ended at a different position saves the tab order and calls back.
        if (pendingPosition != RecyclerView.NO_POSITION && pendingPosition != currentPosition) {
            (activity.application as MyApplication)
                .lifecycleRegistry
                .i(activity.selectedTabs)
            callback()
        }
        // Reset so that a later clearView without a new drag does nothing.
        pendingPosition = RecyclerView.NO_POSITION
    }
}
