package instagram.panocut.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.view.View

/**
 * Acts when an animation ends, by kind: 0 hides the faded view, 1 dismisses the loading dialog
 * whose animation ran, 8 hides the grid result's notification.
 */
class AnimationEndListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as View).visibility = View.GONE
            1 -> (target as Dialog).dismiss()
            // grid result: the dismissed notification stays hidden
            8 -> (target as instagram.panocut.activity.GridResultActivity).mBinding.thumbnail.root.visibility = View.GONE
        }
    }
}
