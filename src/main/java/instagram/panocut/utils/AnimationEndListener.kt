package instagram.panocut.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.view.View

/**
 * Acts when an animation ends, by kind: 0 hides the faded view, 1 dismisses the loading dialog
 * whose animation ran.
 */
class AnimationEndListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as View).visibility = View.GONE
            1 -> (target as Dialog).dismiss()
        }
    }
}
