package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import instagram.panocut.R

/**
 * Binding of a graphics page (layout 0x7f0d0057): the pull-to-refresh grid, the back-to-top button
 * and the frame that holds the alert panel.
 */
class FragmentGraphicBinding(
    val root: FrameLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val imageViewToTheTop: ImageView,
    val frameLayout: FrameLayout
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentGraphicBinding = FragmentGraphicBinding(
            view as FrameLayout,
            view.requireViewById(R.id.graphic_swipe_refresh),
            view.requireViewById(R.id.graphic_recycler),
            view.requireViewById(R.id.graphic_to_top),
            view.requireViewById(R.id.graphic_alert_frame)
        )
    }
}
