package callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.adapter.MultiModeAdapter

/**
 * Taps in the batch strip. Kind 3: a picked photo is selected and handed to the strip's click
 * interface with its index in the uri list (the leading tile takes position 0).
 */
class ClickAction(
    val owner: MultiModeAdapter,
    val kind: Int,
    val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.c()
        if (position != RecyclerView.NO_POSITION) {
            owner.selectedIndex = position
            owner.notifyDataSetChanged()
            owner.clickInterface?.invoke(position - 1)
        }
    }
}
