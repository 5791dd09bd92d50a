/*
 * Draws a bitmap onto a Canvas, copying the region in drawRect to the same region of the canvas
 * with an optional Paint. Callers set width and height, and these are the reported intrinsic and
 * minimum size, whatever the bitmap's own size is.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BitmapRectDrawable : Drawable() {
    var paint: Paint? = null

    // Used as both the source and the destination rectangle when drawing.
    lateinit var drawRect: Rect
    var bitmap: Bitmap? = null
    var width: Int = 0
    var height: Int = 0

    override fun draw(canvas: Canvas) {
        // Nothing is drawn when no bitmap is set or it has been recycled. Drawing a recycled
        // bitmap throws.
        bitmap?.let {
            if (!it.isRecycled)
                canvas.drawBitmap(it, drawRect, drawRect, paint)
        }
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun getMinimumWidth(): Int = width

    override fun getMinimumHeight(): Int = height

    /**
     * paint must be set before this or setColorFilter is called, since the !! throws otherwise.
     */
    override fun setAlpha(alpha: Int) {
        paint!!.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint!!.colorFilter = filter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
