/*
 * Each touch event goes to the pinch detector first and then to the scroll and fling detector,
 * both built once from the view's context. When the gesture ends, the animator is started, and
 * every event is reported as consumed.
 */
package instagram.garneno.cropmodule

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.clip.ScaleGestureHandler
import crop.CropAnimator
import gesture.ViewGestureListener

/** Feeds the touches on the crop overlay to the pan (scroll, fling) and pinch detectors. */
class CropTouchHandler(val view: View, @JvmField val animator: CropAnimator) {
    private val gestureDetector = GestureDetector(view.context, ViewGestureListener(this, 2))
    private val scaleDetector = ScaleGestureDetector(view.context, ScaleGestureHandler(this, 1))

    fun onTouch(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // A lift of the last finger or a cancelled gesture starts the animator; returning true
        // keeps this view receiving the rest of the event stream.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            animator.start()
        }
        return true
    }
}
