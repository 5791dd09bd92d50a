/*
 * Each animation frame casts the ValueAnimator's animatedValue to Int and scrolls a
 * HorizontalScrollView from the activity's binding to that x offset.
 */
package instagram.garneno.activity


import instagram.panocut.activity.PanoramaVideoPreviewActivity
import android.animation.ValueAnimator
import android.widget.HorizontalScrollView

class PreviewScrollAnimatorListener(val activity: PanoramaVideoPreviewActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        val panoramaVideoPreviewActivity = activity
        val animatedValue = value.animatedValue as Int
        (panoramaVideoPreviewActivity.binding.G as HorizontalScrollView).scrollTo(animatedValue, 0)
    }
}
