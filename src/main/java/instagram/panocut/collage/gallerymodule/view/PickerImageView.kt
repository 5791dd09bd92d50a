/*
 * A square image cell that holds its own selected flag and, after the image is drawn, strokes a
 * border of borderWidth pixels around it while selected. setSelected triggers the redraw, and
 * subclasses change the selected look by overriding drawSelectionBorder.
 */
package instagram.panocut.collage.gallerymodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.ui.SafeImageView
import instagram.panocut.collage.R

open class PickerImageView(context: Context?, attrs: AttributeSet?) :
    SafeImageView(context!!, attrs) {
    /**
     * Writing this field directly bypasses setSelected, so no redraw is requested.
     */
    @JvmField
    var selected = false
    private var borderWidth = 1
    private val borderPaint: Paint

    init {
        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.color = resources.getColor(R.color.textColor)
        borderWidth = resources.getDimensionPixelSize(R.dimen.selection_stroke_thickness)
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(selected: Boolean) {
        // Redraws only when the value actually changes.
        if (selected != this.selected) {
            this.selected = selected
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSelectionBorder(canvas)
    }

    open fun drawSelectionBorder(canvas: Canvas) {
        if (selected) {
            // Four strips drawn inward along the left, right, top and bottom edges; they overlap
            // at the corners.
            canvas.drawRect(
                0f, 0f, borderWidth.toFloat(), height
                    .toFloat(), borderPaint
            )
            canvas.drawRect(
                (width - borderWidth).toFloat(), 0f, width.toFloat(), height
                    .toFloat(), borderPaint
            )
            canvas.drawRect(
                0f, 0f, width.toFloat(), borderWidth.toFloat(), borderPaint
            )
            canvas.drawRect(
                0f, (height - borderWidth).toFloat(), width.toFloat(), height
                    .toFloat(), borderPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = measuredWidth
        // Height is forced to the measured width, so the cell is square whatever height spec it is
        // given.
        setMeasuredDimension(widthSize, widthSize)
    }
}
