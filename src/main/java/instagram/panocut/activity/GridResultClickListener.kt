/*
 * Handles clicks on GridResultActivity by a type fixed at construction. Type 0 dismisses the
 * dialog, and type 1 opens the system application details screen for this package and then
 * dismisses it. Type 2 saves the result unless a save is already running. Any other type hides the
 * notification view and adds one to a SHOW_NOTIFICATION counter in the stored user data.
 */
package instagram.panocut.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import instagram.panocut.utils.AnimationEndListener

class GridResultClickListener(val activity: GridResultActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.dialog?.dismiss()
            }
            1 -> {
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts(activity.getString(2131952119), activity.packageName, null)
                )
                intent.addFlags(268435456)
                activity.startActivity(intent)
                activity.dialog?.dismiss()
            }
            2 -> {
                if (!activity.isSaving) {
                    activity.saveResult(true)
                }
            }
            else -> {
                // The counter is read and written under the same key, so each click raises it by
                // one; this putInt takes the value first and the key second.
                activity.getStoreUserData().putInt(activity.getStoreUserData().getInt("SHOW_NOTIFICATION") + 1, "SHOW_NOTIFICATION")
                // Fade out the notification view and collapse its height
                val notificationView = activity.mBinding.thumbnail.root
                notificationView.alpha = 1.0f
                notificationView.animate().setListener(object : android.animation.AnimatorListenerAdapter() {}).alpha(0.0f).setDuration(250L)
                val rootView = activity.mBinding.thumbnail.root
                // The height animation runs alongside the 250 ms fade and shrinks the view from
                // its measured height to 0. HeightUpdateListener receives each animated value.
                val animator = ValueAnimator.ofInt(rootView.measuredHeight, 0)
                animator.duration = 250L
                animator.addUpdateListener(HeightUpdateListener(animator, rootView))
                animator.start()
                animator.addListener(AnimationEndListener(activity, 8))
            }
        }
    }
}
