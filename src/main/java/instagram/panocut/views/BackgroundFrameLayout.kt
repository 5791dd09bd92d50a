/*
 * Consumes every touch on an editor background and feeds each event first to the gesture detector,
 * then to the optional motion callback; mCallbackListener is only held here.
 */
package instagram.panocut.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.imageedit.OnResultListener
import gesture.ViewGestureListener

/**
 * Background frame of the editors: taps go to the gesture listener (kind 3), every touch to
 * mEventCallbackListener.
 */
class BackgroundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val gestureDetector: GestureDetector = GestureDetector(context, ViewGestureListener(this, 3))
    var mCallbackListener: Any? = null
    var mEventCallbackListener: OnResultListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        gestureDetector.onTouchEvent(event)
        mEventCallbackListener?.onMotion(event)
        // Claiming even the down event keeps the later move and up events coming to this view.
        return true
    }
}
