/*
 * Handles a click in SortGraphicCategoryActivity. Kind 0 dismisses the dialog and replaces
 * selectedTabs with a copy of the application's pendingList. It then refreshes the adapter, passes
 * pendingList to lifecycleRegistry.i, calls updateDoneVisibility and calls h0(0) on the view bound
 * as I. Any other kind only dismisses the dialog.
 */
package instagram.panocut.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.base.MyApplication
import instagram.panocut.model.TabModel

class SortCategoryClickListener(
    val activity: SortGraphicCategoryActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.dialog?.dismiss()
                // selectedTabs is cleared and refilled from a new ArrayList, so later changes to
                // pendingList's contents do not reach it, although the TabModel objects themselves
                // are shared. The cast throws ClassCastException if pendingList is not an
                // ArrayList.
                activity.selectedTabs.clear()
                activity.selectedTabs.addAll(
                    ArrayList(
                        MyApplication.instance!!.pendingList as ArrayList<TabModel>
                    )
                )
                // The whole list was replaced in place, so the adapter is told that all its data
                // changed.
                activity.adapter.notifyDataSetChanged()
                (activity.application as MyApplication).lifecycleRegistry.i(
                    MyApplication.instance!!.pendingList
                )
                activity.updateDoneVisibility()
                (activity.binding.I as RecyclerView).h0(
                    0
                )
            }

            else -> activity.dialog?.dismiss()
        }
    }
}
