/*
 * Runs a ValueAnimator from 0 to 1 and forwards its start, end, cancel and per-frame fraction to a
 * ProgressListener that can be swapped at any time. The constructor registers the instance for
 * both lifecycle and update events. The listener is read at each callback, so a new assignment
 * takes effect at the next event.
 */
package app.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

class FractionAnimator(interpolator: Interpolator) : AnimationCallback,
    Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    val animator = ValueAnimator.ofFloat(0f, 1f)

    // No-op listener until another one is assigned.
    var listener: ProgressListener = MediaSourceHelper(0)

    init {
        animator.addListener(this)
        animator.addUpdateListener(this)
        // The interpolator shapes animatedFraction, which is the value onAnimationUpdate passes
        // on.
        animator.interpolator = interpolator
    }

    override fun onAnimationStart(animation: Animator) {
        listener.onStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        listener.onEnd()
    }

    /**
     * After a cancel, ValueAnimator also calls onAnimationEnd, so the listener receives
     * onEnd twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        listener.onEnd()
    }

    /**
     * Repeats are not forwarded to the listener.
     */
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationUpdate(animation: ValueAnimator) {
        listener.onUpdate(animation.animatedFraction)
    }

}
