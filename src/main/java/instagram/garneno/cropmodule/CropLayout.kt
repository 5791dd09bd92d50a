/*
 * Stacks an image view under a grid overlay and fits a centred grid frame to this layout from its
 * measured size, a row count, and the app-wide column count and aspect mode. setFrame computes
 * that frame, gives it to the overlay and the image view, stores it as the subject frame, and
 * builds a new animator and touch handler on the overlay. adjustCropRect then compares the image's
 * hit rectangle with that frame, enlarges the rectangle where it is smaller, and runs a crop task
 * on a new thread. setFrame reads measuredWidth and measuredHeight, so before measurement it
 * produces a zero-sized frame.
 */
package instagram.garneno.cropmodule

import instagram.panocut.activity.GridCropActivityHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import instagram.garneno.R
import instagram.panocut.utils.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.floor
import app.crop.grid.CropBitmapTask
import app.crop.grid.CropPreDrawListener
import app.crop.grid.FrameFitImageView
import app.crop.grid.GridOverlayView
import crop.CropAnimator
import crop.HorizontalSlideAnimation
import crop.ScaleAnimation
import crop.TranslationAnimatorY
import qg.MathUtils
import app.attr.StyleableAttrs

class CropLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {


    /**
     * Setting a bitmap shows it at once in the image view and requests a layout so the view's
     * bounds follow the new content.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            imageView.setImageBitmap(value)
            imageView.requestLayout()
        }
    /**
     * Replaced on every setFrame call with an animator built from the latest frame.
     */
    var animator: CropAnimator? = null
    /** Subject rectangle, in local coordinate space  */
    var frame: RectF? = null
    /**
     * Grid rectangle in this layout's coordinates; setFrame reassigns it and also stores the same
     * object in frame.
     */
    var frameOverlay = RectF(0f, 0f, 0f, 0f)

    var percentHeight = 1f
    var percentWidth = 1f

    /**
     * init overwrites this with styled attribute index 4, defaulting to 2, and setFrame passes it
     * to all three animations.
     */
    var scale = 1f
    /**
     * Only copied to the grid during init; setFrame takes its own row count as a parameter, which
     * shadows this property.
     */
    var numRows = 1

    /**
     * Copy-on-write, so it can be iterated while other code adds or removes entries.
     */
    val listeners = CopyOnWriteArrayList<GridCropActivityHolder>()

    val imageView: FrameFitImageView
    val gridView: GridOverlayView
    /**
     * init assigns the same instance as gridView, so both names refer to one overlay.
     */
    val overlayView: GridOverlayView


    init {
        // The TypedArray has to be recycled after use, so the finally block recycles it even if
        // building the views throws.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrsSeven, 0, 0)
        try {
            imageView = FrameFitImageView(context, null, 0)
            imageView.id = R.id.image
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            imageView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
            // Index 0 puts the image beneath the grid, which is added at index 1 and therefore
            // drawn on top.
            addView(imageView, 0)
            gridView = GridOverlayView(context, attrs)
            gridView.numRows = numRows
            gridView.id = R.id.grid_image
            gridView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            addView(gridView, 1)
            overlayView = gridView
            scale = a.getFloat(4, 2f)
        } finally {
            a.recycle()
        }


        // Registered once per instance; the listener receives this layout and the current view
        // tree observer.
        viewTreeObserver.addOnPreDrawListener(CropPreDrawListener(this, 0, viewTreeObserver))
    }

    /**
     * Grows the displayed image bounds to cover the frame and hands them to a background task.
     */
    fun adjustCropRect() {
        // With no frame yet, the method returns without starting a crop task.
        val subject = frame ?: return

        val displayedRect = Rect()
        imageView.getHitRect(displayedRect)

        // The frame's edges are rounded inward (ceil left and top, floor right and bottom), so
        // fractional edges do not fail the containment test.
        if (!displayedRect.contains(
                ceil(subject.left).toInt(),
                ceil(subject.top).toInt(),
                floor(subject.right).toInt(),
                floor(subject.bottom).toInt()
            )
        ) {
            // Example: the image spans 10 to 310 (300 wide) and the frame is 320 wide, so diff is
            // 20. Left becomes 9 and right becomes roundToInt(330f).
            if (displayedRect.width() < subject.width()) {
                val diff = subject.width() - displayedRect.width()
                displayedRect.set(
                    displayedRect.left - 1,
                    displayedRect.top,
                    MathUtils.roundToInt(displayedRect.right + diff),
                    displayedRect.bottom
                )
            }
            // Same widening as above, applied to the vertical axis: top moves up one pixel and
            // bottom grows by the height shortfall.
            if (displayedRect.height() < subject.height()) {
                val diffY = subject.height() - displayedRect.height()
                displayedRect.set(
                    displayedRect.left,
                    displayedRect.top - 1,
                    displayedRect.right,
                    MathUtils.roundToInt(displayedRect.bottom + diffY)
                )
            }
        }

        // A handler on the main looper gives the background task a way to post its work back to
        // the UI thread.
        val messageHandler = Handler(Looper.getMainLooper())
        CropBitmapTask(this, displayedRect, subject, messageHandler).apply {
            // thread starts immediately and runs the task as its block, so every call starts a
            // separate thread.
            kotlin.concurrent.thread(block = this)
        }
    }

