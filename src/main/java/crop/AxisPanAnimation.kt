package crop

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import androidx.dynamicanimation.animation.FlingAnimation

/** Pan of the crop image along one axis, between two edges of the frame. */
abstract class AxisPanAnimation(@JvmField val view: View, private val property: Property<View, Float>) {
    @JvmField val translationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, property, 0f)
    @JvmField val flingAnimation = FlingAnimation(view)
    @JvmField val updateListener = object : FlingAnimation.OnAnimationUpdateListener {
        override fun a(animation: FlingAnimation, value: Float, velocity: Float) {
            property.set(view, value)
        }
    }

    fun cancel() {
        translationAnimator.cancel()
        flingAnimation.b()
    }

    /** Moves the image back inside [start]..[end] when an edge has left the frame. */
    protected fun settle(start: Float, end: Float, position: Int, size: Int, scale: Float) {
        val scaled = size * scale
        val edge = position + size / 2f - scaled / 2f
        val min = end - (edge + scaled)
        val max = start - edge
        val current = property.get(view)
        val target = if (min > max) (min + max) / 2 else current.coerceIn(min, max)
        if (target != current) {
            translationAnimator.setFloatValues(target)
            translationAnimator.start()
        }
    }
}
