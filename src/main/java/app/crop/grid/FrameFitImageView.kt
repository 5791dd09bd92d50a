/*
 * Scales the measured size by the larger of the frame-to-view ratios on each axis, so the view
 * covers the frame in both dimensions while keeping its aspect ratio. Without a frame both ratios
 * are 1 and the size is unchanged. setFrame only stores the rectangle, which takes effect on the
 * next measure pass.
 */
package app.crop.grid

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.max

/**
 * Image view whose measured size is scaled so that it covers the frame.
 */
class FrameFitImageView(context: Context?, attrs: AttributeSet?, defStyle: Int) : AppCompatImageView(context!!, attrs, defStyle) {
    private var frame: RectF? = null

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        // Example: measured 500x1000 with a 600x900 frame gives max(1.2, 0.9) = 1.2, so the view
        // becomes 600x1200.
        val ratio = max(if (frame != null) frame!!.width() / width else 1f, if (frame != null) frame!!.height() / height else 1f)
        setMeasuredDimension((width * ratio).toInt(), (height * ratio).toInt())
    }

    fun setFrame(frame: RectF) {
        this.frame = frame
    }
}
