/*
 * Turns a Boolean activity result for CropActivity into either a save, when true, or a permission
 * dialog, when false. The type given at construction picks the path. Type 0 saves a panorama or
 * runs CropSaveTask. Every other type dismisses messageDialog2 and calls saveImage. Each path
 * gives the dialog its own pair of CropClickListener roles: 4 and 5 for type 0, and 2 and 3
 * otherwise.
 */
package instagram.panocut.activity

import androidx.activity.result.ActivityResultCallback
import instagram.garneno.utils.getStringRes

class CropDialogCallback(val activity: CropActivity, val type: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (type) {
            0 -> {
                if (result) {
                    // Panorama crops skip the isSaving check and go straight to savePanorama. Only
                    // the CropSaveTask path is blocked while a save is running, so a repeated true
                    // result does not start a second task there.
                    if (activity.cropType == "PANORAMA") {
                        activity.savePanorama()
                    } else if (!activity.isSaving) {
                        CropSaveTask(activity, 0).execute()
                    }
                } else {
                    val title = activity.getStringRes(2131951660)
                    val message = activity.getStringRes(2131951661)
                    val negativeText = activity.getStringRes(2131952160)
                    activity.showPermissionDialog(
                        title,
                        message,
                        0.0f,
                        activity.getStringRes(2131952117),
                        negativeText,
                        CropClickListener(activity, 4),
                        CropClickListener(activity, 5),
                        activity
                    )
                }
            }
            else -> {
                if (result) {
                    activity.messageDialog2?.dismiss()
                    activity.saveImage()
                } else {
                    val title = activity.getStringRes(2131951660)
                    val message = activity.getStringRes(2131951661)
                    val negativeText = activity.getStringRes(2131952160)
                    activity.showPermissionDialog(
                        title,
                        message,
                        0.0f,
                        activity.getStringRes(2131952117),
                        negativeText,
                        CropClickListener(activity, 2),
                        CropClickListener(activity, 3),
                        activity
                    )
                }
            }
        }
    }
}
