/*
 * Draws one bitmap as a sticker placed by bitmapMatrix, and every transform applied to it is
 * applied to shadowBitmapMatrix as well. While this view is PuzzleState's selected element,
 * ACTION_DOWN snapshots both matrices. A second pointer switches to pinch mode, which rebuilds the
 * matrices from that snapshot with scaling and 45-degree angle snapping, and single-pointer moves
 * go through translateWithTouch. Dragging asks snapHorizontal and snapVertical to match the
 * sticker's rotated extents and center against other PuzzleState.snapTargets and the parent, shows
 * a guide frame, and applySnap shifts both matrices onto the target. Other touches go to the
 * editor activity.
 */
package app.clip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import bitmaputils.BitmapUtil
import drawables.DrawableResources
import gesture.ViewGestureListener
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.EditActivityCallbacks
import instagram.panocut.customtextview.enums.ElementType
import instagram.panocut.utils.AppConfig
import matrixutils.MatrixHolder
import state.PuzzleState

/**
 * The only constructor takes an Activity, so the view is built in code. The bitmap, guides and
 * listeners are all assigned after construction, and most methods dereference mBitmap with !!, so
 * applyBitmap or setImageResource must run before touches, snapping or size queries reach them.
 */
class StickerView : AppCompatImageView {
    /**
     * Guide frames that showTopGuide and showLeftGuide move, raise and recolor. translateWithTouch
     * rescales them through !!, so both must be assigned before the first drag.
     */
    var topGuide: FrameLayout? = null
    var leftGuide: FrameLayout? = null

    /**
     * Assigned only by applyBitmap here. onDraw skips drawing while it is null, and the unselected
     * touch path returns false while it is null.
     */
    var mBitmap: Bitmap? = null

    val bitmap: Bitmap?
        get() = mBitmap

    /**
     * snapHorizontal stores the sticker coordinate that matched in snapValueX and the line it
     * should sit on in snapTargetX, and sets both to 0 when nothing matched. applySnap moves the
     * sticker by target minus value. The Y pair works the same way for snapVertical.
     */
    var snapTargetX: Float = 0f
    var snapValueX: Float = 0f
    var snapTargetY: Float = 0f
    var snapValueY: Float = 0f
    /**
     * Latches true on the first ACTION_MOVE whose first pointer lies inside mReckten and stays
     * true until ACTION_UP or ACTION_CANCEL. setInTopRight can also set it from outside.
     */
    private var downInTopRight: Boolean = false
    var mIsclick: Int = 0
    var drawBorder: Int = 0
    var elementType: ElementType = ElementType.STICKER
    private var mOperationListener: ElementListener? = null
    var mEventCallbackListener: EventCallbackListener? = null

    /**
     * Both are overwritten by applyBitmap, and their mean becomes the default scale a bitmap gets
     * when no target width or height is passed.
     */
    var minScale: Float = 0.5f
    var maxScale: Float = 5f

    /**
     * Pixel size of the corner icon bitmap, read in applyBitmap. onDraw centers mReckten on the
     * sticker's top-right corner with these dimensions.
     */
    var iconWidth: Int = 0
    var iconHeight: Int = 0

    var mScaleFactor: Float = 1f
    /**
     * Scratch buffer reused by every onDraw, so a frame does not allocate a new array.
     */
    var matrixValues = FloatArray(9)

    /**
     * Snapshots of both matrices taken on ACTION_DOWN and ACTION_POINTER_DOWN. Pinch moves rebuild
     * from these rather than from the live matrices, so each frame applies the total scale and
     * rotation since the gesture began instead of compounding small per-frame steps.
     */
    var startMatrix: Matrix = Matrix()
    var startMatrix2: Matrix = Matrix()
    /**
     * Work matrices reused by each pinch move. Their results are copied into bitmapMatrix and
     * shadowBitmapMatrix.
     */
    var tempMatrix: Matrix = Matrix()
    var tempMatrix2: Matrix = Matrix()
    /**
     * Set by showLeftGuide and showTopGuide, and cleared on ACTION_DOWN, ACTION_UP and
     * ACTION_CANCEL.
     */
    var verticalGuideShown = false
    var horizontalGuideShown = false
    /**
     * Output and input buffers that applySnap passes to mapPoint.
     */
    var tempArr1 = FloatArray(2)

    /**
     * Written by applySnap through mapPoint.
     */
    var mappedCenter = PointF()

    /** A white variant of the corner icon is shown for this sticker. */
    var showWhiteIcon = false
    var tempArr2 = FloatArray(2)

    /**
     * Touch area of the corner icon. Only onDraw updates it, and only while this view is selected
     * and the current type is not BACKGROUND. onTouchEvent therefore tests against the rectangle
     * from the most recent draw, and the rectangle stays empty until such a draw.
     */
    var mReckten: Rect = Rect()

    /**
     * Opacity in percent, 0 to 100; onDraw scales it to the 0 to 255 range of the paint alpha.
     */
    var elementAlpha: Int = 100

    var stickerId: Int = 0

    var flipX: Int = 0

    var flipY: Int = 0

    var colorStringName: String = ""

    var borderAlpha: Int = 255
    var borderPosition: Int = -2
    var eleType: String = ""
    var gradientResourceName: String = ""

    var filterName: String = ""

    var mStartPoint: PointF = PointF()

    /**
     * The constructor enables anti-aliasing, dithering and bitmap filtering on this paint, and
     * onDraw resets its alpha on every frame.
     */
    private val imagePaint = Paint()

    /**
     * Returns the bitmap's center in its own pixel coordinates. The 1f factor forces float
     * division, so a 101-pixel width gives 50.5. Throws while mBitmap is null.
     */
    private fun getCenterPoint(): PointF {
        val point = PointF()
        point.set((1f * mBitmap!!.width / 2), (1f * mBitmap!!.height / 2))
        return point
    }

    /**
     * Configures both paints and the tap gesture detector. tag receives the creation time in
     * milliseconds as a string, and borderPaint becomes a 4-pixel anti-aliased stroke.
     */
    constructor(activity: Activity) : super(activity, null) {
        imagePaint.isAntiAlias = true
        imagePaint.isDither = true
        imagePaint.isFilterBitmap = true
        tag = System.currentTimeMillis().toString()
        mReckten = Rect()
        borderPaint = Paint()
        borderPaint.color = context.getColor(2131099815)
        borderPaint.isAntiAlias = true
        borderPaint.isDither = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 4f
        ScaleGestureDetector(context, ScaleGestureHandler(this, 0))

        gestureDetector = GestureDetector(context, ViewGestureListener(this, 1))
    }

