/*
 * Routes CropActivity clicks by an action code fixed at construction: crop, close, dismiss
 * messageDialog2, open this app's system settings page, or rotate with a debounce.
 */
package instagram.panocut.activity

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View

import instagram.panocut.R
import instagram.panocut.urop.CropImageView
import instagram.panocut.utils.ClickGuard

class CropClickListener(
    private val activity: CropActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> cropAction.perform()

                1, 2 -> {
                    messageDialog2?.dismiss()
                    finish()
                }

                3 -> {
                    // Otherwise the same as action 5, except that waitingForPermission is set
                    // first; the settings page is addressed by a URI built from the package scheme
                    // string and packageName.
                    waitingForPermission = true
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(getString(R.string.package_scheme), packageName, null)
                    )
                    // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    messageDialog2?.dismiss()
                }

                4 -> messageDialog2?.dismiss()

                5 -> {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(getString(R.string.package_scheme), packageName, null)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    messageDialog2?.dismiss()
                }

                6 -> {
                    // ClickGuard shares the debounce. With clicks at 1000 ms and 1300 ms, only the
                    // first passes, since 300 < 400. A rejected click leaves the timestamp
                    // unchanged, so a click at 1450 ms passes.
                    if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime >= 400L) {
                        ClickGuard.lastClickTime = SystemClock.elapsedRealtime()
                        // Only the rotate buttons and images react; any other view id does
                        // nothing.
                        when (view.id) {
                            R.id.btnRotateLeft, R.id.imgRotateLeft ->
                                rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
                            R.id.btnRotateRight, R.id.imgRotateRight ->
                                rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                        }
                    }
                }

                else -> mBinding.divider.visibility = View.GONE
            }
        }
    }
}
