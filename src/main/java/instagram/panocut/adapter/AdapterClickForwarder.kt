package instagram.panocut.adapter

import android.view.View

/**
 * Redraws all rows, then reports the click to clickInterface with id -1L, if a listener is set.
 */
class AdapterClickForwarder(
    val owner: SelectableItemAdapter,
    val position: Int,
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        owner.notifyDataSetChanged()
        val interface2 = owner.clickInterface
        if (interface2 != null) {
            interface2.onItemClick(null, it, position, -1L)
        }
    }
}
