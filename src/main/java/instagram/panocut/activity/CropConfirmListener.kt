/*
 * Click handler for a crop confirmation dialog: type 0 sets the activity's activeFlag to true and
 * any other type sets it to false. In both cases the dialog is dismissed and a new ImageTask
 * executes.
 */
package instagram.panocut.activity

import android.app.Dialog
import android.view.View

class CropConfirmListener(
    val activity: CropActivity,
    val dialog: Dialog,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                activity.activeFlag = true
                dialog.dismiss()
                ImageTask(activity).execute()
                return
            }

            else -> {
                activity.activeFlag = false
                dialog.dismiss()
                ImageTask(activity).execute()
                return
            }
        }
    }
}
