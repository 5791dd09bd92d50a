/*
 * Runs the activity's permission check again, passing true, each time the dialog it listens to is
 * dismissed, whatever the reason.
 */
package app.media.callbacks

import android.content.DialogInterface
import instagram.panocut.mediagallary.MediaActivity

class DismissRefreshListener(val activity: MediaActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.checkPermissions(true)
    }
}
