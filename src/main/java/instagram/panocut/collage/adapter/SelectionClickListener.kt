package instagram.panocut.collage.adapter

import android.app.Dialog
import android.view.View

/**
 * Click listener of a selectable row or dialog button, by kind: 1 is the special-offer dialog's
 * cancel text, which closes the dialog and then hands the click on.
 */
class SelectionClickListener(
    val owner: Any,
    val kind: Int,
    val host: Any?,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                (owner as Dialog).dismiss()
                (target as View.OnClickListener?)?.onClick(v)
            }
        }
    }
}
