package crop

import android.animation.ObjectAnimator
import android.view.View
import androidx.dynamicanimation.animation.FlingAnimation

/** Vertical pan of the crop image between the frame's top and bottom edges. */
class TranslationAnimatorY(@JvmField val view: View, val top: Float, val bottom: Float, val maxScale: Float) {
    @JvmField val translationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f)
    @JvmField val flingAnimation = FlingAnimation(view)
    @JvmField val updateListener = object : FlingAnimation.OnAnimationUpdateListener {
        override fun a(animation: FlingAnimation, value: Float, velocity: Float) {
            view.translationY = value
        }
    }

    fun cancel() {
        translationAnimator.cancel()
        flingAnimation.b()
    }

    /** Moves the image back inside the bounds when an edge has left the frame. */
    fun start() {
        val h = view.height * view.scaleY
        val edge = view.top + view.height / 2f - h / 2f
        val min = bottom - (edge + h)
        val max = top - edge
        val target = if (min > max) (min + max) / 2 else view.translationY.coerceIn(min, max)
        if (target != view.translationY) {
            translationAnimator.setFloatValues(target)
            translationAnimator.start()
        }
    }
}
