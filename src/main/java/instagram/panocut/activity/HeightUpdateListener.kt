/*
 * On each frame, copies the animator's current Int value into the view's layout height, then
 * reassigns the params so layout applies it.
 */
package instagram.panocut.activity

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(
    private val animator: ValueAnimator,
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = animator.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
