package instagram.garneno.views.collage

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import gesture.ViewGestureListener

import wf.CallbackListener
import app.clip.EventCallbackListener

/**
 * @description
 *  view to handle all gesture
 */
class BackgroundLinearlayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val gestureDetector: GestureDetector?
    var mCallbackListener: CallbackListener? = null
    var mEventCallbackListener: EventCallbackListener? = null

    init {
        // initialize view gesture listener
        gestureDetector = GestureDetector(context, ViewGestureListener(this, 5))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // handle null case
        if (event == null) return false
        // dispatch event for gesture detector
        gestureDetector?.onTouchEvent(event)
        // forward event to listener
        mEventCallbackListener?.onMotionEvent(event)

        // Always returns true, so this view claims every touch sequence from its down event and
        // keeps receiving the later events, even when no listener is set.
        return true
    }
}
