package app.imageedit

import android.view.MotionEvent

/**
 * Touches on the editor's overlay layer.
 */
interface OnResultListener {
    fun onMotion(event: MotionEvent)
}