    /**
     * Maps the bitmap's corners through bitmapMatrix by hand, using x' = m00·x + m01·y + m02 and
     * y' = m10·x + m11·y + m12. It then draws the bitmap with the scaled alpha and, for the
     * selected sticker, rebuilds mReckten around the mapped top-right corner.
     */
    override fun onDraw(canvas: Canvas) {
        if (mBitmap != null) {
            canvas.save()

            val matrix = bitmapMatrix

            matrix.getValues(matrixValues)

            val m00 = matrixValues[Matrix.MSCALE_X]
            val m01 = matrixValues[Matrix.MSKEW_X]
            val m02 = matrixValues[Matrix.MTRANS_X]

            val m10 = matrixValues[Matrix.MSKEW_Y]
            val m11 = matrixValues[Matrix.MSCALE_Y]
            val m12 = matrixValues[Matrix.MTRANS_Y]

            val lt_x = m00 * 0 + m01 * 0 + m02
            val lt_y = m10 * 0 + m11 * 0 + m12

            // The top-right corner is the bitmap point (width, 0). For a 200-pixel-wide bitmap at
            // scale 1.5 with no rotation and translation (40, 60), it maps to (340, 60).
            val rt_x = m00 * mBitmap!!.width + m01 * 0 + m02
            val rt_y = m10 * mBitmap!!.width + m11 * 0 + m12

            val lb_x = m00 * 0 + m01 * mBitmap!!.height + m02
            val lb_y = m10 * 0 + m11 * mBitmap!!.height + m12

            val rb_x = m00 * mBitmap!!.width + m01 * mBitmap!!.height + m02
            val rb_y = m10 * mBitmap!!.width + m11 * mBitmap!!.height + m12

            val alpha = elementAlpha
            // Integer arithmetic: an elementAlpha of 50 gives 50·255/100 = 127, 100 gives 255 and
            // 0 gives 0.
            val scaledAlpha = (alpha * 255) / 100
            imagePaint.alpha = scaledAlpha
            canvas.drawBitmap(mBitmap!!, matrix, imagePaint)

            // the touch area of the corner icon follows the top-right corner of the selected sticker
            if (id == PuzzleState.selectedId && PuzzleState.currentType != ElementType.BACKGROUND) {
                val areaRect = mReckten

                // With the corner at (300, 100) and a 40 by 40 icon, the rectangle spans 280 to
                // 320 horizontally and 80 to 120 vertically. iconWidth / 2 is integer division, so
                // an odd width loses half a pixel.
                areaRect.left = (rt_x - (iconWidth / 2)).toInt()
                areaRect.right =
                    (rt_x + (iconWidth / 2)).toInt()
                areaRect.top = (rt_y - (iconHeight / 2)).toInt()
                areaRect.bottom =
                    (rt_y + (iconHeight / 2)).toInt()

            }

            canvas.restore()


        }
    }

    /**
     * Returns the rotation of startMatrix in degrees. Android's rotation matrix stores −s·sinθ in
     * MSKEW_X and s·cosθ in MSCALE_X, so atan2 yields −θ and the negation returns θ: a snapshot
     * rotated 30 degrees gives 30. The result lies in (−180, 180], and the pinch code adds 360 to
     * negative values.
     */
    private fun getCurrentAngle(): Float {
        startMatrix.getValues(matrixBuf)
        val skewX = matrixBuf[Matrix.MSKEW_X].toDouble()
        startMatrix.getValues(matrixBuf)
        return Math.toDegrees(-Math.atan2(skewX, matrixBuf[Matrix.MSCALE_X].toDouble())).toFloat()
    }

    /**
     * Buffer reused by getCurrentAngle.
     */
    var matrixBuf = FloatArray(9)


    val borderPaint: Paint

    /**
     * In the selected branch of onTouchEvent this detector receives every event. In the other
     * branch it receives only events inside the sticker's outline.
     */
    val gestureDetector: GestureDetector

    companion object {

        /**
         * Returns the distance between the first two pointers, so pointers at (0, 0) and (3, 4)
         * give 5. Returns 0 for a null event or a single pointer.
         */
        fun getPointerDistance(event: MotionEvent?): Float {
            if (event != null && event.pointerCount >= 2) {
                val x = event.getX(0)
                val y = event.getY(0)
                val x2 = event.getX(1)
                val y2 = event.getY(1)
                val dx = x.toDouble() - x2
                val dy = y.toDouble() - y2
                return Math.sqrt(dy * dy + dx * dx).toFloat()
            }
            return 0f
        }

        /**
         * Returns the direction from the second pointer to the first in degrees, in (−180, 180],
         * with y growing downward. Pointer 0 at (10, 10) and pointer 1 at (0, 0) give 45. Returns
         * 0 for a null event or a single pointer.
         */
        fun getPointerAngle(event: MotionEvent?): Float {
            if (event != null && event.pointerCount >= 2) {
                val x = event.getX(0)
                val y = event.getY(0)
                val x2 = event.getX(1)
                val y2 = event.getY(1)


                return Math.toDegrees(Math.atan2(y.toDouble() - y2, x.toDouble() - x2)).toFloat()

            }
            return 0f
        }

        /**
         * Tests only the first pointer, with inclusive edges, so a touch exactly on the right or
         * bottom border counts as inside. Throws when given a null rect.
         */
        fun isTouchInRect(event: MotionEvent, rect: Rect?): Boolean {
            val left = rect!!.left
            val right = rect.right
            val top = rect.top
            val bottom = rect.bottom

            val x = event.getX(0)
            val y = event.getY(0)

            return x >= left && x <= right && y >= top && y <= bottom
        }

        /**
         * Resets both matrices, installs the bitmap and builds the starting transform: a uniform
         * scale about the origin, a translation to (leftTopX, leftTopY) and a rotation about the
         * center of the requested box. Each step goes to both matrices. A null bitmap clears
         * mBitmap, leaves both matrices at identity and requests no redraw. A width or height of 0
         * selects the default scale.
         */
        fun applyBitmap(
            stickerView: StickerView, bitmap: Bitmap?, width: Int = 0, height: Int = 0,
            leftTopX: Int = 0, leftTopY: Int = 0, rotation: Float = 0f
        ) {
            val bmMatrix = stickerView.bitmapMatrix
            bmMatrix.reset()
            stickerView.shadowBitmapMatrix.reset()

            stickerView.mBitmap = bitmap
            bitmap?.let { bm ->
                Math.hypot(bm.width.toDouble(), bm.height.toDouble())
                stickerView.mBitmap?.let { current ->
                    val baseSize = 0f
                    if (current.width >= current.height) {
                        val max = baseSize / 8f
                        stickerView.minScale = if (current.width < max) 1f else (max * 1f) / current.width
                        stickerView.maxScale = if (current.width > 0) 2f else (baseSize * 2f) / current.width
                    } else {
                        val max = baseSize / 8f
                        stickerView.minScale =
                            if (current.height < max) 1f else (max * 1f) / current.height
                        stickerView.maxScale = if (current.height > 0) 2f else (baseSize * 2f) / current.height
                    }
                }
                // The icon drawable is turned into a bitmap only to read its size. If the drawable
                // comes back null, iconWidth and iconHeight keep their previous values.
                val byIdDrawable = DrawableResources.getDrawable(stickerView.context, 2131231388)
                val bitmap2 = byIdDrawable?.let { BitmapUtil.toBitmap(it) }
                bitmap2?.let {
                    stickerView.iconWidth = (1f * it.width).toInt()
                    stickerView.iconHeight = (1f * it.height).toInt()
                }
                val safeWidth = if (width == 0) bm.width else width
                val safeHeight = if (height == 0) bm.height else height
                // A requested size becomes a ratio to the bitmap's own size, and 0 falls back to
                // the mean of minScale and maxScale.
                val scaleX = if (width == 0) (stickerView.minScale + stickerView.maxScale) / 2f else safeWidth.toFloat() / bm.width
                val scaleY = if (height == 0) (stickerView.minScale + stickerView.maxScale) / 2f else safeHeight.toFloat() / bm.height


                // The larger ratio wins, so the uniformly scaled bitmap covers the requested box
                // in both directions. A 200 by 100 bitmap asked for 100 by 100 gets max(0.5, 1.0)
                // = 1 and stays 200 by 100.
                val scale = Math.max(scaleX, scaleY)
                bmMatrix.preScale(scale, scale, 0F, 0F)

                val safeLeftTopX = if (leftTopX == 0) 0 else leftTopX
                val safeLeftTopY = if (leftTopY == 0) 0 else leftTopY

                // The translation and rotation are posted after the pre-scale, so the pivot is in
                // view coordinates. A 100 by 100 box at (20, 30) rotates about (70, 80).
                bmMatrix.postTranslate(safeLeftTopX.toFloat(), safeLeftTopY.toFloat())
                bmMatrix.postRotate(
                    rotation,
                    safeWidth / 2f + leftTopX,
                    safeHeight / 2f + leftTopY
                )

                // Repeating the same three steps on the shadow matrix leaves the two matrices
                // equal at this point.
                stickerView.shadowBitmapMatrix.preScale(scale, scale, 0F, 0F)

                stickerView.shadowBitmapMatrix.postTranslate(
                    if (leftTopX == 0) 0F else leftTopX.toFloat(),
                    if (leftTopY == 0) 0F else leftTopY.toFloat()
                )
                stickerView.shadowBitmapMatrix.postRotate(
                    rotation,
                    safeWidth / 2f + leftTopX,
                    safeHeight / 2f + leftTopY
                )
                stickerView.invalidate()
            }
        }
    }

