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
        animator.interpolator = interpolator
    }

    override fun onAnimationStart(animation: Animator) {
        listener.onLoadStarted()
    }

    override fun onAnimationEnd(animation: Animator) {
        listener.onLoadFinished()
    }

    /**
     * After a cancel, ValueAnimator also calls onAnimationEnd, so the listener receives
     * onLoadFinished twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        listener.onLoadFinished()
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator's values run from 0 to 1, so progress is the interpolated fraction.
        listener.onProgress(animation.animatedFraction)
    }

}
