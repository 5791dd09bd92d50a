package instagram.garneno.collage.activities

import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.collage.activities.Edit1Activity

/**
 * After the layout list scrolled to a randomly picked layout, redraws the entry that was selected
 * before (previous) once the scroll settles, then stops listening.
 */
class RecyclerScrollListener(private val activity: Edit1Activity, private val previous: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.colorAdapter?.notifyItemChanged(previous)
            recyclerView.removeOnScrollListener(this)
        }
    }
}
