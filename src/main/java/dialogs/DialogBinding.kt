package dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import instagram.panocut.R

/**
 * The binding of the app's common message dialog (layout dialog): a title, a message, an extra
 * line and up to three buttons with the spaces between them.
 */
class DialogBinding(
    override val root: ConstraintLayout,
    val titleView: TextView,
    val messageView: TextView,
    val extraView: TextView,
    val positiveButton: TextView,
    val neutralButton: TextView,
    val negativeButton: TextView,
    val neutralSpace: Space,
    val negativeSpace: Space
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val view = inflater.inflate(R.layout.dialog, null, false) as ConstraintLayout
            return DialogBinding(
                view,
                view.requireViewById(R.id.dialog_title),
                view.requireViewById(R.id.dialog_message),
                view.requireViewById(R.id.dialog_extra),
                view.requireViewById(R.id.dialog_positive),
                view.requireViewById(R.id.dialog_neutral),
                view.requireViewById(R.id.dialog_negative),
                view.requireViewById(R.id.dialog_neutral_space),
                view.requireViewById(R.id.dialog_negative_space)
            )
        }
    }
}
