/*
 * Image view whose drawing failures are discarded rather than propagated.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that swallows any error thrown while drawing.
 */
abstract class SafeImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    override fun setImageBitmap(bitmap: Bitmap) {
        super.setImageBitmap(bitmap)
    }

    override fun onDraw(canvas: Canvas) {
        // runCatching drops any Throwable from drawing, so that frame may be left partly drawn.
        runCatching { super.onDraw(canvas) }
    }
}
