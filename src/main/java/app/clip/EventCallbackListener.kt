package app.clip

import android.view.MotionEvent

/**
 * Receives the touches that a collage layer (background layer, sticker) does not consume itself.
 */
interface EventCallbackListener {
    fun onMotionEvent(event: MotionEvent)
}
