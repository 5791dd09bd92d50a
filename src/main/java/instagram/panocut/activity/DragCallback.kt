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
