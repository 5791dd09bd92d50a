/*
 * Dims the whole view with a translucent paint, then erases a rectangle the size of the frame,
 * centered in the view, so the content below shows through. When the border option is on and a
 * frame has been set, the same draw pass also lays out a grid of square cells in the shared
 * AppConfig.recentItems list, numRows rows by AppConfig.columnCount columns, positioned from the
 * frame's own left and top. Existing cells are moved and selected ones filled, and missing cells
 * are appended. onDraw both renders and mutates that shared list, so setFrame must run before any
 * cells appear.
 */
package app.crop.grid

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import app.attr.StyleableAttrs

import instagram.garneno.cropmodule.GridRectItem
import instagram.panocut.utils.AppConfig

/**
 * Overlay that dims the view outside a centered frame and lays out the grid cells inside the frame.
 */
abstract class BaseGridOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, null as AttributeSet?, 0) {
    /**
     * Stays null until setFrame is called, and while null only the dim background is drawn.
     */
    private var frame: RectF? = null
    private val clearPaint: Paint
    private val backgroundPaint: Paint
    /**
     * Null when the border attribute is false, and onDraw checks it only to decide whether the
     * cell pass runs.
     */
    private val borderPaint: Paint?
    var numRows = 1

    fun getFrame(): RectF? = frame

    public final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        val overlay = this as GridOverlayView
        val f = frame
        if (f != null) {
            val w = f.width()
            val h = f.height()
            // Example: a 1000x800 view with a 600x400 frame clears (200,200)-(800,600), whatever
            // the frame's own left and top are.
            canvas.drawRect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2, clearPaint)
        }
        if (borderPaint != null) {
            val f = frame
            if (f != null) {
                // size of one grid cell
                val width: Float
                val frameWidth = f.width()
                val height = f.height().toFloat()
                // Cells are square. With more than three rows the side comes from the height,
                // otherwise from the width. For a 900x1200 frame with 3 columns, 3 rows give 300
                // and 4 rows give 1200/4 = 300.
                width = if (numRows > 3) height / numRows else frameWidth / AppConfig.columnCount

                // the cell list is rebuilt when the grid size changed
                if (AppConfig.columnCount * numRows != AppConfig.recentItems.size) {
                    // After clearing, the repositioning loop is skipped and the loop below refills
                    // the list with unselected cells, so selections are lost whenever rows or
                    // columns change.
                    AppConfig.recentItems.clear()
                }
                if (AppConfig.recentItems.isNotEmpty()) {
                    val defaultPaint = Paint().apply {
                        color = Color.parseColor(AppConfig.defaultColorHex)
                        // defaultAlpha is a 0..1 fraction scaled to 0..255, so 0.5 gives 127.
                        alpha = (255 * AppConfig.defaultAlpha).toInt()
                        style = Paint.Style.FILL
                        strokeWidth = overlay.borderWidth
                    }
                    // move the existing cells into the frame and fill the selected ones
                    for ((i, item) in (AppConfig.recentItems as ArrayList<GridRectItem>).withIndex()) {
                        // Indices are row-major: with 3 columns, index 7 is row 2, column 1.
                        val row = i / AppConfig.columnCount
                        val column = i % AppConfig.columnCount
                        val left = column * width + f.left
                        val top = row * width + f.top
                        val m = RectF(left, top, left + width, top + width)
                        // The stored row, column, selection and rectSize are kept, and only the
                        // rectangle and its left and top are replaced.
                        AppConfig.recentItems[i] = GridRectItem(m, item.row, item.cols, item.isSelected, rectSize = item.rectSize, left = m.left, top = m.top)
                        if (item.isSelected) {
                            // This draws the rectangle just stored, so the fill follows the new
                            // position.
                            canvas.drawRect((AppConfig.recentItems[i] as GridRectItem).rectF, defaultPaint)
                        }
                    }
                }
                // add the cells that are still missing
                for (row in 0 until numRows) {
                    for (column in 0 until AppConfig.columnCount) {
                        val left = column * width + f.left
                        val top = row * width + f.top
                        val m = RectF(left, top, left + width, top + width)
                        // The check runs per cell, so a list that is already full is never
                        // touched. After a clear, it fills in the same row-major order the index
                        // math above assumes.
                        if (AppConfig.columnCount * numRows != AppConfig.recentItems.size) {
                            AppConfig.recentItems.add(GridRectItem(m, row, column, false, rectSize = width, left = left, top = top))
                        }
                    }
                }
            }
        }
    }

    fun setFrame(frame: RectF) {
        this.frame = frame
    }

    final override fun setWillNotDraw(willNotDraw: Boolean) {
        super.setWillNotDraw(willNotDraw)
    }

    init {
        var transparency = 0.6f
        var drawBorder = true
        // Process attributes
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrsPair, 0, 0)
            try {
                // With base 1, the fraction comes back unscaled, so 60% gives 0.6, and 0.6 is also
                // used when the attribute is absent.
                transparency = typedArray.getFraction(0, 1, 1, transparency)
                drawBorder = typedArray.getBoolean(1, true)
            } finally {
                typedArray.recycle()
            }
        }
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // The view draws into its own hardware layer, so the CLEAR paint makes those pixels
        // transparent and lets whatever lies beneath the view show through.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // create paint instances; the background color depends on night mode
        backgroundPaint = Paint().apply {
            color = context.getColor(
                if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) 2131099815
                else 2131099820
            )
            // The alpha is set after the color and overrides the color's own alpha, so 0.6 gives
            // 153.
            alpha = (255 * transparency).toInt()
        }
        clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        borderPaint = if (drawBorder) Paint().also {
            it.strokeWidth = 5f

            it.style = Paint.Style.STROKE

            it.color = context.getColor(2131099848)
        } else {
            null
        }

    }
}