    fun setFrame(numRows: Int) {

        val parentWidth = measuredWidth.toFloat()
        val parentHeight = measuredHeight.toFloat()
        gridView.numRows = numRows
        gridView.invalidate()
        // Cell width and height for the current aspect mode
        val cropRatio: Pair<Float, Float> = when (AppConfig.defaultAngle) {
            // Square cells. Example: parent 1080x1350 with 3 columns and 2 rows gives 1080/3 =
            // 360, so each cell is 360x360.
            11 -> {
                val scaleByParent = if (numRows < 3 && AppConfig.columnCount != 1) {
                    parentWidth / AppConfig.columnCount
                } else {
                    parentHeight / numRows
                }
                Pair(scaleByParent, scaleByParent)
            }
            34 -> {
                val windowManager = (context as Activity).windowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                // On displays up to 720 px wide, up to 2 rows size cells by the width per column;
                // on wider displays up to 3 rows do. Otherwise cells are sized by the height per
                // row.
                val doubleGrid = if (displayMetrics.widthPixels <= 720)
                    (numRows <= 2)
                else
                    (numRows <= 3)
                val sizeByParent =
                    if (doubleGrid) parentWidth / AppConfig.columnCount else parentHeight / numRows
                // Cells are 3:4 (width:height). Example: a 1080-wide parent with 3 columns and 3
                // rows on a 1080-px display gives size 360, so each cell is 270x360.
                Pair(sizeByParent * 3 / 4, sizeByParent)
            }
            else -> {
                val windowManager = (context as Activity).windowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val doubleGrid = if (displayMetrics.widthPixels <= 720)
                    (numRows <= 2)
                else
                    (numRows <= 3)
                val sizeByParent =
                    if (doubleGrid) parentWidth / AppConfig.columnCount else parentHeight / numRows
                Pair(sizeByParent * 3 / 4, sizeByParent)
            }            
        }
        val gridWidth = AppConfig.columnCount * cropRatio.first
        val gridHeight = numRows * cropRatio.second

        val xOffset = (parentWidth - gridWidth) / 2
        val yOffset = (parentHeight - gridHeight) / 2
        // Centred grid: right equals xOffset + gridWidth. Example: parent 1080 and grid 810 give
        // left 135 and right 945.
        frameOverlay = RectF(
            xOffset, yOffset, (gridWidth + parentWidth) / 2,
            (gridHeight + parentHeight) / 2
        )
        // When the grid overflows the parent, cells are re-sized from the width per column: square
        // in mode 11, otherwise with a height of 4/3 of the width.
        if (frameOverlay.width() > parentWidth || frameOverlay.height() > parentHeight) {

            val sizeRecByParent = parentWidth / AppConfig.columnCount
            val thisHeight = if (AppConfig.defaultAngle == 11) {
                sizeRecByParent
            } else {
                sizeRecByParent * 4 / 3
            }
            val gridWidth2 = AppConfig.columnCount * sizeRecByParent
            val gridHeight2 = numRows * thisHeight
            val xOffset2 = (parentWidth - gridWidth2) / 2
            val yOffset2 = (parentHeight - gridHeight2) / 2
            frameOverlay = RectF(
                xOffset2, yOffset2, (parentWidth + gridWidth2) / 2,
                (parentHeight + gridHeight2) / 2
            )
        }

        overlayView.setFrame(frameOverlay)
        overlayView.requestLayout()

        imageView.setFrame(frameOverlay)
        imageView.requestLayout()
        // frame and frameOverlay now refer to one RectF object, which adjustCropRect later uses as
        // its subject.
        val subject = frameOverlay
        frame = subject
        val scale = this.scale
        val left = subject.left
        val right = subject.right
        val top = subject.top
        val bottom = subject.bottom
        // The horizontal animation takes the frame's left and right edges and the vertical one
        // takes its top and bottom; all three share this.scale.
        val leftAnimation = HorizontalSlideAnimation(imageView, left, right, scale)
        val topAnimation = TranslationAnimatorY(imageView, top, bottom, scale)
        val scaleAnimation = ScaleAnimation(imageView, scale)
        val animator: CropAnimator =
            CropAnimator(
                leftAnimation,
                topAnimation,
                scaleAnimation
            )
        // Each call builds a new handler and animator, and setOnTouchListener replaces any
        // listener set by an earlier call.
        val touchHandler = CropTouchHandler(overlayView, animator)
        this.animator = animator
        overlayView.setOnTouchListener(com.google.android.material.textfield.g(touchHandler, 4))
    }

    public companion object {
        public const val DEFAULT_STATE = 0

    }
}
