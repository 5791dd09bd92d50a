/*
 * Click handler for the permission dialogs, with mode choosing the action. Mode 0 re-runs the
 * permission check, modes 1, 2 and 4 open this app's system settings page, and mode 3 only
 * cancels. Any other mode cancels activity.dialog rather than permissionDialog.
 */
package app.media.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import instagram.panocut.mediagallary.MediaActivity

class DialogClickListener(val activity: MediaActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.checkPermissions(true)
                activity.permissionDialog?.cancel()
            }
            1 -> {
                // The package-scheme Uri built from the app's own package name opens the settings
                // screen on this app's details page.
                val localIntent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", activity.getPackageName(), null)
                )
                // NEW_TASK launches the settings screen in its own task.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.openedSettings = true
                activity.startActivity(localIntent)
                activity.permissionDialog?.cancel()
            }
            // Same as mode 1, but permissionDialog stays showing.
            2 -> {
                val localIntent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", activity.getPackageName(), null)
                )
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.openedSettings = true
                activity.startActivity(localIntent)
            }
            3 -> {
                activity.permissionDialog?.cancel()
            }
            // Unlike modes 1 and 2, this mode does not set openedSettings.
            4 -> {
                var intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", activity.getPackageName(), null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.permissionDialog?.cancel()
            }
            else -> {
                activity.dialog?.cancel()
            }
        }
    }

}
