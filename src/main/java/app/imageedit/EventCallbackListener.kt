package app.imageedit

import android.view.MotionEvent

/**
 * Touches a sticker passes on to the editor.
 */
interface EventCallbackListener {
    fun onStickerTouch(event: MotionEvent)
}
