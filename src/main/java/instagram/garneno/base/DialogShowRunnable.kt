/*
 * Shows the fragment's dialog if it exists and is not already showing, then installs key, cancel
 * and dismiss listeners that all carry the same cancelable flag.
 */
package instagram.garneno.base

import app.graphic.ui.ViewStubFragment
import instagram.panocut.base.DialogCancelListener
import instagram.panocut.base.DialogDismissListener
import instagram.panocut.base.DialogKeyListener

class DialogShowRunnable(val host: ViewStubFragment, val cancelable: Boolean) : Runnable {
    override fun run() {
        val fragment = host
        val dialog = fragment.dialog
        // Listeners are attached only when the dialog was not already showing, so running this
        // again while it is up changes nothing.
        if (dialog != null && !dialog.isShowing) {
            fragment.dialog!!.show()
            val keyDialog = fragment.dialog!!
            val cancel = cancelable
            keyDialog.setOnKeyListener(DialogKeyListener(fragment, cancel, 1))
            val cancelDialog = fragment.dialog!!
            cancelDialog.setOnCancelListener(DialogCancelListener(fragment, cancel, 1))
            val dismissDialog = fragment.dialog!!
            dismissDialog.setOnDismissListener(DialogDismissListener(fragment, cancel, 1))
        }
    }
}
