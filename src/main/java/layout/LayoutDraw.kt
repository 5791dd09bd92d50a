package layout

import android.graphics.Canvas

/**
 * Draws a collage piece in place of its normal image drawing (shaped or padded pieces).
 */
interface LayoutDraw {
    fun draw(canvas: Canvas)
}
