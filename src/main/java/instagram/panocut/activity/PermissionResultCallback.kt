package instagram.panocut.activity

import androidx.activity.result.ActivityResultCallback

/**
 * Answer of the grid screen's permission requests (0 camera, 1 storage): granted rebuilds the
 * frame, denied offers the app's settings page.
 */
class PermissionResultCallback(val activity: GridCropActivity, val type: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            activity.loadingDialog?.dismiss()
            activity.setImageInFrame(false)
        } else {
            activity.showCustomDialog(
                activity.getNonNullString(2131951660),
                activity.getNonNullString(2131951661),
                buttonNav = activity.getNonNullString(2131952160),
                buttonPos = activity.getNonNullString(2131952117),
                onPositive = GridCropClickListener(activity, 12),
                onNav = GridCropClickListener(activity, 0),
                context = activity
            )
        }
    }
}