    /**
     * Two paths. When this view is selected and the current type allows editing, the event drives
     * the matrices and is always consumed. Otherwise it is forwarded to the editor activity and
     * consumed only if a bitmap exists and the first pointer lies inside its transformed outline.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val currentAreaRect = mReckten

        if (id == PuzzleState.selectedId &&
            (PuzzleState.currentType == ElementType.NONE || PuzzleState.currentType == ElementType.STICKER ||
                    PuzzleState.currentType == ElementType.STICKER_PHOTO || PuzzleState.currentType == ElementType.BACKGROUND)
        ) {
            // The gesture detector sees every event first, including those that the BACKGROUND
            // checks below return on early.
            gestureDetector.onTouchEvent(event)
            val action = event.actionMasked
            getCurrentSize()

            // rotationPivot is refreshed only on ACTION_POINTER_DOWN, so scaling and rotation
            // during one pinch share a fixed center.
            val pivot = rotationPivot
            val matrix = bitmapMatrix

            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    // For BACKGROUND the matrices stay untouched, and the selection-border update
                    // after the when block is skipped.
                    if (PuzzleState.currentType == ElementType.BACKGROUND)
                        return true

                    if (!downInTopRight) {
                        downInTopRight = isTouchInRect(event, currentAreaRect)
                    }

                    if (scaling) {
                        // A pinch update needs two pointers, because getPointerDistance and
                        // getPointerAngle return 0 otherwise.
                        if (event.pointerCount > 1) {
                            val id0 = event.getPointerId(0)
                            val id1 = event.getPointerId(1)
                            val dist = getPointerDistance(event)
                            val angle = getPointerAngle(event)

                            // s0 is the ratio to the pointer distance at ACTION_POINTER_DOWN:
                            // fingers 200 px apart at the start and 300 px apart now scale the
                            // snapshot by 1.5.
                            val s0 = dist / startDistance

                            val newM = tempMatrix
                            newM.set(startMatrix)
                            newM.postScale(s0, s0, pivot.x, pivot.y)

                            val newM2 = tempMatrix2
                            newM2.set(startMatrix2)
                            newM2.postScale(s0, s0, pivot.x, pivot.y)

                            // angle0 is the turn since the gesture began. The total rotation for
                            // the snap test is baseAngle plus angle1, each wrapped into 0 to 360,
                            // and the sum is wrapped once more. Since both parts stay below 360,
                            // one subtraction suffices.
                            var angle0 = (angle - startAngle)
                            if (baseAngle < 0) {
                                baseAngle += 360f
                            }
                            if (baseAngle > 360f) {
                                baseAngle -= 360f
                            }
                            var angle1 = if (angle0 < 0) angle0 + 360f else angle0
                            if (angle1 > 360f) {
                                angle1 -= 360f
                            }

                            var angleSum = baseAngle + angle1
                            if (angleSum > 360f) {
                                angleSum -= 360f
                            }

                            // snap the total angle to 0 or to a multiple of 45 degrees when close to it
                            var snapAngle = -1f
                            if (angleSum < 4f || angleSum > 356f) {
                                snapAngle = 0f
                            } else if (angleSum > 41f && angleSum < 49f) {
                                snapAngle = 45f
                            } else if (angleSum > 86f && angleSum < 94f) {
                                snapAngle = 90f
                            } else if (angleSum > 131f && angleSum < 139f) {
                                snapAngle = 135f
                            } else if (angleSum > 176f && angleSum < 184f) {
                                snapAngle = 180f
                            } else if (angleSum > 221f && angleSum < 229f) {
                                snapAngle = 225f
                            } else if (angleSum > 266f && angleSum < 274f) {
                                snapAngle = 270f
                            } else if (angleSum > 311f && angleSum < 319f) {
                                snapAngle = 315f
                            }
                            // Each window is open and spans 4 degrees either side of its target.
                            // The correction changes only angle0, so the total lands exactly on
                            // the target. With baseAngle 30 and a turn of 57, the total is 87,
                            // which snaps to 90, so angle0 becomes 60. A total of 358 adds −358,
                            // which equals a further 2-degree turn.
                            if (snapAngle != -1f) {
                                angle0 += snapAngle - angleSum
                            }


                            // Scale and rotation are both applied about the same pivot, so the
                            // sticker's center stays in place during a pinch.
                            newM.postRotate(angle0, pivot.x, pivot.y)

                            newM2.postRotate(angle0, pivot.x, pivot.y)

                            matrix.set(newM)

                            shadowBitmapMatrix.set(newM2)
                            invalidate()

                        } else {
                            // While scaling is set but only one pointer remains, the move is
                            // handled as a drag.
                            translateWithTouch(event)
                            invalidate()
                        }
                    } else {
                        if (dragging) {
                            translateWithTouch(event)
                            invalidate()
                        }
                    }

                }

                // A touch that misses mReckten starts a drag from this raw position and matrix
                // snapshot. A touch on the corner area leaves dragging false here.
                MotionEvent.ACTION_DOWN -> {
                    if (PuzzleState.currentType == ElementType.BACKGROUND)
                        return true

                    event.actionIndex
                    verticalGuideShown = false
                    horizontalGuideShown = false
                    val ñatched = isTouchInRect(event, currentAreaRect)

                    if (!ñatched) {
                        dragging = true
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        startMatrix.set(matrix)
                        startMatrix2.set(shadowBitmapMatrix)
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (PuzzleState.currentType == ElementType.BACKGROUND)
                        return true

                    if (event.pointerCount == 2) {
                        val x = event.getX(0) - event.getX(1)
                        val y = event.getY(0) - event.getY(1)
                        val value = Math.sqrt((y * y + x * x).toDouble())
                    }
                    val angle = Math.toDegrees(
                        Math.atan2(
                            (event.getY(0) - event.getY(1)).toDouble(),
                            (event.getX(0) - event.getX(1)).toDouble()
                        )
                    )


                    // Entering pinch mode replaces the snapshots taken at ACTION_DOWN with the
                    // current matrices.
                    scaling = true
                    startMatrix.set(matrix)
                    startMatrix2.set(shadowBitmapMatrix)
                    val values = FloatArray(9)
                    matrix.getValues(values)
                    val px = event.getX(0) + (values[Matrix.MSCALE_X] * 0f + values[Matrix.MSKEW_X] * 0f + values[Matrix.MTRANS_X])
                    val py = event.getY(0) + (values[Matrix.MSKEW_Y] * 0f + values[Matrix.MSCALE_Y] * 0f + values[Matrix.MTRANS_Y])
                    touchMidPoint.set((px / 2), (py / 2))

                    startDistance = getPointerDistance(event)
                    startAngle = getPointerAngle(event)
                    // getCurrentAngle reads startMatrix, so this call must follow the snapshot
                    // taken above.
                    baseAngle = getCurrentAngle()
                    getMappedCenterPoint()
                    // Fills rotationPivot with the sticker's current center in view coordinates.
                    computeCenter(pivot)
                    // Pinch and drag are exclusive, and only ACTION_DOWN sets dragging again.
                    dragging = false
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    if (PuzzleState.currentType == ElementType.BACKGROUND)
                        return true

                    // Leaving pinch mode re-bases lastRawX and lastRawY on the current raw
                    // position.
                    scaling = false
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    // the first pointer was lifted: continue the drag from the remaining one
                    if (event.findPointerIndex(event.getPointerId(event.actionIndex)) == 0) {
                        // rawX describes pointer 0. With x0 = 100 and x1 = 160 in view
                        // coordinates, lastRawX becomes rawX + 60, which is the raw x of the
                        // pointer that stays down.
                        lastRawX -= event.getX(0) - event.getX(1)
                        lastRawY -= event.getY(0) - event.getY(1)
                    }
                }

                // Ends any gesture: both modes and the corner latch are cleared and both guides
                // are hidden, whether or not a snap was active.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (PuzzleState.currentType == ElementType.BACKGROUND)
                        return true
                    downInTopRight = false
                    dragging = false
                    scaling = false
                    verticalGuideShown = false
                    horizontalGuideShown = false

                    if (leftGuide != null) {
                        leftGuide!!.visibility = GONE
                    }

                    if (topGuide != null) {
                        topGuide!!.visibility = GONE
                    }

                    invalidate()
                }
            }

            // The listener must be an EditActivityCallbacks whose activity is an Edit1Activity, or
            // these casts throw. The border is refreshed after every handled event except the
            // BACKGROUND early returns.
            val listener = mOperationListener
            if (listener != null) {
                ((listener as EditActivityCallbacks).activity as Edit1Activity).updateSelectionBorder(this, true)
            }
            return true
        }

        // A touch this view does not handle itself is passed to the activity once, when
        // mEventCallbackListener is set.
        if (mEventCallbackListener != null && (PuzzleState.selectedId == -1 || id == PuzzleState.selectedId)) {
            // mEventCallbackListener carries the same cast requirement: an EditActivityCallbacks
            // whose activity is an Edit1Activity.
            Edit1Activity.dispatchEditorTouch(
                (mEventCallbackListener!! as EditActivityCallbacks).activity as Edit1Activity,
                event
            )
        }

        if (mEventCallbackListener != null && PuzzleState.selectedId != -1 && id != PuzzleState.selectedId) {
            Edit1Activity.dispatchEditorTouch(
                (mEventCallbackListener!! as EditActivityCallbacks).activity as Edit1Activity,
                event
            )
        }

        // The mBitmap check runs first, so isTouchInsideBounds never sees a null bitmap. Returning
        // false on ACTION_DOWN means Android delivers no further events of that gesture to this
        // view.
        return if (mBitmap == null || !isTouchInsideBounds(event)) {
            false
        } else {
            gestureDetector.onTouchEvent(event)
            true
        }
    }


    /**
     * Gesture modes. ACTION_DOWN outside the corner area sets dragging, ACTION_POINTER_DOWN sets
     * scaling and clears dragging, and ACTION_UP or ACTION_CANCEL clear both.
     */
    var scaling = false
    var dragging = false
    /**
     * The sticker's center in view coordinates, filled by computeCenter at ACTION_POINTER_DOWN.
     */
    var rotationPivot = PointF()

