/*
 * Animates the view's scale back into 1..maxScale. start clamps the current zoom and animates both
 * axes to that value, and cancel stops both. The two animators are reused, and each gets a new
 * target before it starts.
 */
package crop

import android.animation.ObjectAnimator
import android.view.View

/** Zoom of the crop image, kept between 1 and maxScale. */
class ScaleAnimation(@JvmField val view: View, val maxScale: Float) {
    @JvmField val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f)
    @JvmField val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f)

    fun cancel() {
        scaleXAnimator.cancel()
        scaleYAnimator.cancel()
    }

    fun start() {
        // Only scaleX is read, and both axes go to its clamped value. For example, scaleX 0.8
        // animates both to 1. A maxScale below 1 makes coerceIn throw IllegalArgumentException.
        val target = view.scaleX.coerceIn(1f, maxScale)
        if (target != view.scaleX || target != view.scaleY) {
            scaleXAnimator.setFloatValues(target)
            scaleXAnimator.start()
            scaleYAnimator.setFloatValues(target)
            scaleYAnimator.start()
        }
    }
}
