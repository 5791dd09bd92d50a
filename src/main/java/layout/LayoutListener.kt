package layout

import android.graphics.RectF

/**
 * A node of a collage layout (piece, line handle or group) that follows line drags.
 */
interface LayoutListener {
    val name: String?

    fun moveLeft(distance: Float)

    fun moveRight(distance: Float)

    fun moveTop(distance: Float)

    fun moveBottom(distance: Float)

    fun setLocationRect(rect: RectF)

    fun copyLocationRect(rect: RectF)
}
