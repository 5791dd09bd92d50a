/*
 * Shows one cell of a puzzle layout as a zoomable, scrollable image view and keeps two rectangles
 * for it: locationRect, the cell in parent coordinates, and layoutRect, the same cell inset by
 * paddingLayout. layoutRect drives the RelativeLayout margins and size, so padding changes, edge
 * moves and setLocationRect all recompute it and write the layout params. Edge moves arrive
 * through the LayoutListener methods and are passed on to the chained layoutListener. Touches are
 * accepted only inside the cell or its clip path. Drawing is handed to layoutDraw when one is set.
 */
package app.puzzle.view

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.net.Uri
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.clip.LayoutModel
import drawing.ImageExtras
import drawing.ImageLayoutDraw
import drawing.PaddedLayoutDraw
import model.BitmapWithUri
import drawable.BitmapRectDrawable
import app.puzzle.view.ImageLayoutCallback
import gesture.TouchImageView
import layout.LayoutDraw
import layout.LayoutListener
import gesture.TouchImageView.DisplayType
import state.PuzzleState

open class PuzzlePieceView : TouchImageView,
    LayoutListener,
    TouchImageView.SingleTapListener {
    /**
     * Passes the Application as the Context to the two-argument constructor, whose property
     * initializers run first. The body then resets the fields, reads gpuFilterType from a string
     * resource, and registers this view for long clicks and single taps.
     */
    constructor(application: Application?) : this(application, 0) {
        name = null
        freeMove = false
        isAvoid = false
        gpuFilterType = context.getString(2131951869)
        order = 0
        point = 0
        reserved = 0
        extra = 0
        setOnLongClickListener(PieceLongClickListener(this))
        setSingleTapListener(this)
    }

    var initialRect: RectF? = null

    var layoutDraw: LayoutDraw? = null

    /**
     * When layoutDraw is a PaddedLayoutDraw, the backing field keeps its old value, so the
     * rectangles below are rebuilt with the previous padding. Example: locationRect (0,0,200,100)
     * with padding 10 gives layoutRect (10,10,190,90), margins 10 and 10, and size 180 by 80.
     */
    open var paddingLayout: Float = 0.0f
        set(padding) {
            if (layoutDraw is PaddedLayoutDraw) {
                // the draw object handles the padding itself
                (layoutDraw as PaddedLayoutDraw).innerMarginPadding = padding * 2.0f
            } else {
                field = padding
            }
            layoutRect.left = locationRect.left + field
            layoutRect.right = locationRect.right - field
            layoutRect.top = locationRect.top + field
            layoutRect.bottom = locationRect.bottom - field
            // A padding larger than half the cell inverts layoutRect. The layout params are then
            // left unchanged, but layoutRect still holds the inverted values.
            if (!(layoutRect.left > layoutRect.right) &&
                !(layoutRect.top > layoutRect.bottom)) {
                // This cast expects setLocationRect to have already installed RelativeLayout
                // params.
                val layoutParams = layoutParams as RelativeLayout.LayoutParams

                layoutParams.apply {
                    // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                    // pixel.
                    leftMargin = (layoutRect.left + 0.5f).toInt()
                    topMargin = (layoutRect.top + 0.5f).toInt()
                    width = (layoutRect.width() + 0.5f).toInt()
                    height = (layoutRect.height() + 0.5f).toInt()
                }
            }
        }

    var collageListener: ImageLayoutCallback? = null

    val dottedLineAlpha: Int
        get() = 0

    val dottedLine: Boolean
        get() = false

    /**
     * freeMove picks the scale limits that fitBitmap and setImageBitmap pass on to drawBitmap.
     */
    @JvmField
    var freeMove = false
    var gpuFilterType: String? = null
    var imageExtras: ImageExtras? = null
    var imageSize = 0
    private var mBitmap: Bitmap? = null

    var layoutListener: LayoutListener? = null
    var layoutPuzzle: LayoutModel? = null
    var bitwithuri: BitmapWithUri? = null

    constructor(context: Context?, type: Int) : super(context) {
        doubleTapEnabled = true
        scaleEnabled = true
        scrollEnabled = true
    }

    /**
     * In free mode the image can shrink to 0.1 of its fit scale; in fit mode it cannot go below 1.
     * Both modes allow up to 4, and the matrix is passed through unchanged.
     */
    fun fitBitmap(bitmap: Bitmap?, matrix: Matrix?) {
        if (freeMove) {
            drawBitmap(bitmap, matrix, FREE_MIN_SCALE, FREE_MAX_SCALE)
        } else {
            drawBitmap(bitmap, matrix, FIT_MIN_SCALE, FIT_MAX_SCALE)
        }
    }

    override var name: String? = null
    var point = 0
    var order = 0
    var reserved = 0
    var extra = 0

    fun setFreeMove(freeMove: Boolean) {
        this.freeMove = freeMove
    }

    fun setSelectedLayoutListener(listener: ImageLayoutCallback?) {
        collageListener = listener
    }

    fun getmBitmap(): Bitmap? {
        return mBitmap
    }

    fun setmBitmap(bitmap: Bitmap?) {
        mBitmap = bitmap
    }

    /**
     * Same scale choice as fitBitmap, but with no matrix.
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        if (freeMove) {
            drawBitmap(bitmap, null, FREE_MIN_SCALE, FREE_MAX_SCALE)
        } else {
            drawBitmap(bitmap, null, FIT_MIN_SCALE, FIT_MAX_SCALE)
        }
    }

    /**
     * Stores the bitmap, resets the display type, and wraps the bitmap in a drawable whose bounds
     * and drawRect are the same Rect covering the full pixel size. Its paint smooths the scaled
     * image. A null bitmap clears the drawable.
     */
    final override fun drawBitmap(bitmap: Bitmap?, matrix: Matrix?, minScale: Float, maxScale: Float) {
        this.mBitmap = bitmap
        displayType = DisplayType.NONE
        if (bitmap != null) {
            val bitmapDrawable = BitmapRectDrawable()
            bitmapDrawable.bitmap = bitmap
            bitmapDrawable.width = bitmap.width
            bitmapDrawable.height = bitmapDrawable.bitmap!!.height
            val paint = Paint()
            bitmapDrawable.paint = paint
            paint.apply {
                isDither = true
                isAntiAlias = true
                isFilterBitmap = true
            }

            bitmapDrawable.bounds = Rect(0, 0, bitmapDrawable.width, bitmapDrawable.height)
            bitmapDrawable.drawRect = bitmapDrawable.bounds
            val rectF = RectF(bitmapDrawable.bounds)
            applyImageDrawable(bitmapDrawable, matrix, minScale, maxScale)
        } else {
            applyImageDrawable(null, matrix, minScale, maxScale)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // layoutPuzzle is dereferenced with !!, so it must be set before any touch arrives.
        if (PuzzleState.adjustingLineIndex != -1 || !layoutPuzzle!!.verticalEnabled) {
            // PuzzleState.adjustingLineIndex 只有在 调节盒子交格时才不等于 -1
            // 这种情况 图片不应该作出任何反应
            return false
        }

        // 判断 坐标是否在图片内
        return if (event.action == MotionEvent.ACTION_DOWN) {
            // Event coordinates are local to the view; adding the locationRect offsets turns them
            // into the parent coordinates that containsPoint expects. Example: left 100, top 50,
            // touch (20,30) gives (120,80).
            val handled = containsPoint(
                event.x + locationRect.left,
                event.y + locationRect.top
            )
            if (handled) {
                super.onTouchEvent(event)
            }
            // Returning true on the down event makes this view receive the rest of the gesture;
            // returning false lets the touch fall through to the views below.
            handled
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // The move is always passed to the base gesture handling, and horizontalEnabled stays
            // off under the layoutPuzzle lock while the drag lasts.
            super.onTouchEvent(event)
            layoutPuzzle?.let {
                synchronized(it) {
                    it.horizontalEnabled = false
                }
            }
            false
        } else {
            // Only the up event restores horizontalEnabled; other actions, cancel included, are
            // neither forwarded nor change the flag.
            if (event.action == MotionEvent.ACTION_UP) {
                layoutPuzzle?.let {
                    synchronized(it) {
                        it.horizontalEnabled = true
                    }
                }
                super.onTouchEvent(event)
            }
            false
        }
    }

    /**
     * Both rectangles shift by the same offset, so the padding is kept. Example: layoutRect left
     * 10, right 190, offset 5 gives margin 15 and width 176. The margin is truncated here, not
     * rounded, and the width gets one extra pixel.
     */
    override fun moveLeft(offset: Float) {
        locationRect.left += offset
        layoutRect.left += offset
        layoutRect.takeIf { it.left < it.right }?.run {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = left.toInt()
            layoutParams.width = (width() + 1.0f).toInt()
        }
        if (layoutListener != null) {
            // Forwarding lets a linked piece follow the same edge move in the same step.
            layoutListener!!.moveLeft(offset)
        }
    }

    /**
     * The left margin does not depend on the right edge, so only the width is updated.
     */
    override fun moveRight(offset: Float) {
        locationRect.right += offset
        layoutRect.right += offset
        if (layoutRect.left < layoutRect.right) {
            getLayoutParams().width = (layoutRect.width() + 1.0f).toInt()
        }
        if (layoutListener != null) {
            layoutListener!!.moveRight(offset)
        }
    }

    /**
     * Mirrors moveLeft on the vertical axis.
     */
    override fun moveTop(offset: Float) {
        locationRect.top += offset
        layoutRect.top += offset
        if (layoutRect.top < layoutRect.bottom) {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = layoutRect.top.toInt()
            layoutParams.height = (layoutRect.height() + 1.0f).toInt()
        }
        if (layoutListener != null) {
            layoutListener!!.moveTop(offset)
        }
    }

    /**
     * Mirrors moveRight on the vertical axis: only the height changes.
     */
    override fun moveBottom(offset: Float) {
        locationRect.bottom += offset
        layoutRect.bottom += offset
        if (layoutRect.top < layoutRect.bottom) {
            layoutParams.height = (layoutRect.height() + 1.0f).toInt()
        }
        if (layoutListener != null) {
            layoutListener!!.moveBottom(offset)
        }
    }

    override fun setLocationRect(rectangle: RectF) {
        // Only the first rectangle is kept as initialRect; later calls leave it alone.
        if (initialRect == null) {
            initialRect = RectF(rectangle)
        }
        // Copies the rectangle, so later changes the caller makes to its own object do not reach
        // this view.
        locationRect = RectF(rectangle)
        layoutRect = RectF().apply {
            left = locationRect.left + paddingLayout
            right = locationRect.right - paddingLayout
            top = locationRect.top + paddingLayout
            bottom = locationRect.bottom - paddingLayout
        }
        // Builds fresh params from the current padding field, replacing any params set earlier,
        // with the same rounding as the padding setter.
        val layoutParams = RelativeLayout.LayoutParams(
            layoutRect.width().toInt(),
            layoutRect.height().toInt()
        ).apply {
            leftMargin = (layoutRect.left + 0.5f).toInt()
            topMargin = (layoutRect.top + 0.5f).toInt()
            width = (layoutRect.width() + 0.5f).toInt()
            height = (layoutRect.height() + 0.5f).toInt()
        }
        setLayoutParams(layoutParams)

        // The listener gets the rectangle without padding.
        layoutListener?.setLocationRect(rectangle)
        val stackTrace: Array<StackTraceElement?> = Thread.currentThread().stackTrace
        val element: StackTraceElement? = if (stackTrace.size > 3) {
            stackTrace[3]
        } else {
            null
        }
        if (element != null) {
            element.className
        }
        if (element != null) {
            element.methodName
        }
    }

    final override fun equals(obj: Any?): Boolean {
        // Any LayoutListener can compare equal, not only another piece.
        if (obj !is LayoutListener) {
            return false
        }
        // The names are compared by value, so two pieces are equal when their names hold the
        // same characters or both names are null.
        return name == obj.name
    }

    /**
     * maskColor is filled over the whole image only while maskColorEnabled is true.
     */
    var maskColor = 0
    /**
     * While set, onDraw dims the image with a fixed overlay color.
     */
    private var isAvoid = false

    var maskColorEnabled = false

    fun setIsAvoid(avoid: Boolean) {
        isAvoid = avoid
    }

    fun setIsMaskColor(enabled: Boolean) {
        maskColorEnabled = enabled
    }

    @JvmField
    var locationRect: RectF = RectF()
    @JvmField
    var layoutRect: RectF = RectF()
    var oriImageUri: Uri? = null
    /**
     * x and y are in parent coordinates. With an ImageLayoutDraw, the point is first made local
     * and tested against the size of the drawn piece. It is then tested against the clip path
     * turned into a Region, which is limited to the path bounds truncated to whole pixels. A null
     * path always gives false.
     */
    open fun containsPoint(x: Float, y: Float): Boolean {
        if (layoutDraw is ImageLayoutDraw) {
            val clipX = x - locationRect.left
            val clipY = y - locationRect.top
            val path = (layoutDraw as ImageLayoutDraw).clipPath

            if (path != null) {
                val rect = RectF()
                rect.set((layoutDraw as ImageLayoutDraw).pieceView.locationRect)

                // move the piece rect to the view's own origin
                val offsetLeft = rect.left
                val offsetTop = rect.top
                rect.left -= offsetLeft
                rect.top -= offsetTop
                rect.right -= offsetLeft
                rect.bottom -= offsetTop
                if (rect.contains(clipX, clipY)) {
                    val rectF = RectF()
                    path.computeBounds(rectF, true)
                    val region = Region()
                    region.setPath(
                        path,
                        Region(
                            rectF.left.toInt(),
                            rectF.top.toInt(),
                            rectF.right.toInt(),
                            rectF.bottom.toInt()
                        )
                    )
                    // The point is truncated to whole pixels, so a fractional touch is tested at
                    // its top-left pixel.
                    return region.contains(clipX.toInt(), clipY.toInt())
                }
                return false
            }
            return false
        }
        val locationRect = RectF()
        locationRect.set(this.locationRect)
        // RectF.contains includes the left and top edges but not the right and bottom ones.
        return locationRect.contains(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        // A layoutDraw replaces all default drawing, so the dim overlay and the mask are skipped.
        if (layoutDraw != null) {
            layoutDraw?.draw(canvas)
            return
        }
        super.onDraw(canvas)
        if (isAvoid) {
            canvas.drawColor(Color.parseColor("#99000000"))
        }
        if (!maskColorEnabled) {
            return
        }
        // The mask is drawn after the dim overlay, so it sits on top when both are on.
        canvas.drawColor(maskColor)
    }

    companion object {
        private const val FIT_MIN_SCALE = 1f
        private const val FREE_MIN_SCALE = 0.1f
        private const val FIT_MAX_SCALE = 4f
        private const val FREE_MAX_SCALE = 4f
    }

    /**
     * Copies into the caller's rectangle, so the caller cannot change this view's own rectangle.
     */
    final override fun copyLocationRect(rectF: RectF) {
        rectF.set(locationRect)
    }

    open fun copyLayoutRect(rectF: RectF) {
        rectF.set(layoutRect)
    }

}
