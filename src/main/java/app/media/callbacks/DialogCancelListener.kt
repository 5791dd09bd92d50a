package app.media.callbacks

import android.content.DialogInterface

/**
 * The dismiss listener of the app's alert dialogs, which take no action on dismiss.
 */
class DialogCancelListener(val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
