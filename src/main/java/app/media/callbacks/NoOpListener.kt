package app.media.callbacks

import android.content.DialogInterface

/**
 * The cancel listener of the app's alert dialogs, which take no action on cancel.
 */
class NoOpListener(val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