    // for drag
    var lastRawX: Float = 0f
    /**
     * Screen coordinates of the last processed drag position. translateWithTouch moves by the
     * difference from these and then stores the new values.
     */
    var lastRawY: Float = 0f


    // for rotation

    var baseAngle = 0f

    /**
     * Pointer angle and distance captured at ACTION_POINTER_DOWN; every pinch move compares
     * against them.
     */
    var startAngle = 0f
    var startDistance = 0f

    var touchMidPoint = PointF()

    /**
     * Applies View visibility constants to the guides. A verticalIndex of −1 or a hotizontalIndex
     * of −2 leaves that guide unchanged, which cannot clash with VISIBLE, INVISIBLE or GONE
     * because those are non-negative. A null guide is skipped.
     */
    fun setGuideVisibility(verticalIndex: Int, hotizontalIndex: Int) {
        if (leftGuide != null && verticalIndex != -1) {
            leftGuide!!.visibility = verticalIndex
        }

        if (topGuide != null && hotizontalIndex != -2) {
            topGuide!!.visibility = hotizontalIndex
        }

    }

    /**
     * The bitmap-to-view transform used for drawing, hit testing, snapping and centering. Every
     * change made to it in this class is also made to shadowBitmapMatrix, which is a var and can
     * be replaced from outside.
     */
    val bitmapMatrix = Matrix()
    var shadowBitmapMatrix = Matrix()


    /**
     * Returns the displayed size of the sticker as (width, height): the bitmap size times
     * getCurrentScale times the scale entries of the view's own transform from View.getMatrix. For
     * an untransformed view, a 200 by 100 bitmap at scale 1.5 gives (300, 150) at any rotation.
     * Throws while mBitmap is null.
     */
    fun getCurrentSize(): FloatArray {
        val values = FloatArray(9)
        matrix.getValues(values)
        val resutantWidth = (values[Matrix.MSCALE_X] * mBitmap!!.width) * getCurrentScale()
        val resultantHeight = (values[Matrix.MSCALE_Y] * mBitmap!!.height) * getCurrentScale()
        return floatArrayOf(resutantWidth, resultantHeight)
    }


    /**
     * mapPoint overwrites the point it receives, so the bitmap-space center from getCenterPoint is
     * replaced by the mapped point before it is returned.
     */
    private fun getMappedCenterPoint(): PointF {
        val centerPoint = getCenterPoint()
        mapPoint(centerPoint, FloatArray(2), FloatArray(2))
        return centerPoint
    }

    /**
     * The returned point holds the translation entries of bitmapMatrix, which is where the
     * bitmap's (0, 0) corner lands in view coordinates.
     */
    private fun getCurrentTrans(): FloatArray {

        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        val point = floatArrayOf(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])

        val values2 = FloatArray(9)
        val currentSize = getCurrentSize()

        // copy of the bitmap matrix
        val buffer = MatrixHolder.values
        bitmapMatrix.getValues(buffer)
        val mat = Matrix()
        mat.setValues(buffer)
        mat.preRotate(
            -currentRotation,
            point[0] + currentSize[0] / 2f,
            point[1] + currentSize[1] / 2f
        )
        mat.getValues(values2)


