/*
 * Runs one of four UI steps on a CropActivity, picked by the integer passed at construction, so
 * each step can be posted as a Runnable.
 */
package instagram.garneno.activity

import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.R
import instagram.panocut.activity.CropActivity
import instagram.panocut.activity.CropClickListener

class CropActionRunnable(
    private val activity: CropActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        // Codes 0 and 1 call k0 on the second and first list with 5 and 0; 2 resets the panorama
        // selection; any other value shows the load error.
        when (action) {
            0 -> {
                (activity.mBinding.secondList as RecyclerView).k0(5)
            }

            1 -> {
                (activity.mBinding.firstList as RecyclerView).k0(0)
            }

            2 -> {
                // The !! throws if panoramaAdapter is still null when code 2 runs.
                activity.panoramaAdapter!!.apply {
                    selectedPosition = 0
                    d()
                }
            }

            else -> {
                // The progress dialog is closed before the error dialog opens, and its OK button
                // gets CropClickListener with code 1.
                activity.dismissProgressDialog()
                activity.showMessageDialog(
                    activity.getNonNullString(R.string.error_dialog_title),
                    activity.getNonNullString(R.string.error_load_image_msg),
                    32.0f,
                    null,
                    activity.getNonNullString(R.string.error_ok),
                    CropClickListener(activity, 1),
                    null,
                    activity
                )
            }
        }
    }

}
