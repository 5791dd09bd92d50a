/*
 * Draws a stroked outline over the selected puzzle cell and keeps its own RelativeLayout margins
 * and size in step with a rectangle given in parent coordinates. setLocationRect copies that
 * rectangle into locationRect and bounds and applies them through syncLayoutParams. The move
 * callbacks shift one edge of both rectangles and patch the LayoutParams that syncLayoutParams
 * installed. onDraw strokes either the selected piece's Bezier path, scaled to fit, or a rectangle
 * inset by half the stroke. setLocationRect must run before setSelectedImageLayout, any move call,
 * copyLocationRect or a draw of a Bezier piece, because each of them dereferences locationRect or
 * bounds with !!.
 */
package app.clip

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.RelativeLayout
import app.puzzle.view.PuzzlePieceView
import instagram.panocut.R
import layout.LayoutListener

class PuzzleLayoutView(context: Context) : View(context), LayoutListener {
    private var bounds: RectF? = null
    private var locationRect: RectF? = null
    private val paint: Paint = Paint()
    @JvmField
    var selectedImageLayout: PuzzlePieceView? = null
    /**
     * Two density-independent pixels turned into device pixels and truncated, so a density of 2.75
     * gives 5.5 and then 5.
     */
    private val strokeWidth = (Resources.getSystem().displayMetrics.density * 2.0f).toInt()

    init {
        paint.isAntiAlias = true
        // Color.parseColor throws IllegalArgumentException if the resource string is not a colour
        // it can parse.
        paint.color = Color.parseColor(context.getString(R.string.brand_color))
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
    }

    fun setLayoutPuzzle(layoutModel: LayoutModel?) {
    }

    /**
     * Rebuilds bounds from locationRect, so this throws if setLocationRect has not run yet.
     */
    fun setSelectedImageLayout(layout: PuzzlePieceView?) {
        selectedImageLayout = layout
        bounds = RectF()
        bounds!!.left = locationRect!!.left
        bounds!!.right = locationRect!!.right
        bounds!!.top = locationRect!!.top
        bounds!!.bottom = locationRect!!.bottom
        syncLayoutParams()
        requestLayout()
    }

    private fun syncLayoutParams() {
        val layoutParams = RelativeLayout.LayoutParams(bounds!!.width().toInt(), bounds!!.height().toInt())
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel, so a left
        // of 10.6 becomes 11 and 10.4 becomes 10.
        layoutParams.leftMargin = (bounds!!.left + 0.5f).toInt()
        layoutParams.topMargin = (bounds!!.top + 0.5f).toInt()
        layoutParams.width = (bounds!!.width() + 0.5f).toInt()
        layoutParams.height = (bounds!!.height() + 0.5f).toInt()
        this.layoutParams = layoutParams
    }

    /**
     * The top margin is truncated, while the height gets 1.0 added, so a height of 99.2 becomes
     * 100 and the box never falls short of the edge.
     */
    override fun moveTop(f: Float) {
        locationRect!!.top += f
        bounds!!.top += f
        val rLayoutParams = layoutParams as RelativeLayout.LayoutParams
        rLayoutParams.topMargin = bounds!!.top.toInt()
        rLayoutParams.height = (bounds!!.height() + 1.0f).toInt()
    }

    override fun moveLeft(f: Float) {
        locationRect!!.left += f
        bounds!!.left += f
        val rLayoutParams = layoutParams as RelativeLayout.LayoutParams
        rLayoutParams.leftMargin = bounds!!.left.toInt()
        rLayoutParams.width = (bounds!!.width() + 1.0f).toInt()
    }

    override val name: String?
        get() = null

    fun getSelectedImageLayout(): PuzzlePieceView? {
        return selectedImageLayout
    }

    /**
     * Only the height changes here, because the top margin still anchors the view.
     */
    override fun moveBottom(f: Float) {
        locationRect!!.bottom += f
        bounds!!.bottom += f
        val rLayoutParams = layoutParams as RelativeLayout.LayoutParams
        rLayoutParams.height = (bounds!!.height() + 1.0f).toInt()
    }

    override fun copyLocationRect(rectF: RectF) {
        // This throws if no location has been set yet.
        rectF.set(locationRect!!)
    }

    override fun onDraw(canvas: Canvas) {
        val i = strokeWidth
        // A Bezier piece is outlined along its own path, and any other piece gets a plain
        // rectangle.
        if (selectedImageLayout is BezierCollageLayout) {
            // Path drawing here runs on a software layer instead of hardware acceleration.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            paint.style = Paint.Style.STROKE
            val path = Path()
            val bezierImageLayout = selectedImageLayout
            path.addPath((bezierImageLayout as BezierCollageLayout).path)
            val matrix = Matrix()
            // Shrinks the path by one stroke width on each axis. With a width of 200 and a stroke
            // of 4 the factor is 196/200 = 0.98, and the shift by 2 that follows places the path
            // between 2 and 198, so the whole stroke stays inside the view.
            val width: Float = (locationRect!!.width() - i) / locationRect!!.width()
            val height: Float = (locationRect!!.height() - i) / locationRect!!.height()
            matrix.setScale(width, height)
            val i3 = i / 2
            matrix.postTranslate(i3.toFloat(), i3.toFloat())
            path.transform(matrix)
            canvas.drawPath(path, paint)
            return
        }
        if (locationRect != null) {
            // The inset is half the stroke in integer division, so a stroke of 5 insets the
            // rectangle by 2.
            canvas.drawRect(RectF(
                (i / 2).toFloat(),
                (i / 2).toFloat(),
                bounds!!.width() - i / 2,
                bounds!!.height() - i / 2
            ), paint)
        }
    }

    override fun moveRight(f: Float) {
        locationRect!!.right += f
        bounds!!.right += f
        val rLayoutParams = layoutParams as RelativeLayout.LayoutParams
        rLayoutParams.width = (bounds!!.width() + 1.0f).toInt()
    }

    override fun setLocationRect(rectInParent: RectF) {
        // Copied, so later edge moves do not change the caller's rectangle.
        locationRect = RectF(rectInParent)
        bounds = RectF()
        bounds!!.left = locationRect!!.left - 0.0f
        bounds!!.right = locationRect!!.right + 0.0f
        bounds!!.top = locationRect!!.top - 0.0f
        bounds!!.bottom = locationRect!!.bottom + 0.0f
        syncLayoutParams()
    }

    fun setName(str: String?) {
    }
}
