package crop

import android.animation.ObjectAnimator
import android.view.View
import androidx.dynamicanimation.animation.FlingAnimation

/** Horizontal pan of the crop image between the frame's left and right edges. */
class HorizontalSlideAnimation(@JvmField val view: View, val left: Float, val right: Float, val maxScale: Float) {
    @JvmField val translationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f)
    @JvmField val flingAnimation = FlingAnimation(view)
    @JvmField val updateListener = object : FlingAnimation.OnAnimationUpdateListener {
        override fun a(animation: FlingAnimation, value: Float, velocity: Float) {
            view.translationX = value
        }
    }

    fun cancel() {
        translationAnimator.cancel()
        flingAnimation.b()
    }

    /** Moves the image back inside the bounds when an edge has left the frame. */
    fun start() {
        val w = view.width * view.scaleX
        val edge = view.left + view.width / 2f - w / 2f
        val min = right - (edge + w)
        val max = left - edge
        val target = if (min > max) (min + max) / 2 else view.translationX.coerceIn(min, max)
        if (target != view.translationX) {
            translationAnimator.setFloatValues(target)
            translationAnimator.start()
        }
    }
}
