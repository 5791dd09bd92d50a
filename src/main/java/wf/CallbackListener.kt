package wf

import android.view.MotionEvent

/**
 * Single taps on a collage background layer.
 */
interface CallbackListener {
    fun onSingleTap(event: MotionEvent)
}