        return point
    }

    /**
     * Finishes a drag step by moving both matrices so that the values recorded by the snap methods
     * land on their targets. The shift applies only while AppConfig.isEnabled and only inside an
     * open 1.5-pixel window, narrower than the 2-pixel recording window. A recorded 101 against a
     * target of 100 moves the sticker by −1. With no snap recorded both fields are 0, so the shift
     * is 0.
     */
    fun applySnap() {
        computeCenter(PointF())
        mapPoint(mappedCenter, tempArr1, tempArr2)

        var finalTransX = 0f
        var finalTransY = 0f

        // for horizontal snap
        val dXOfHorizontal = snapValueX
        val dYOfHorizontal = snapTargetX

        if (AppConfig.isEnabled) {
            if (dXOfHorizontal < dYOfHorizontal + 1.5f && dXOfHorizontal > dYOfHorizontal - 1.5f) {
                finalTransX = dYOfHorizontal - dXOfHorizontal
            }
            if (snapValueY < snapTargetY + 1.5f && snapValueY > snapTargetY - 1.5f) {
                finalTransY = snapTargetY - snapValueY
            }
        }

        bitmapMatrix.postTranslate(finalTransX, finalTransY)
        shadowBitmapMatrix.postTranslate(finalTransX, finalTransY)


    }

    /**
     * Places the vertical guide at x = leftPosition, raises it above its siblings, colors it and
     * mirrors isShow in verticalGuideShown. leftGuide!! throws if the guide is unset, even when
     * the call only hides it.
     */
    fun showLeftGuide(leftPosition: Int, isShow: Boolean) {
        setGuideVisibility(if (isShow) VISIBLE else GONE, -2)
        leftGuide!!.x = leftPosition.toFloat()
        leftGuide!!.bringToFront()
        leftGuide!!.setBackgroundColor(context.getColor(2131099815))
        verticalGuideShown = isShow
    }


    /**
     * The horizontal counterpart moves topGuide to y = topPostion and records
     * horizontalGuideShown. topGuide must be set.
     */
    fun showTopGuide(topPostion: Int, isShow: Boolean) {
        setGuideVisibility(-1, if (isShow) VISIBLE else GONE)
        topGuide!!.y = topPostion.toFloat()
        topGuide!!.bringToFront()
        topGuide!!.setBackgroundColor(context.getColor(2131099815))
        horizontalGuideShown = isShow
    }


    /**
     * Called by translateWithTouch with the parent view and the sticker's center x. Works out the
     * leftmost and rightmost rotated x, then tests edges and center in a fixed priority order
     * against each other target's start, end and middle, and against the parent's center, x and
     * width. Each test uses an open 2-pixel window. The first hit records the pair, shows the
     * guide and returns.
     */
    fun snapHorizontal(stickerView: View, transX: Float) {
        val centerX = transX
        val angle = -currentRotation
        // currentRotation has the opposite sign to the visual rotation, so negating it and adding
        // 360 to negative values gives the sticker's rotation in [0, 360).
        val rotation = if (angle < 0) 360 + angle else angle
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // These are the x coordinates of the transformed corners (0, 0), (w, 0), (0, h) and (w,
        // h).
        val pt1 =
            values[Matrix.MSCALE_X] * 0f + values[Matrix.MSKEW_X] * 0f + values[Matrix.MTRANS_X]
        val pt2 =
            values[Matrix.MSCALE_X] * mBitmap!!.width + values[Matrix.MSKEW_X] * 0f + values[Matrix.MTRANS_X]
        val pt3 =
            values[Matrix.MSCALE_X] * 0f + values[Matrix.MSKEW_X] * mBitmap!!.height + values[Matrix.MTRANS_X]
        val pt4 =
            values[Matrix.MSCALE_X] * mBitmap!!.width + values[Matrix.MSKEW_X] * mBitmap!!.height + values[Matrix.MTRANS_X]

        // Picks the leftmost and rightmost x by quadrant. At 30 degrees, a 100 by 100 bitmap at
        // scale 1 with no translation gives pt3 = −50 and pt2 ≈ 86.6, which become leftPt and
        // rightPt. Above 270 degrees the defaults pt1 and pt4 apply.
        var leftPt = pt1
        var rightPt = pt4
        if (rotation >= 0.0 && rotation <= 90.0) {
            leftPt = pt3
            rightPt = pt2
        } else if (rotation >= 90.0 && rotation <= 180.0) {
            leftPt = pt4
            rightPt = pt1
        } else if (rotation >= 180.0 && rotation <= 270.0) {
            leftPt = pt2
            rightPt = pt3
        }

        // Entries keyed by this view's id are skipped. A target that matches nothing resets the
        // pair to 0 and hides the guide before the next target is tried, so only a match ends the
        // search. If every other target misses, the loop ends with no snap recorded.
        for ((key, stickerSnap) in PuzzleState.snapTargets) {
            if (key != this.id) {
                val centerOfSnapTarget =
                    (stickerSnap.endX - stickerSnap.startX) / 2f + stickerSnap.startX
                if (leftPt > stickerSnap.startX - 2f && leftPt < stickerSnap.startX + 2f) {
                    snapValueX = leftPt
                    snapTargetX = stickerSnap.startX
                    showLeftGuide(stickerSnap.startX.toInt(), true)
                    return
                } else if (leftPt > stickerSnap.endX - 2f && leftPt < stickerSnap.endX + 2f) {
                    snapValueX = leftPt
                    snapTargetX = stickerSnap.endX
                    showLeftGuide(stickerSnap.endX.toInt(), true)
                    return
                } else if (rightPt > stickerSnap.startX - 2f && rightPt < stickerSnap.startX + 2f) {
                    snapValueX = rightPt
                    snapTargetX = stickerSnap.startX
                    showLeftGuide(stickerSnap.startX.toInt(), true)
                    return
                } else if (rightPt > stickerSnap.endX - 2f && rightPt < stickerSnap.endX + 2f) {
                    snapValueX = rightPt
                    snapTargetX = stickerSnap.endX
                    showLeftGuide(stickerSnap.endX.toInt(), true)
                    return
                } else if (centerX > centerOfSnapTarget - 2f && centerX < centerOfSnapTarget + 2f) {
                    snapValueX = centerX
                    snapTargetX = centerOfSnapTarget
                    showLeftGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (leftPt > centerOfSnapTarget - 2f && leftPt < centerOfSnapTarget + 2f) {
                    snapValueX = leftPt
                    snapTargetX = centerOfSnapTarget
                    showLeftGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (rightPt > centerOfSnapTarget - 2f && rightPt < centerOfSnapTarget + 2f) {
                    snapValueX = rightPt
                    snapTargetX = centerOfSnapTarget
                    showLeftGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (centerX > stickerSnap.startX - 2f && centerX < stickerSnap.startX + 2f) {
                    snapValueX = centerX
                    snapTargetX = stickerSnap.startX
                    showLeftGuide(stickerSnap.startX.toInt(), true)
                    return
                } else if (centerX > stickerSnap.endX - 2f && centerX < stickerSnap.endX + 2f) {
                    snapValueX = centerX
                    snapTargetX = stickerSnap.endX
                    showLeftGuide(stickerSnap.endX.toInt(), true)
                    return
                } else if (centerX > stickerView.width / 2f - 2f && centerX < stickerView.width / 2f + 2f) {
                    snapValueX = centerX
                    snapTargetX = stickerView.width / 2f
                    showLeftGuide((stickerView.width / 2), true)
                    return
                } else if (centerX > stickerView.x - 2f && centerX < stickerView.x + 2f) {
                    snapValueX = centerX
                    snapTargetX = stickerView.x
                    showLeftGuide(stickerView.x.toInt(), true)
                    return
                } else if (centerX > stickerView.width - 2f && centerX < stickerView.width + 2f) {
                    snapValueX = centerX
                    snapTargetX = stickerView.width.toFloat()
                    // Guides for the parent's right edge are drawn at width − 3, while the
                    // recorded target stays at width.
                    showLeftGuide(stickerView.width - 3, true)
                    return
                } else if (leftPt > stickerView.x - 2f && leftPt < stickerView.x + 2f) {
                    snapValueX = leftPt
                    snapTargetX = stickerView.x
                    showLeftGuide(stickerView.x.toInt(), true)
                    return
                } else if (rightPt > stickerView.width - 2f && rightPt < stickerView.width + 2f) {
                    snapValueX = rightPt
                    snapTargetX = stickerView.width.toFloat()
                    showLeftGuide(stickerView.width - 3, true)
                    return
                } else if (rightPt > (stickerView.width / 2) - 2f && rightPt < (stickerView.width / 2) + 2f) {
                    snapValueX = rightPt
                    snapTargetX = (stickerView.width / 2).toFloat()
                    showLeftGuide((stickerView.width / 2), true)
                    return
                } else if (leftPt > (stickerView.width / 2) - 2f && leftPt < (stickerView.width / 2) + 2f) {
                    snapValueX = leftPt
                    snapTargetX = (stickerView.width / 2).toFloat()
                    showLeftGuide((stickerView.width / 2), true)
                    return
                } else {
                    snapValueX = 0f
                    snapTargetX = 0f
                    showLeftGuide((stickerView.width / 2), false)
                }
            }
        }

        // With exactly one entry in the map, only the parent's center, left and right lines are
        // tested; the loop skips that entry when it is this view's own. With an empty map neither
        // part runs, so the previous pair and guide state stay as they were.
        if (PuzzleState.snapTargets.size == 1) {
            // sXO holds half the parent's width, truncated to an integer.
            val sXO = (stickerView.width / 2)
            val angle = -currentRotation
            val rotation = if (angle < 0) 360 + angle else angle
            val values = FloatArray(9)
            bitmapMatrix.getValues(values)
            val pt1 = values[Matrix.MSCALE_X] * 0f + values[Matrix.MSKEW_X] * 0f +
                    values[Matrix.MTRANS_X]
            val pt2 =
                values[Matrix.MSCALE_X] * mBitmap!!.width + values[Matrix.MSKEW_X] * 0f + values[Matrix.MTRANS_X]
            val pt3 =
                values[Matrix.MSCALE_X] * 0f + values[Matrix.MSKEW_X] * mBitmap!!.height + values[Matrix.MTRANS_X]
            val pt4 =
                values[Matrix.MSCALE_X] * mBitmap!!.width + values[Matrix.MSKEW_X] * mBitmap!!.height + values[Matrix.MTRANS_X]

            var leftPt = pt1
            var rightPt = pt4

            if (rotation >= 0.0 && rotation <= 90.0) {
                leftPt = pt3
                rightPt = pt2
            } else if (rotation >= 90.0 && rotation <= 180.0) {
                leftPt = pt4
                rightPt = pt1
            } else if (rotation >= 180.0 && rotation <= 270.0) {
                leftPt = pt2
                rightPt = pt3
            }
            if (centerX > stickerView.width / 2f - 2f && centerX < stickerView.width / 2f + 2f) {
                snapValueX = centerX
                snapTargetX = stickerView.width / 2f
                showLeftGuide(sXO, true)
            } else if (centerX > stickerView.x - 2f && centerX < stickerView.x + 2f) {
                snapValueX = centerX
                snapTargetX = stickerView.x
                showLeftGuide(stickerView.x.toInt(), true)
            } else if (centerX > stickerView.width - 2f && centerX < stickerView.width + 2f) {
                snapValueX = centerX
                snapTargetX = stickerView.width.toFloat()
                showLeftGuide(stickerView.width - 3, true)
            } else if (leftPt > stickerView.x - 2f && leftPt < stickerView.x + 2f) {
                snapValueX = leftPt
                snapTargetX = stickerView.x
                showLeftGuide(stickerView.x.toInt(), true)
            } else if (rightPt > stickerView.width - 2f && rightPt < stickerView.width + 2f) {
                snapValueX = rightPt
                snapTargetX = stickerView.width.toFloat()
                showLeftGuide(stickerView.width - 3, true)
            } else if (rightPt > sXO - 2f && rightPt < sXO + 2f) {
                snapValueX = rightPt
                snapTargetX = sXO.toFloat()
                showLeftGuide(sXO, true)
            } else if (leftPt > sXO - 2f && leftPt < sXO + 2f) {
                snapValueX = leftPt
                snapTargetX = sXO.toFloat()
                showLeftGuide(sXO, true)
            } else {
                snapValueX = 0f
                snapTargetX = 0f
                showLeftGuide(sXO, false)
            }
        }
    }

    /**
     * Decodes the resource and installs it through applyBitmap with every default: the default
     * scale, placement at the origin and no rotation. A decode that returns null leaves the view
     * without a bitmap.
     */
    override fun setImageResource(resId: Int) {
        applyBitmap(this, BitmapFactory.decodeResource(resources, resId))
    }

    fun setGradientEnabled(isGradient: Boolean) {}

    fun setImage(color: Int) {}

    fun setParentTouch(isParentTouch: Boolean) {}

    /**
     * Lets a caller set the corner latch that onTouchEvent otherwise sets during ACTION_MOVE.
     */
    fun setInTopRight(inTopRight: Boolean) {
        downInTopRight = inTopRight
    }

    fun setOperationListener(listener: ElementListener?) {
        mOperationListener = listener
    }


    /**
     * Vertical twin of snapHorizontal, where transX carries the sticker's center y. The topmost
     * and bottommost rotated corners and the center are compared with each target's startY, endY
     * and middle, then with the parent's center, y and height, in that order. Results go to
     * snapValueY and snapTargetY, and topGuide is positioned.
     */
    fun snapVertical(stickerView: View, transX: Float) {
        val centerY = transX
        val angle = -currentRotation
        val rotation = if (angle < 0) 360 + angle else angle
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // These are the y coordinates of the same four corners.
        val pt1 =
            values[Matrix.MSKEW_Y] * 0f + values[Matrix.MSCALE_Y] * 0f + values[Matrix.MTRANS_Y]
        val pt2 =
            values[Matrix.MSKEW_Y] * mBitmap!!.width + values[Matrix.MSCALE_Y] * 0f + values[Matrix.MTRANS_Y]
        val pt3 =
            values[Matrix.MSKEW_Y] * 0f + values[Matrix.MSCALE_Y] * mBitmap!!.height + values[Matrix.MTRANS_Y]
        val pt4 =
            values[Matrix.MSKEW_Y] * mBitmap!!.width + values[Matrix.MSCALE_Y] * mBitmap!!.height + values[Matrix.MTRANS_Y]

        // At 30 degrees, y at (w, 0) grows by s·sin30·w, so (0, 0) is the top and (w, h) the
        // bottom. Above 270 degrees the defaults pt2 and pt3 apply.
        var upperPt = pt2
        var lowerPt = pt3
        if (rotation >= 0.0 && rotation <= 90.0) {
            upperPt = pt1
            lowerPt = pt4
        } else if (rotation >= 90.0 && rotation <= 180.0) {
            upperPt = pt3
            lowerPt = pt2
        } else if (rotation >= 180.0 && rotation <= 270.0) {
            upperPt = pt4
            lowerPt = pt1
        }

        for ((key, stickerSnap) in PuzzleState.snapTargets) {
            if (key != this.id) {
                val centerOfSnapTarget =
                    (stickerSnap.endY - stickerSnap.startY) / 2f + stickerSnap.startY
                if (upperPt > stickerSnap.startY - 2f && upperPt < stickerSnap.startY + 2f) {
                    snapValueY = upperPt
                    snapTargetY = stickerSnap.startY
                    showTopGuide(stickerSnap.startY.toInt(), true)
                    return
                } else if (upperPt > stickerSnap.endY - 2f && upperPt < stickerSnap.endY + 2f) {
                    snapValueY = upperPt
                    snapTargetY = stickerSnap.endY
                    showTopGuide(stickerSnap.endY.toInt(), true)
                    return
                } else if (lowerPt > stickerSnap.startY - 2f && lowerPt < stickerSnap.startY + 2f) {
                    snapValueY = lowerPt
                    snapTargetY = stickerSnap.startY
                    showTopGuide(stickerSnap.startY.toInt(), true)
                    return
                } else if (lowerPt > stickerSnap.endY - 2f && lowerPt < stickerSnap.endY + 2f) {
                    snapValueY = lowerPt
                    snapTargetY = stickerSnap.endY
                    showTopGuide(stickerSnap.endY.toInt(), true)
                    return
                } else if (centerY > centerOfSnapTarget - 2f && centerY < centerOfSnapTarget + 2f) {
                    snapValueY = centerY
                    snapTargetY = centerOfSnapTarget
                    showTopGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (upperPt > centerOfSnapTarget - 2f && upperPt < centerOfSnapTarget + 2f) {
                    snapValueY = upperPt
                    snapTargetY = centerOfSnapTarget
                    showTopGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (lowerPt > centerOfSnapTarget - 2f && lowerPt < centerOfSnapTarget + 2f) {
                    snapValueY = lowerPt
                    snapTargetY = centerOfSnapTarget
                    showTopGuide(centerOfSnapTarget.toInt(), true)
                    return
                } else if (centerY > stickerSnap.startY - 2f && centerY < stickerSnap.startY + 2f) {
                    snapValueY = centerY
                    snapTargetY = stickerSnap.startY
                    showTopGuide(stickerSnap.startY.toInt(), true)
                    return
                } else if (centerY > stickerSnap.endY - 2f && centerY < stickerSnap.endY + 2f) {
                    snapValueY = centerY
                    snapTargetY = stickerSnap.endY
                    showTopGuide(stickerSnap.endY.toInt(), true)
                    return
                } else if (centerY > (stickerView.height / 2) - 2f && centerY < (stickerView.height / 2) + 2f) {
                    snapValueY = centerY
                    snapTargetY = (stickerView.height / 2).toFloat()
                    showTopGuide((stickerView.height / 2), true)
                    return
                } else if (centerY > stickerView.y - 2f && centerY < stickerView.y + 2f) {
                    snapValueY = centerY
                    snapTargetY = stickerView.y
                    showTopGuide(stickerView.y.toInt(), true)
                    return
                } else if (centerY > stickerView.height - 2f && centerY < stickerView.height + 2f) {
                    snapValueY = centerY
                    snapTargetY = stickerView.height.toFloat()
                    showTopGuide(stickerView.height - 3, true)
                    return
                } else if (upperPt > stickerView.y - 2f && upperPt < stickerView.y + 2f) {
                    snapValueY = upperPt
                    snapTargetY = stickerView.y
                    // The guide for the parent's top is drawn 2 pixels below the recorded target.
                    showTopGuide((stickerView.y + 2f).toInt(), true)
                    return
                } else if (lowerPt > stickerView.height - 2f && lowerPt < stickerView.height + 2f) {
                    snapValueY = lowerPt
                    snapTargetY = stickerView.height.toFloat()
                    showTopGuide(stickerView.height - 3, true)
                    return
                } else if (lowerPt > (stickerView.height / 2) - 2f && lowerPt < (stickerView.height / 2) + 2f) {
                    snapValueY = lowerPt
                    snapTargetY = (stickerView.height / 2).toFloat()
                    showTopGuide((stickerView.height / 2), true)
                    return
                } else if (upperPt > (stickerView.height / 2) - 2f && upperPt < (stickerView.height / 2) + 2f) {
                    snapValueY = upperPt
                    snapTargetY = (stickerView.height / 2).toFloat()
                    showTopGuide((stickerView.height / 2), true)
                    return
                } else {
                    snapValueY = 0f
                    snapTargetY = 0f
                    showTopGuide((stickerView.height / 2), false)
                }
            }
        }

        if (PuzzleState.snapTargets.size == 1) {
            // sXO here holds half the parent's height, truncated to an integer.
            val sXO = (stickerView.height / 2)
            val values = FloatArray(9)
            bitmapMatrix.getValues(values)
            val angle = -currentRotation
            val rotation = if (angle < 0) 360 + angle else angle
            val pt1 =
                values[Matrix.MSKEW_Y] * 0f + values[Matrix.MSCALE_Y] * 0f + values[Matrix.MTRANS_Y]
            val pt2 =
                values[Matrix.MSKEW_Y] * mBitmap!!.width + values[Matrix.MSCALE_Y] * 0f + values[Matrix.MTRANS_Y]
            val pt3 =
                values[Matrix.MSKEW_Y] * 0f + values[Matrix.MSCALE_Y] * mBitmap!!.height + values[Matrix.MTRANS_Y]
            val pt4 =
                values[Matrix.MSKEW_Y] * mBitmap!!.width + values[Matrix.MSCALE_Y] * mBitmap!!.height + values[Matrix.MTRANS_Y]

            var upperPt = pt2
            var lowerPt = pt3

            if (rotation >= 0.0 && rotation <= 90.0) {
                upperPt = pt1
                lowerPt = pt4
            } else if (rotation >= 90.0 && rotation <= 180.0) {
                upperPt = pt3
                lowerPt = pt2
            } else if (rotation >= 180.0 && rotation <= 270.0) {
                upperPt = pt4
                lowerPt = pt1
            }
            if (centerY > sXO - 2f && centerY < sXO + 2f) {
                snapValueY = centerY
                snapTargetY = sXO.toFloat()
                showTopGuide(sXO, true)
            } else if (centerY > stickerView.y - 2f && centerY < stickerView.y + 2f) {
                snapValueY = centerY
                snapTargetY = stickerView.y
                showTopGuide(stickerView.y.toInt(), true)
            } else if (centerY > stickerView.height - 2f && centerY < stickerView.height + 2f) {
                snapValueY = centerY
                snapTargetY = stickerView.height.toFloat()
                showTopGuide(stickerView.height - 3, true)
            } else if (upperPt > stickerView.y - 2f && upperPt < stickerView.y + 2f) {
                snapValueY = upperPt
                snapTargetY = stickerView.y
                showTopGuide(stickerView.y.toInt(), true)
            } else if (lowerPt > stickerView.height - 2f && lowerPt < stickerView.height + 2f) {
                snapValueY = lowerPt
                snapTargetY = stickerView.height.toFloat()
                showTopGuide(stickerView.height - 3, true)
            } else if (lowerPt > sXO - 2f && lowerPt < sXO + 2f) {
                snapValueY = lowerPt
                snapTargetY = sXO.toFloat()
                showTopGuide(sXO, true)
            } else if (upperPt > sXO - 2f && upperPt < sXO + 2f) {
                snapValueY = upperPt
                snapTargetY = sXO.toFloat()
                showTopGuide(sXO, true)
            } else {
                snapValueY = 0f
                snapTargetY = 0f
                showTopGuide(sXO, false)
            }
        }
    }

    /**
     * Point-in-quadrilateral test by areas. Heron's formula gives the four triangles formed by the
     * first pointer and each side, and their sum is compared with a·b, two adjacent side lengths
     * whose product is the area of a rotated, uniformly scaled rectangle. Throws while mBitmap is
     * null.
     */
    fun isTouchInsideBounds(motionEvent: MotionEvent): Boolean {
        val currentImageVertices = FloatArray(9)
        bitmapMatrix.getValues(currentImageVertices)
        val imageCurrentTopLeftX = currentImageVertices[Matrix.MSCALE_X] * 0f +
                currentImageVertices[Matrix.MSKEW_X] * 0f +
                currentImageVertices[Matrix.MTRANS_X]
        val imageCurrentTopLeftY = currentImageVertices[Matrix.MSKEW_Y] * 0f +
                currentImageVertices[Matrix.MSCALE_Y] * 0f +
                currentImageVertices[Matrix.MTRANS_Y]

        val imageCurrentTopRightX = currentImageVertices[Matrix.MSCALE_X] * mBitmap!!.width +
                currentImageVertices[Matrix.MSKEW_X] * 0f +
                currentImageVertices[Matrix.MTRANS_X]
        val imageCurrentTopRightY = currentImageVertices[Matrix.MSKEW_Y] * mBitmap!!.width +
                currentImageVertices[Matrix.MSCALE_Y] * 0f +
                currentImageVertices[Matrix.MTRANS_Y]

        val imageCurrentBottomRightX = currentImageVertices[Matrix.MSCALE_X] * mBitmap!!.width +
                currentImageVertices[Matrix.MSKEW_X] * mBitmap!!.height +
                currentImageVertices[Matrix.MTRANS_X]
        val imageCurrentBottomRightY =
            currentImageVertices[Matrix.MSKEW_Y] * mBitmap!!.width +
                    currentImageVertices[Matrix.MSCALE_Y] * mBitmap!!.height +
                    currentImageVertices[Matrix.MTRANS_Y]

        val imageCurrentBottomLeftX = currentImageVertices[Matrix.MSCALE_X] * 0f +
                currentImageVertices[Matrix.MSKEW_X] * mBitmap!!.height +
                currentImageVertices[Matrix.MTRANS_X]
        val imageCurrentBottomLeftY =
            currentImageVertices[Matrix.MSKEW_Y] * 0f +
                    currentImageVertices[Matrix.MSCALE_Y] * mBitmap!!.height +
                    currentImageVertices[Matrix.MTRANS_Y]

        val vx = floatArrayOf(
            imageCurrentTopLeftX,
            imageCurrentTopRightX,
            imageCurrentBottomRightX,
            imageCurrentBottomLeftX
        )
        val vy = floatArrayOf(
            imageCurrentTopLeftY,
            imageCurrentTopRightY,
            imageCurrentBottomRightY,
            imageCurrentBottomLeftY
        )
        val motionX = motionEvent.getX(0)
        val motionY = motionEvent.getY(0)
        // a to d are the side lengths TL–TR, TR–BR, BL–BR and TL–BL.
        val a = Math.hypot((vx[0] - vx[1]).toDouble(), (vy[0] - vy[1]).toDouble())
        val b = Math.hypot((vx[1] - vx[2]).toDouble(), (vy[1] - vy[2]).toDouble())
        val c = Math.hypot((vx[3] - vx[2]).toDouble(), (vy[3] - vy[2]).toDouble())
        val d = Math.hypot((vx[0] - vx[3]).toDouble(), (vy[0] - vy[3]).toDouble())
        // e to h are the distances from the touch to each of the four corners.
        val e = Math.hypot((motionX - vx[0]).toDouble(), (motionY - vy[0]).toDouble())
        val f = Math.hypot((motionX - vx[1]).toDouble(), (motionY - vy[1]).toDouble())
        val g = Math.hypot((motionX - vx[2]).toDouble(), (motionY - vy[2]).toDouble())
        val h = Math.hypot((motionX - vx[3]).toDouble(), (motionY - vy[3]).toDouble())
        // Semi-perimeters for Heron's formula, area = √(s(s−x)(s−y)(s−z)), one for each triangle.
        val i = (a + e + f) / 2
        val j = (b + f + g) / 2
        val k = (c + g + h) / 2
        val l = (d + h + e) / 2
        val m: Double =
            Math.sqrt(i * (i - a) * (i - e) * (i - f)) + Math.sqrt(j * (j - b) * (j - f) * (j - g)) +
                    Math.sqrt(k * (k - c) * (k - g) * (k - h)) + Math.sqrt(l * (l - d) * (l - h) * (l - e))
        // For a 100 by 50 sticker, a touch at its center makes four triangles of 1250 each,
        // summing to 5000 = a·b. A touch 10 pixels above the middle of the top edge gives 500 +
        // 1250 + 3000 + 1250 = 6000.
        val n = a * b

        // the four triangle areas add up to the sticker's area only when the point lies inside it
        val eps = 0.5
        // The tolerance is an absolute 0.5 square pixels, whatever the sticker's size.
        return Math.abs(n - m) < eps
    }

    /**
     * Writes the midpoint of the transformed (0, 0) and (w, h) corners into point, which is the
     * sticker's center at any rotation. A 200 by 100 bitmap at scale 1 translated to (50, 20)
     * gives (150, 70).
     */
    fun computeCenter(point: PointF) {
        val currentStickerVertices = FloatArray(9)
        bitmapMatrix.getValues(currentStickerVertices)
        val stickerTopLeftX =
            currentStickerVertices[Matrix.MSCALE_X] * 0f + currentStickerVertices[Matrix.MSKEW_X] * 0f + currentStickerVertices[Matrix.MTRANS_X]
        val stickerTopLeftY =
            currentStickerVertices[Matrix.MSKEW_Y] * 0f + currentStickerVertices[Matrix.MSCALE_Y] * 0f + currentStickerVertices[Matrix.MTRANS_Y]
        val stickerBottomRightX =
            currentStickerVertices[Matrix.MSCALE_X] * mBitmap!!.width + currentStickerVertices[Matrix.MSKEW_X] * mBitmap!!.height + currentStickerVertices[Matrix.MTRANS_X]
        val stickerBottomRightY =
            currentStickerVertices[Matrix.MSKEW_Y] * mBitmap!!.width + currentStickerVertices[Matrix.MSCALE_Y] * mBitmap!!.height + currentStickerVertices[Matrix.MTRANS_Y]
        point.set(
            ((stickerTopLeftX + stickerBottomRightX) / 2),
            ((stickerTopLeftY + stickerBottomRightY) / 2)
        )
    }

    /**
     * Moves both matrices by the raw pointer travel since the last step. Snap detection uses the
     * center from before this step's move, and applySnap applies the correction afterwards. Any
     * exception, such as from a null guide or a parent that is not a View, is caught and printed,
     * and the whole step, including the lastRaw update, is skipped.
     */
    fun translateWithTouch(event: MotionEvent) {
        try {
            val mappedCenter = PointF()
            computeCenter(mappedCenter)
            val centerX = mappedCenter.x
            val centerY = mappedCenter.y
            val stickerParent = parent as View
            var diffX = 0f
            var diffY = 0f

            leftGuide!!.scaleX = 1 / AppConfig.defaultScale
            topGuide!!.scaleY = 1 / AppConfig.defaultScale

            if (AppConfig.isEnabled) {
                // The parent is passed so the snap methods can test against its width, height and
                // position.
                snapHorizontal(stickerParent, centerX)
                snapVertical(stickerParent, centerY)
            }

            // Raw travel is divided by AppConfig.defaultScale, whose inverse also scales the
            // guides above. 30 px of travel with a factor of 1.5 moves the sticker 20 px.
            if (verticalGuideShown) {
                diffX = ((event.rawX - lastRawX) / AppConfig.defaultScale)
            } else {
                diffX = ((event.rawX - lastRawX) / AppConfig.defaultScale)
            }

            if (horizontalGuideShown) {
                diffY = ((event.rawY - lastRawY) / AppConfig.defaultScale)
            } else {
                diffY = ((event.rawY - lastRawY) / AppConfig.defaultScale)
            }

            bitmapMatrix.postTranslate(diffX, diffY)
            shadowBitmapMatrix.postTranslate(diffX, diffY)
            applySnap()
            // The position is stored after the move, so the next step measures only new travel.
            lastRawX = event.rawX
            lastRawY = event.rawY
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds getCurrentTrans plus half of getCurrentSize in tempArr2 and maps it through the
     * view's own transform from View.getMatrix into sv. The result is then copied into p. For an
     * untransformed view with translation (50, 20) and size (200, 150), p becomes (150, 95).
     */
    fun mapPoint(p: PointF, sv: FloatArray, tempArr2: FloatArray) {
        val currentTrans = getCurrentTrans()
        val currentSize = getCurrentSize()
        val translationX = currentTrans[0]
        val width = currentSize[0]
        val translationY = currentTrans[1]
        val height = currentSize[1]
        val motionEventPointX = translationX + (width / 2)
        val motionEventPointY = translationY + (height / 2)
        val point = tempArr2
        point[0] = motionEventPointX
        point[1] = motionEventPointY

        val matrix = getMatrix()
        matrix.mapPoints(sv, point)

        p.set(sv[0], sv[1])

    }

    /**
     * Rotation of bitmapMatrix in degrees, with the opposite sign to getCurrentAngle. A sticker
     * turned 30 degrees clockwise on screen reports −30, because MSKEW_X holds −s·sin30. The snap
     * methods negate it back.
     */
    val currentRotation: Float
        get() {
            val values = FloatArray(9)
            bitmapMatrix.getValues(values)
            return Math.toDegrees(
                Math.atan2(
                    values[Matrix.MSKEW_X].toDouble(),
                    values[Matrix.MSCALE_X].toDouble()
                )
            ).toFloat()
        }


    /**
     * Uniform scale of bitmapMatrix, the length of its first column. For scale 2 and rotation 30,
     * MSCALE_X ≈ 1.732 and MSKEW_Y = 1, giving √(3 + 1) = 2, and the result is the same at any
     * angle.
     */
    private fun getCurrentScale(): Float {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y]
        return Math.sqrt((skewY * skewY + scaleX * scaleX).toDouble()).toFloat()
    }

}
