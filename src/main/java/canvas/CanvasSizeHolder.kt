package canvas

import android.app.Application
import android.graphics.RectF

/**
 * Size of the collage canvas. Templates are laid out on a square of TEMPLATE_SIZE units, which
 * scaleX and scaleY map onto the canvas. Made again whenever the canvas size changes.
 */
class CanvasSizeHolder(application: Application) {
    @JvmField
    val width: Float = Companion.canvasWidth

    @JvmField
    val height: Float = Companion.canvasHeight

    @JvmField
    val density: Float = application.resources.displayMetrics.density

    @JvmField
    val scaleX: Float = width / TEMPLATE_SIZE

    @JvmField
    val scaleY: Float = height / TEMPLATE_SIZE

    /**
     * Height of the template square scaled by scaleX, and the canvas height beside it.
     */
    @JvmField
    val pieceHeight: Float = TEMPLATE_SIZE * scaleX

    val canvasHeight: Float
        get() = height

    /**
     * The larger scale, so that 1000 * size covers the canvas.
     */
    @JvmField
    val size: Float = Math.max(scaleX, scaleY)

    @JvmField
    val sizeRatio: Float = size

    /** Right and bottom edges a dragged divider must keep its neighbours inside. */
    @JvmField
    val maxRight: Float = width

    @JvmField
    val maxBottom: Float = height

    /** Smallest width or height a piece may be dragged to. */
    @JvmField
    val minSpan: Float = 40f * density

    companion object {
        const val TEMPLATE_SIZE = 1000f

        @JvmField
        var instance: CanvasSizeHolder? = null

        @JvmField
        var canvasWidth: Float = 0f

        @JvmField
        var canvasHeight: Float = 0f

        @JvmStatic
        fun scaleRect(rect: RectF, scaleX: Float, scaleY: Float) {
            rect.left *= scaleX
            rect.right *= scaleX
            rect.top *= scaleY
            rect.bottom *= scaleY
        }
    }
}
