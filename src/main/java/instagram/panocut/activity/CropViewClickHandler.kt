/*
 * Handles CropActivity clicks as a (View) -> Unit: action 0 runs CropProcessTask if storage
 * permission is held and no rotation is running; other actions show the upgrade dialog.
 */
package instagram.panocut.activity

import android.view.View

class CropViewClickHandler(
    private val activity: CropActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(activity) {
            when (action) {
                0 -> if (hasStoragePermission() && !rotating) CropProcessTask(
                    this,
                    0
                ).execute()

                else -> if (hasStoragePermission()) showUpgradeDialog()
            }
        }
    }
}
