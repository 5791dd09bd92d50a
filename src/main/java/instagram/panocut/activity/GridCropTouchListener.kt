package instagram.panocut.activity

import android.view.MotionEvent
import android.view.View

/**
 * Copies each touch to the crop view. Returning false leaves the event unconsumed for this view.
 */
class GridCropTouchListener(val activity: GridCropActivity) :
    View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent,
    ): Boolean {
        // Forward touch events to the image view
        activity.binding.cropView.dispatchTouchEvent(event)
        return false
    }
}
