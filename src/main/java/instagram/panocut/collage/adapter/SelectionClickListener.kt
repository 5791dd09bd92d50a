package instagram.panocut.collage.adapter

import android.app.Dialog
import android.view.View

/**
 * Click listener of a selectable row or dialog button, by kind: 0 toggles a preview row's item
 * selection, 1 is the special-offer dialog's cancel text, which closes the dialog and then hands
 * the click on.
 */
class SelectionClickListener(
    val owner: Any,
    val kind: Int,
    val host: Any?,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val item = target as instagram.panocut.filter.BlurItem
                item.isSelected = !item.isSelected
                (owner as androidx.recyclerview.widget.RecyclerView.Adapter<*>)
                    .notifyItemChanged((host as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition)
            }
            1 -> {
                (owner as Dialog).dismiss()
                (target as View.OnClickListener?)?.onClick(v)
            }
        }
    }
}
