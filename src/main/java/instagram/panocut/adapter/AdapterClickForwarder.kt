package instagram.panocut.adapter

import android.view.View
import instagram.garneno.adapter.ThumbnailAdapter

/**
 * Redraws all rows, then reports the click to onItemClickListener with id -1L, if a listener is set.
 */
class AdapterClickForwarder(
    val owner: ThumbnailAdapter,
    val position: Int,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        owner.notifyDataSetChanged()
        val interface2 = owner.onItemClickListener
        if (interface2 != null) {
            interface2.onItemClick(null, it, position, -1L)
        }
    }
}
