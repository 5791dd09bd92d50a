/*
 * Draws a bitmap sticker, with an optional shadow bitmap beneath it, through two matrices that
 * every transform in this class changes together. It turns touches on the selected sticker into
 * drag, pinch-scale-and-rotate or corner-scale steps. onTouchEvent snapshots the matrices on each
 * down. On each move it either calls moveSticker, which runs snapHorizontal and snapVertical
 * against AppConfig.itemMap and the parent's bounds, shows guide lines and lets applySnapOffset
 * nudge the result, or rebuilds scale and rotation from the snapshot with 45-degree angle
 * snapping. applyBitmap must set mBitmap first, since the geometry helpers dereference it with !!.
 */
package app.imageedit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import gesture.ViewGestureListener
import instagram.panocut.R
import instagram.panocut.enums.ElementType
import instagram.panocut.model.ElementPositionData
import instagram.panocut.utils.AppConfig

import resources.DrawableResources
import app.ui.util.AndroidUiUtils
import bitmaputils.BitmapUtil
import mathutils.MathUtils

/**
 * Only this constructor exists, taking an Activity as context and a null attribute set, so
 * instances are created in code. The bitmap arrives through applyBitmap or setImageResource.
 */
class StickerImageView(activity: Activity) : AppCompatImageView(activity, null) {

    /** What the current touch does to the sticker. */
    enum class Mode { NONE, DRAG, SCALE_ROTATE, TOP_LEFT_SCALE, TOP_RIGHT_SCALE, BOTTOM_LEFT_SCALE, BOTTOM_RIGHT_SCALE }

    var tintColor = 0

    /**
     * Screen centre of the sticker, written by onDraw only while this view is the selected
     * element. It is the midpoint of the mapped top-left and bottom-right corners.
     */
    var centerX = 0f

    var centerY = 0f
    var resetIsPhoto = 0


    var resetFlipX = 0

    /**
     * Edge or centre coordinate of this sticker that matched a vertical line in snapHorizontal.
     * Together with snapTargetX it gives applySnapOffset the gap to close, and both are 0 when
     * nothing matched.
     */
    var snapX = 0f


    var resetFlipY = 0

    /**
     * Horizontal line that snapVertical matched, paired with snapY the same way snapTargetX is
     * paired with snapX.
     */
    var snapTargetY = 0f

    var snapY = 0f

    /**
     * Touch lock written by setLock. A value of 1 stops the selected sticker from moving and makes
     * onTouchEvent return false after the gesture detector has seen the event. Any value other
     * than 0 also stops an unselected sticker from consuming touches inside its bounds.
     */
    private var lock = 0

    var resetIsGradientEnabled = false

    /**
     * Guide lines laid over the parent. showHorizontalGuide, showVerticalGuide and moveSticker
     * dereference them with !!, so both must be assigned before a drag starts.
     */
    var horizontalGuide: FrameLayout? = null

    var verticalGuide: FrameLayout? = null

    var resetTintColor = 0

    var mIsclick = 0

    /**
     * Bitmap that onDraw paints and that every corner calculation measures. applyBitmap sets it,
     * and onDraw draws nothing while it is null.
     */
    var mBitmap: Bitmap? = null

    val bitmap: Bitmap?
        get() = mBitmap

    var mOriginalBitmap: Bitmap? = null

    var mFilteredBitmap: Bitmap? = null

    /**
     * Size of the corner handle icon, read in applyBitmap. onDraw centres a handle rectangle of
     * this size on each mapped corner.
     */
    var iconWidth = 0

    var iconHeight = 0

    /**
     * Largest gap, exclusive, that applySnapOffset will still close between snapX and snapTargetX
     * and between snapY and snapTargetY.
     */
    val snapTolerance: Float = 2.0f

    /**
     * Detection distance used by snapHorizontal and snapVertical. A coordinate matches a line only
     * when it lies strictly less than 1.5 away, so 98.6 matches 100 but 98.5 does not.
     */
    val snapThreshold: Float = 1.5f

    /**
     * Shared paint for the sticker itself; onDraw overwrites its alpha from elementAlpha on every
     * frame.
     */
    val bitmapPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    var borderPosition = -2

    var borderAlpha = 255


    /**
     * Centre of the untransformed bitmap in its own pixel space, e.g. (100, 50) for a 200 by 100
     * bitmap; requires mBitmap to be set.
     */
    private val centerPoint: PointF
        get() {
            val pointF = PointF()
            val width = mBitmap!!.width * 1.0f
            val divisor = 2.0f
            pointF.set(width / divisor, mBitmap!!.height * 1.0f / divisor)
            return pointF
        }

    /**
     * Rotation in degrees of the snapshot in savedBitmapMatrix rather than of the live matrix. For
     * a matrix built by postRotate(30), the skew entry is minus sin 30 times the scale and the
     * scale entry is cos 30 times the scale, so atan2 gives -30 and the negation returns 30.
     * onTouchEvent reads it right after copying bitmapMatrix into the snapshot on a second finger.
     */
    private val currentAngle: Float
        get() {
            savedBitmapMatrix.getValues(matrixValues)
            val skew = matrixValues[1].toDouble()
            savedBitmapMatrix.getValues(matrixValues)
            return Math.toDegrees(-Math.atan2(skew, matrixValues[0].toDouble())).toFloat()
        }

    /**
     * Feeds centerPoint through mapCenter, which overwrites it with the point built from
     * getCurrentTrans and getCurrentSize. The untransformed bitmap centre is not what comes back.
     */
    val mappedCenterPoint: PointF
        get() {
            val centerPoint = centerPoint
            mapCenter(centerPoint, FloatArray(2), FloatArray(2))
            return centerPoint
        }

    /**
     * Receives mapCenter's result in applySnapOffset, with mappedCoords and centerCoords as its
     * scratch arrays.
     */
    val mappedCenter = PointF()

    val midPoint = PointF()



    /**
     * Notified after each touch that onTouchEvent handles for the selected sticker. Its flag is
     * false for moves and true for the other actions.
     */
    var operationListener: OnStickerEventListener? = null

    /**
     * True from a second finger going down until a non-final finger lifts. While it is set, moves
     * go to the scale and rotate path instead of the single-finger paths.
     */
    var pointerDown = false

    /**
     * Reference distance for corner scaling: the finger's distance to the sticker centre. It is
     * reset on each down and replaced after every corner-scale move, so each move scales by the
     * ratio to the previous one.
     */
    var lastSpan = 0f

    /**
     * Maps bitmap pixels to view coordinates. Its values are read by index as Android stores them:
     * 0 scale x, 1 skew x, 2 translate x, 3 skew y, 4 scale y, 5 translate y. A bitmap point (px,
     * py) therefore lands at x = v0*px + v1*py + v2 and y = v3*px + v4*py + v5.
     */
    var bitmapMatrix: Matrix = Matrix()

    /**
     * Scratch array reused by onDraw so drawing allocates no value array per frame.
     */
    val tempValues: FloatArray = FloatArray(9)

    var mCurrentRadius = 0f

    /**
     * Places shadowBitmap. Each translate, scale and rotate that this class applies to
     * bitmapMatrix is applied to this matrix too, so the shadow keeps its offset from the sticker.
     */
    var shadowMatrix: Matrix = Matrix()

    /**
     * Gesture start values captured on the second finger down: the sticker's angle, the finger
     * pair's angle and the finger pair's distance. Each SCALE_ROTATE move is measured against
     * these rather than against the previous move.
     */
    var startRotation = 0f

    var startAngle = 0f

    var startSpan = 0f

    /**
     * Translation, rotation, scale and rounded size recorded on each first finger down.
     */
    var storeX = 0f

    var storeY = 0f

    var storeRotation = 0f

    var storeScale = 1.0f

    var storeWidth = 0

    var storeHeight = 0

    /**
     * Raw screen position of the finger at the previous step. moveSticker moves by the difference
     * from it and then stores the new position; down and pointer-up also reset it.
     */
    var lastRawX = 0f

    var lastRawY = 0f

    /**
     * Scale bounds recomputed by applyBitmap, whose default scale is their average.
     */
    var mScaleMin = 0.1f

    var mScaleMax = 5.0f

    /**
     * Whether a guide was last shown by a snap match; set by the show methods and cleared on down
     * and up.
     */
    var horizontalGuideVisible = false

    var verticalGuideVisible = false

    /**
     * Receives touches that land on this view while another element is selected.
     */
    var mEventCallbackListener: EventCallbackListener? = null

    /**
     * Opacity as a percentage. onDraw converts it to 0 to 255 with integer maths, so 50 gives 127.
     */
    var elementAlpha = 100

    var flipX = 0

    var flipY = 0

    var colorStringName = ""

    var colorPosition = 0

    var tintColorName = ""

    var tintAlpha = 0.5f

    var resetBackgroundName = ""

    var resetBackgroundUrl = ""

    var filterName = ""

    var resetFilterCategoryId = -1

    var resetFilterUrl = ""

    /**
     * Current gesture. It is DRAG after a first finger down or after a finger lifts during a
     * two-finger gesture, SCALE_ROTATE after a second finger, and NONE after the last finger lifts
     * or the gesture is cancelled. The corner modes route moves into corner scaling.
     */
    var mode = Mode.NONE

    /**
     * Snapshot of bitmapMatrix taken on each first and second finger down. SCALE_ROTATE rebuilds
     * the live matrix from it on every move, so rounding errors do not build up across moves.
     */
    private val savedBitmapMatrix = Matrix()

    /**
     * Scratch array read only by currentAngle.
     */
    val matrixValues = FloatArray(9)

    var resetElementAlpha = 100

    /**
     * Shadow counterpart of savedBitmapMatrix, taken at the same moments.
     */
    private val savedShadowMatrix = Matrix()

    val centerCoords = FloatArray(2)

    val mappedCoords = FloatArray(2)

    /**
     * Working matrices for SCALE_ROTATE, copied into bitmapMatrix and shadowMatrix once the new
     * scale and rotation are applied.
     */
    val tempBitmapMatrix = Matrix()

    val tempShadowMatrix = Matrix()

    var resetColorStringName = ""

    var elementType: ElementType = ElementType.STICKER

    /**
     * Sticker centre in view coordinates, captured on the second finger down; scale and rotation
     * during the gesture both turn around it.
     */
    val pivot = PointF()

    /**
     * Touch areas of the four corner handles. onDraw rebuilds them only while this view is
     * selected and the selected type is not BACKGROUND.
     */
    val topLeftRect = Rect()

    val topRightRect = Rect()

    val bottomRightRect = Rect()

    val bottomLeftRect = Rect()

    var img = ""

    var originalImg = ""

    var graphicCategoryId = -1

    var graphicId = -1

    var graphicName = ""

    var graphicUrl = ""

    var backgroundCategoryId = -1

    var backgroundId = -1

    var backgroundName = ""

    var backgroundUrl = ""

    var filterCategoryId = -1

    var filterId = -1

    var filterUrl = ""


    var eleType = ""

    /**
     * Shadow switch: onDraw paints shadowBitmap only when this is 1 and a shadow bitmap exists.
     */
    @JvmField
    var stickerShadow = 0

    /**
     * Drawn under the sticker through shadowMatrix.
     */
    var shadowBitmap: Bitmap? = null

    var shadowDistanceX = 100f

    var shadowDistanceY = 100f

    var shadowBlurRadius = 80f

    var resetOriginalImg = ""

    var resetMBitmap: Bitmap? = null

    var resetImg = ""

    var resetGraphicCategoryId = -1

    var resetGraphicId = -1

    var resetGraphicName = ""

    var resetGraphicUrl = ""

    var resetBackgroundId = -1

    var resetBackgroundCategoryId = -1

    var resetTintAlpha = 0.5f

    var resetTintColorName = ""

    var stickerId = 0

    /**
     * Tags the view with its creation time in milliseconds as a string, so two stickers created
     * within the same millisecond get equal tags.
     */
    init {
        tag = System.currentTimeMillis().toString()
    }

    /**
     * Built after the init block, since initialisers run in declaration order. It sees every event
     * for the selected sticker, and for other stickers only touches inside the bitmap while
     * unlocked.
     */
    val gestureDetector: GestureDetector = GestureDetector(context, ViewGestureListener(this, 4))

    /**
     * Sets the two guides' visibility in one call. A first argument of -1 or a second of -2 leaves
     * that guide as it is, and any other value is written straight into View.visibility. A missing
     * guide is skipped.
     */
    fun setGuideVisibility(i: Int, i2: Int) {
        val vertical = verticalGuide
        if (vertical != null && i != -1) {
            vertical.visibility = i
        }

        val horizontal = horizontalGuide
        if (horizontal != null && i2 != -2) {
            horizontal.visibility = i2
        }
    }

    /**
     * Moves the horizontal guide to y = i, raises it above its siblings and tints it. The visible
     * flag picks View.VISIBLE (0) or View.GONE (8), and -1 leaves the vertical guide untouched;
     * horizontalGuide must be non-null.
     */
    fun showHorizontalGuide(i: Int, visible: Boolean) {
        setGuideVisibility(-1, if (visible) 0 else 8)
        horizontalGuide!!.y = i.toFloat()
        horizontalGuide!!.bringToFront()
        horizontalGuide!!.setBackgroundColor(context.getColor(R.color.sage_green))
        horizontalGuideVisible = visible
    }

    /**
     * Mirror of showHorizontalGuide for the vertical guide at x = i.
     */
    fun showVerticalGuide(i: Int, visible: Boolean) {
        setGuideVisibility(if (visible) 0 else 8, -1)
        verticalGuide!!.x = i.toFloat()
        verticalGuide!!.bringToFront()
        verticalGuide!!.setBackgroundColor(context.getColor(R.color.sage_green))
        verticalGuideVisible = visible
    }

    // Looks for a vertical line (other elements, parent edges or centre) close to the sticker's x position
    fun snapHorizontal(view: View, position: Float) {
        getCurrentScale()
        val halfWidth: Int = view.width / 2
        // getCurrentRotation reports the negative of the angle applied with postRotate. Negating
        // it and adding 360 to negatives gives that angle in the range 0 to 360, so a sticker
        // rotated by -30 yields 330.
        val inverseRotation = -getCurrentRotation()
        val angle = if (inverseRotation < 0.0f) inverseRotation + 360 else inverseRotation
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // Screen x of the four bitmap corners: x = v0*px + v1*py + v2 with (px, py) set to (0, 0),
        // (w, 0), (0, h) and (w, h).
        val topLeft = values[1] * 0.0f + values[0] * 0.0f + values[2]
        val topRight = values[1] * 0.0f + values[0] * mBitmap!!.width + values[2]
        val bottomLeft = values[1] * mBitmap!!.height + values[0] * 0.0f + values[2]
        val bottomRight = values[1] * mBitmap!!.height + values[0] * mBitmap!!.width + values[2]
        val degrees = angle.toDouble()
        // Picks the leftmost corner for the angle's quadrant, assuming uniform scale and rotation
        // only. Between 0 and 90 degrees the bottom-left corner swings furthest left. For example,
        // an unrotated 200 by 100 bitmap translated to x = 50 gives 50 here and 250 for
        // secondEdge. Exact quadrant boundaries go to the earlier branch.
        val firstEdge = if (0.0 <= degrees && degrees <= 90.0) {
            bottomLeft
        } else if (90.0 <= degrees && degrees <= 180.0) {
            bottomRight
        } else if (180.0 <= degrees && degrees <= 270.0) {
            topRight
        } else {
            topLeft
        }
        // Rightmost corner for the same quadrant, opposite the first one.
        val secondEdge = if (0.0 <= degrees && degrees <= 90.0) {
            topRight
        } else if (90.0 <= degrees && degrees <= 180.0) {
            topLeft
        } else if (180.0 <= degrees && degrees <= 270.0) {
            bottomLeft
        } else {
            bottomRight
        }
        val tolerance = snapThreshold
        // Each other element's start, end and middle are tried against the sticker's left edge,
        // right edge and centre, then the parent's centre, left x and width, in the order below.
        // The first hit within snapThreshold records snapX and snapTargetX, shows the vertical
        // guide there and returns. An entry whose start or end is null throws on !!. With several
        // elements, which one wins depends on HashMap iteration order.
        for ((key, value: ElementPositionData) in AppConfig.itemMap as HashMap<Int, ElementPositionData>) {
            val intValue = key.toInt()
            // Skips the entry keyed by this view's own id, so a sticker never snaps to itself.
            if (intValue != id) {
                // Middle of the other element, e.g. start 100 and end 300 give 200.
                val middle = (value.end!! - value.start!!) / 2 + value.start!!
                // A hit stores the sticker coordinate that matched and the line it matched. A left
                // edge at 99.2 against a start of 100 leaves snapX 99.2 and snapTargetX 100, which
                // applySnapOffset turns into a shift of 0.8.
                if (firstEdge > value.start!! - tolerance && firstEdge < value.start!! + tolerance) {
                    this.snapX = firstEdge
                    this.snapTargetX = value.start!!
                    this.showVerticalGuide(value.start!!.toInt(), true)
                    return
                }
                if (firstEdge > value.end!! - tolerance && firstEdge < value.end!! + tolerance) {
                    this.snapX = firstEdge
                    this.snapTargetX = value.end!!
                    this.showVerticalGuide(value.end!!.toInt(), true)
                    return
                }
                if (secondEdge > value.start!! - tolerance && secondEdge < value.start!! + tolerance) {
                    this.snapX = secondEdge
                    this.snapTargetX = value.start!!
                    this.showVerticalGuide(value.start!!.toInt(), true)
                    return
                }
                if (secondEdge > value.end!! - tolerance && secondEdge < value.end!! + tolerance) {
                    this.snapX = secondEdge
                    this.snapTargetX = value.end!!
                    this.showVerticalGuide(value.end!!.toInt(), true)
                    return
                }
                if (position > middle - tolerance && position < middle + tolerance) {
                    this.snapX = position
                    this.snapTargetX = middle
                    this.showVerticalGuide(middle.toInt(), true)
                    return
                }
                if (firstEdge > middle - tolerance && firstEdge < middle + tolerance) {
                    this.snapX = firstEdge
                    this.snapTargetX = middle
                    this.showVerticalGuide(middle.toInt(), true)
                    return
                }
                if (secondEdge > middle - tolerance && secondEdge < middle + tolerance) {
                    this.snapX = secondEdge
                    this.snapTargetX = middle
                    this.showVerticalGuide(middle.toInt(), true)
                    return
                }
                if (position > value.start!! - tolerance && position < value.start!! + tolerance) {
                    this.snapX = position
                    this.snapTargetX = value.start!!
                    this.showVerticalGuide(value.start!!.toInt(), true)
                    return
                }
                if (position > value.end!! - tolerance && position < value.end!! + tolerance) {
                    this.snapX = position
                    this.snapTargetX = value.end!!
                    this.showVerticalGuide(value.end!!.toInt(), true)
                    return
                }
                // These parent checks sit inside the loop, so they run only for entries other than
                // this sticker. A map holding just this sticker is handled by the block after the
                // loop.
                if (position > (view.width / 2.0f) - tolerance && position < (view.width / 2.0f) + tolerance) {
                    this.snapX = position
                    this.snapTargetX = view.width / 2.0f
                    this.showVerticalGuide(halfWidth, true)
                    return
                }
                if (position > view.x - tolerance && position < view.x + tolerance) {
                    this.snapX = position
                    this.snapTargetX = view.x
                    this.showVerticalGuide(view.x.toInt(), true)
                    return
                }
                if (position > view.width - tolerance && position < view.width + tolerance) {
                    this.snapX = position
                    this.snapTargetX = view.width.toFloat()
                    this.showVerticalGuide(view.width - 3, true)
                    return
                }
                if (firstEdge > view.x - tolerance && firstEdge < view.x + tolerance) {
                    this.snapX = firstEdge
                    this.snapTargetX = view.x
                    this.showVerticalGuide(view.x.toInt(), true)
                    return
                }
                if (secondEdge > view.width - tolerance && secondEdge < view.width + tolerance) {
                    this.snapX = secondEdge
                    this.snapTargetX = view.width.toFloat()
                    this.showVerticalGuide(view.width - 3, true)
                    return
                }
                val center = halfWidth.toFloat()
                if (secondEdge > center - tolerance && secondEdge < center + tolerance) {
                    this.snapX = secondEdge
                    this.snapTargetX = center
                    this.showVerticalGuide(halfWidth, true)
                    return
                }
                if (firstEdge > center - tolerance && firstEdge < tolerance + center) {
                    this.snapX = firstEdge
                    this.snapTargetX = center
                    this.showVerticalGuide(halfWidth, true)
                    return
                }
                // No line matched for this element, so the snap values are cleared and the
                // vertical guide hidden before the loop moves on. The outcome is set by the first
                // element, in iteration order, that has a match.
                this.snapX = 0.0f
                this.snapTargetX = 0.0f
                this.showVerticalGuide(halfWidth, false)
            }
        }
        // With exactly one entry in AppConfig.itemMap, the corners are recomputed and only the
        // parent's centre, left x and width are tried, in that order. If the map is empty, neither
        // this block nor the loop runs, and snapX and snapTargetX keep their earlier values.
        if (AppConfig.itemMap.size == 1) {
            val centerWidth = view.width / 2
            val inverseRotation2 = -getCurrentRotation()
            val angle2 = if (inverseRotation2 < 0.0f) inverseRotation2 + 360 else inverseRotation2
            val values2 = FloatArray(9)
            bitmapMatrix.getValues(values2)
            val topLeft2 = values2[1] * 0.0f + values2[0] * 0.0f + values2[2]
            val topRight2 = values2[1] * 0.0f + values2[0] * mBitmap!!.width + values2[2]
            val bottomLeft2 = values2[1] * mBitmap!!.height + values2[0] * 0.0f + values2[2]
            val bottomRight2 = values2[1] * mBitmap!!.height + values2[0] * mBitmap!!.width + values2[2]
            val degrees2 = angle2.toDouble()
            val firstEdge2 = if (0.0 <= degrees2 && degrees2 <= 90.0) {
                bottomLeft2
            } else if (90.0 <= degrees2 && degrees2 <= 180.0) {
                bottomRight2
            } else if (180.0 <= degrees2 && degrees2 <= 270.0) {
                topRight2
            } else {
                topLeft2
            }
            val secondEdge2 = if (0.0 <= degrees2 && degrees2 <= 90.0) {
                topRight2
            } else if (90.0 <= degrees2 && degrees2 <= 180.0) {
                topLeft2
            } else if (180.0 <= degrees2 && degrees2 <= 270.0) {
                bottomLeft2
            } else {
                bottomRight2
            }
            val center = centerWidth.toFloat()
            if (position > (view.width / 2.0f) - tolerance && position < (view.width / 2.0f) + tolerance) {
                this.snapX = position
                this.snapTargetX = view.width / 2.0f
                this.showVerticalGuide(centerWidth, true)
            } else if (position > view.x - tolerance && position < view.x + tolerance) {
                this.snapX = position
                this.snapTargetX = view.x
                this.showVerticalGuide(view.x.toInt(), true)
            } else if (position > view.width - tolerance && position < view.width + tolerance) {
                this.snapX = position
                this.snapTargetX = view.width.toFloat()
                this.showVerticalGuide(view.width - 3, true)
            } else if (firstEdge2 > view.x - tolerance && firstEdge2 < view.x + tolerance) {
                this.snapX = firstEdge2
                this.snapTargetX = view.x
                this.showVerticalGuide(view.x.toInt(), true)
            } else if (secondEdge2 > view.width - tolerance && secondEdge2 < view.width + tolerance) {
                this.snapX = secondEdge2
                this.snapTargetX = view.width.toFloat()
                this.showVerticalGuide(view.width - 3, true)
            } else if (secondEdge2 > center - tolerance && secondEdge2 < center + tolerance) {
                this.snapX = secondEdge2
                this.snapTargetX = center
                this.showVerticalGuide(centerWidth, true)
            } else if (firstEdge2 > center - tolerance && firstEdge2 < tolerance + center) {
                this.snapX = firstEdge2
                this.snapTargetX = center
                this.showVerticalGuide(centerWidth, true)
            } else {
                this.snapX = 0.0f
                this.snapTargetX = 0.0f
                this.showVerticalGuide(centerWidth, false)
            }
        }
    }

    /**
     * Line that snapHorizontal matched for snapX, or 0 when none matched.
     */
    var snapTargetX = 0.0f

    // Looks for a horizontal line (other elements, parent edges or centre) close to the sticker's y position
    fun snapVertical(view: View, position: Float) {
        // Half the parent's height in whole pixels, used as the centre line; a height of 801 gives
        // 400.
        val height = view.height / 2
        val inverseRotation = -getCurrentRotation()
        val angle = if (inverseRotation < 0.0f) inverseRotation + 360 else inverseRotation
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // Screen y of the four corners: y = v3*px + v4*py + v5, with the same corner points as
        // snapHorizontal.
        val topLeft = values[4] * 0.0f + values[3] * 0.0f + values[5]
        val topRight = values[4] * 0.0f + values[3] * mBitmap!!.width + values[5]
        val bottomLeft = values[4] * mBitmap!!.height + values[3] * 0.0f + values[5]
        val bottomRight = values[4] * mBitmap!!.height + values[3] * mBitmap!!.width + values[5]
        val degrees = angle.toDouble()
        // Topmost corner per quadrant. Between 0 and 90 degrees the top-left corner stays highest
        // and the bottom-right lowest, which secondEdge picks.
        val firstEdge = if (0.0 <= degrees && degrees <= 90.0) {
            topLeft
        } else if (90.0 <= degrees && degrees <= 180.0) {
            bottomLeft
        } else if (180.0 <= degrees && degrees <= 270.0) {
            bottomRight
        } else {
            topRight
        }
        val secondEdge = if (0.0 <= degrees && degrees <= 90.0) {
            bottomRight
        } else if (90.0 <= degrees && degrees <= 180.0) {
            topRight
        } else if (180.0 <= degrees && degrees <= 270.0) {
            topLeft
        } else {
            bottomLeft
        }
        val tolerance = snapThreshold
        // Same search order as snapHorizontal, using each element's top, bottom and their middle,
        // then the parent's centre, y and height. The first hit sets snapY and snapTargetY and
        // shows the horizontal guide.
        for ((key, value: ElementPositionData) in AppConfig.itemMap as HashMap<Int, ElementPositionData>) {
            val intValue = key.toInt()
            if (intValue != id) {
                val divisor = 2f
                // Middle of the other element, e.g. top 40 and bottom 140 give 90.
                val middle = (value.bottom!! - value.top!!) / divisor + value.top!!
                if (firstEdge > value.top!! - tolerance && firstEdge < value.top!! + tolerance) {
                    this.snapY = firstEdge
                    this.snapTargetY = value.top!!
                    this.showHorizontalGuide(value.top!!.toInt(), true)
                    return
                }
                if (firstEdge > value.bottom!! - tolerance && firstEdge < value.bottom!! + tolerance) {
                    this.snapY = firstEdge
                    this.snapTargetY = value.bottom!!
                    this.showHorizontalGuide(value.bottom!!.toInt(), true)
                    return
                }
                if (secondEdge > value.top!! - tolerance && secondEdge < value.top!! + tolerance) {
                    this.snapY = secondEdge
                    this.snapTargetY = value.top!!
                    this.showHorizontalGuide(value.top!!.toInt(), true)
                    return
                }
                if (secondEdge > value.bottom!! - tolerance && secondEdge < value.bottom!! + tolerance) {
                    this.snapY = secondEdge
                    this.snapTargetY = value.bottom!!
                    this.showHorizontalGuide(value.bottom!!.toInt(), true)
                    return
                }
                if (position > middle - tolerance && position < middle + tolerance) {
                    this.snapY = position
                    this.snapTargetY = middle
                    this.showHorizontalGuide(middle.toInt(), true)
                    return
                }
                if (firstEdge > middle - tolerance && firstEdge < middle + tolerance) {
                    this.snapY = firstEdge
                    this.snapTargetY = middle
                    this.showHorizontalGuide(middle.toInt(), true)
                    return
                }
                if (secondEdge > middle - tolerance && secondEdge < middle + tolerance) {
                    this.snapY = secondEdge
                    this.snapTargetY = middle
                    this.showHorizontalGuide(middle.toInt(), true)
                    return
                }
                if (position > value.top!! - tolerance && position < value.top!! + tolerance) {
                    this.snapY = position
                    this.snapTargetY = value.top!!
                    this.showHorizontalGuide(value.top!!.toInt(), true)
                    return
                }
                if (position > value.bottom!! - tolerance && position < value.bottom!! + tolerance) {
                    this.snapY = position
                    this.snapTargetY = value.bottom!!
                    this.showHorizontalGuide(value.bottom!!.toInt(), true)
                    return
                }
                val center = height.toFloat()
                if (position > center - tolerance && position < center + tolerance) {
                    this.snapY = position
                    this.snapTargetY = center
                    this.showHorizontalGuide(height, true)
                    return
                }
                if (position > view.y - tolerance && position < view.y + tolerance) {
                    this.snapY = position
                    this.snapTargetY = view.y
                    this.showHorizontalGuide(view.y.toInt(), true)
                    return
                }
                if (position > view.height - tolerance && position < view.height + tolerance) {
                    this.snapY = position
                    this.snapTargetY = view.height.toFloat()
                    this.showHorizontalGuide(view.height - 3, true)
                    return
                }
                if (firstEdge > view.y - tolerance && firstEdge < view.y + tolerance) {
                    this.snapY = firstEdge
                    this.snapTargetY = view.y
                    this.showHorizontalGuide((view.y + divisor).toInt(), true)
                    return
                }
                if (secondEdge > view.height - tolerance && secondEdge < view.height + tolerance) {
                    this.snapY = secondEdge
                    this.snapTargetY = view.height.toFloat()
                    this.showHorizontalGuide(view.height - 3, true)
                    return
                }
                if (secondEdge > center - tolerance && secondEdge < center + tolerance) {
                    this.snapY = secondEdge
                    this.snapTargetY = center
                    this.showHorizontalGuide(height, true)
                    return
                }
                if (firstEdge > center - tolerance && firstEdge < tolerance + center) {
                    this.snapY = firstEdge
                    this.snapTargetY = center
                    this.showHorizontalGuide(height, true)
                    return
                }
                // No line matched for this element, so the values are cleared before the next
                // element is tried.
                this.snapY = 0.0f
                this.snapTargetY = 0.0f
                this.showHorizontalGuide(height, false)
            }
        }
        // Single-entry case, parallel to snapHorizontal, trying only the parent's centre, y and
        // height. An empty map leaves snapY and snapTargetY as they were.
        if (AppConfig.itemMap.size == 1) {
            val centerHeight = view.height / 2
            val values2 = FloatArray(9)
            bitmapMatrix.getValues(values2)
            val inverseRotation2 = -getCurrentRotation()
            val angle2 = if (inverseRotation2 < 0.0f) inverseRotation2 + 360 else inverseRotation2
            val topLeft2 = values2[4] * 0.0f + values2[3] * 0.0f + values2[5]
            val topRight2 = values2[4] * 0.0f + values2[3] * mBitmap!!.width + values2[5]
            val bottomLeft2 = values2[4] * mBitmap!!.height + values2[3] * 0.0f + values2[5]
            val bottomRight2 = values2[4] * mBitmap!!.height + values2[3] * mBitmap!!.width + values2[5]
            val degrees2 = angle2.toDouble()
            val firstEdge2 = if (0.0 <= degrees2 && degrees2 <= 90.0) {
                topLeft2
            } else if (90.0 <= degrees2 && degrees2 <= 180.0) {
                bottomLeft2
            } else if (180.0 <= degrees2 && degrees2 <= 270.0) {
                bottomRight2
            } else {
                topRight2
            }
            val secondEdge2 = if (0.0 <= degrees2 && degrees2 <= 90.0) {
                bottomRight2
            } else if (90.0 <= degrees2 && degrees2 <= 180.0) {
                topRight2
            } else if (180.0 <= degrees2 && degrees2 <= 270.0) {
                topLeft2
            } else {
                bottomLeft2
            }
            val center = centerHeight.toFloat()
            if (position > center - tolerance && position < center + tolerance) {
                this.snapY = position
                this.snapTargetY = center
                this.showHorizontalGuide(centerHeight, true)
            } else if (position > view.y - tolerance && position < view.y + tolerance) {
                this.snapY = position
                this.snapTargetY = view.y
                this.showHorizontalGuide(view.y.toInt(), true)
            } else if (position > view.height - tolerance && position < view.height + tolerance) {
                this.snapY = position
                this.snapTargetY = view.height.toFloat()
                this.showHorizontalGuide(view.height - 3, true)
            } else if (firstEdge2 > view.y - tolerance && firstEdge2 < view.y + tolerance) {
                this.snapY = firstEdge2
                this.snapTargetY = view.y
                this.showHorizontalGuide(view.y.toInt(), true)
            } else if (secondEdge2 > view.height - tolerance && secondEdge2 < view.height + tolerance) {
                this.snapY = secondEdge2
                this.snapTargetY = view.height.toFloat()
                this.showHorizontalGuide(view.height - 3, true)
            } else if (secondEdge2 > center - tolerance && secondEdge2 < center + tolerance) {
                this.snapY = secondEdge2
                this.snapTargetY = center
                this.showHorizontalGuide(centerHeight, true)
            } else if (firstEdge2 > center - tolerance && firstEdge2 < tolerance + center) {
                this.snapY = firstEdge2
                this.snapTargetY = center
                this.showHorizontalGuide(centerHeight, true)
            } else {
                this.snapY = 0.0f
                this.snapTargetY = 0.0f
                this.showHorizontalGuide(centerHeight, false)
            }
        }
    }

    /**
     * Returns the negative of the angle given to postRotate, since entry 1 holds minus scale times
     * sine. After postRotate(30) it returns -30, and the range is -180 to 180.
     */
    fun getCurrentRotation(): Float {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // radians to degrees
        return (Math.atan2(values[1].toDouble(), values[0].toDouble()) * 57.29577951308232).toFloat()
    }

    /**
     * Length of the first column (scale x, skew y), which equals the uniform scale whatever the
     * rotation. Scale 2 rotated by 90 degrees gives sqrt(0 + 2*2) = 2.
     */
    fun getCurrentScale(): Float {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        return Math.sqrt(
            ((values[3] * values[3]) + (values[0] * values[0])).toDouble()
        ).toFloat()
    }

    /**
     * Bitmap size on screen: width and height times the scale of the view's own transform
     * (View.getMatrix, identity while the view's scale properties are untouched), times
     * getCurrentScale. A 200 by 100 bitmap at scale 1.5 under an identity view matrix gives 300 by
     * 150.
     */
    fun getCurrentSize(): FloatArray {
        val values = FloatArray(9)
        matrix.getValues(values)
        val width = values[0] * mBitmap!!.width
        val scaledWidth = getCurrentScale() * width
        val height = values[4] * mBitmap!!.height
        return floatArrayOf(scaledWidth, getCurrentScale() * height)
    }

    /**
     * Returns where bitmap pixel (0, 0) lands, read from translation entries 2 and 5, as a new
     * two-element array. For a rotated sticker this is the rotated top-left corner, not the
     * top-left of its bounds.
     */
    fun getCurrentTrans(): FloatArray {
        val bitmapValues = FloatArray(9)
        bitmapMatrix.getValues(bitmapValues)
        val trans = floatArrayOf(bitmapValues[2], bitmapValues[5])
        val rotatedValues = FloatArray(9)
        val size = getCurrentSize()
        val buffer = AndroidUiUtils.matrixBuffer
        bitmapMatrix.getValues(buffer)
        Matrix().apply {
            setValues(buffer)
            preRotate(
                -getCurrentRotation(),
                (size[0] / 2.0f) + trans[0],
                (size[1] / 2.0f) + trans[1]
            )
            getValues(rotatedValues)
        }
        return trans
    }

    /**
     * Draws the shadow first so the sticker covers it, then the sticker through bitmapMatrix.
     * Corner positions are computed on every frame but stored, as handle rectangles and the
     * centre, only while this view is the selected element.
     */
    override fun onDraw(canvas: Canvas) {
        val drawableBitmap = mBitmap ?: return
        canvas.save()
        bitmapMatrix.getValues(tempValues)
        val topLeftX =
            ((tempValues[1] * 0.0f) + (tempValues[0] * 0.0f)) + tempValues[2]
        val topLeftY =
            ((tempValues[4] * 0.0f) + (tempValues[3] * 0.0f)) + tempValues[5]
        val topRightX =
            ((tempValues[1] * 0.0f) + (tempValues[0] * mBitmap!!.width)) + tempValues[2]
        val topRightY =
            ((tempValues[4] * 0.0f) + (tempValues[3] * mBitmap!!.width)) + tempValues[5]
        val bottomLeftX =
            ((tempValues[1] * drawableBitmap.height) + (tempValues[0] * 0.0f)) + tempValues[2]
        val bottomLeftY =
            ((tempValues[4] * drawableBitmap.height) + (tempValues[3] * 0.0f)) + tempValues[5]
        val bottomRightX =
            ((tempValues[1] * drawableBitmap.height) + (tempValues[0] * drawableBitmap.width)) + tempValues[2]
        val bottomRightY =
            ((tempValues[4] * drawableBitmap.height) + (tempValues[3] * drawableBitmap.width)) + tempValues[5]
        val alpha = (elementAlpha * 255) / 100
        this.bitmapPaint.alpha = alpha
        if (stickerShadow == 1) {
            val shadow = shadowBitmap
            if (shadow != null) {
                // A new paint is built on each frame for the shadow, so the shadow is drawn at the
                // paint's default full opacity whatever elementAlpha is.
                canvas.drawBitmap(shadow, shadowMatrix, Paint().apply {
                    isAntiAlias = true
                    isDither = true
                    isFilterBitmap = true
                })
            }
        }
        canvas.drawBitmap(mBitmap!!, bitmapMatrix, bitmapPaint)
        // Handles exist only for the selected element. `!==` compares enum references, which for
        // enum constants is the same as equality.
        if (id == AppConfig.selectedIndex && AppConfig.selectedElementType !== ElementType.BACKGROUND) {
            // Rect's Java set(left, top, right, bottom) is used here as an indexed-assignment
            // operator. Each handle is an icon-sized square centred on its corner, so a 48 by 48
            // icon at corner (100, 200) gives (76, 176, 124, 224).
            topRightRect[(topRightX - iconWidth / 2).toInt(), (topRightY - iconHeight / 2).toInt(), (topRightX + iconWidth / 2).toInt()] =
                (topRightY + iconHeight / 2).toInt()

            topLeftRect[(topLeftX - iconWidth / 2).toInt(), (topLeftY - iconHeight / 2).toInt(), (topLeftX + iconWidth / 2).toInt()] =
                (topLeftY + iconHeight / 2).toInt()

            bottomRightRect[(bottomRightX - iconWidth / 2).toInt(), (bottomRightY - iconHeight / 2).toInt(), (bottomRightX + iconWidth / 2).toInt()] =
                (bottomRightY + iconHeight / 2).toInt()

            bottomLeftRect[(bottomLeftX - iconWidth / 2).toInt(), (bottomLeftY - iconHeight / 2).toInt(), (bottomLeftX + iconWidth / 2).toInt()] =
                (bottomLeftY + iconHeight / 2).toInt()

            centerX = (topLeftX + bottomRightX) / 2.0f
            centerY = (topLeftY + bottomRightY) / 2.0f
        }
        canvas.restore()

    }

    /**
     * Handles the full gesture only when this view is the selected element and the selected type
     * is NONE, STICKER, STICKER_PHOTO or BACKGROUND. With BACKGROUND selected, the down, move, up,
     * cancel and pointer actions return true before changing the sticker. Otherwise an unlocked
     * view forwards the touch and consumes it only if it lands inside the bitmap, so touches
     * elsewhere fall through to views below.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = gestureDetector
        val selectedIndex = AppConfig.selectedIndex
        if (id == selectedIndex && (AppConfig.selectedElementType === ElementType.NONE || AppConfig.selectedElementType === ElementType.STICKER || AppConfig.selectedElementType === ElementType.STICKER_PHOTO || AppConfig.selectedElementType === ElementType.BACKGROUND)) {
            // The gesture detector sees the event even when the lock then stops the matrix
            // changes.
            detector.onTouchEvent(event)
            if (lock != 1) {
                val actionMasked = event.actionMasked
                this.getCurrentSize()
                val savedShadow = this.savedShadowMatrix
                val saved = this.savedBitmapMatrix
                when (actionMasked) {
                    // ACTION_DOWN starts a single-finger drag. Both matrices are snapshotted and
                    // rotation, scale, size and translation recorded before any move. lastRawX and
                    // lastRawY are set so the first move measures from this point.
                    0 -> {
                        if (AppConfig.selectedElementType == ElementType.BACKGROUND) {
                            return true
                        }
                        event.actionIndex
                        this.verticalGuideVisible = false
                        this.horizontalGuideVisible = false
                        // Distance from the finger to the sticker centre, the starting reference
                        // for corner scaling.
                        this.lastSpan = this.pointerDistanceToCenter(event)
                        this.mode = Mode.DRAG
                        this.lastRawX = event.rawX
                        this.lastRawY = event.rawY
                        saved.set(this.bitmapMatrix)
                        savedShadow.set(this.shadowMatrix)
                        fillCenter(PointF())
                        this.storeRotation = getCurrentRotation()
                        this.storeScale = getCurrentScale()
                        this.storeWidth = MathUtils.roundToInt(this.getCurrentSize()[0])
                        this.storeHeight = MathUtils.roundToInt(this.getCurrentSize()[1])
                        val currentTrans = this.getCurrentTrans()
                        this.storeX = currentTrans[0]
                        this.storeY = currentTrans[1]
                    }
                    // ACTION_UP or ACTION_CANCEL ends the gesture, hides both guides and redraws.
                    // The guides stay GONE until the next snap match shows them.
                    1, 3 -> {
                        when (this.mode) {
                            Mode.DRAG -> {
                                val currentTrans = this.getCurrentTrans()
                                if ((this.storeX == currentTrans[0] || !(Math.abs(this.storeX - currentTrans[0]) > 1.5f)) &&
                                    this.storeY != currentTrans[1]
                                ) {
                                    Math.abs(this.storeY - currentTrans[1])
                                }
                            }
                            Mode.TOP_LEFT_SCALE, Mode.TOP_RIGHT_SCALE, Mode.BOTTOM_LEFT_SCALE, Mode.BOTTOM_RIGHT_SCALE -> {
                                this.storeScale
                                getCurrentScale()
                            }
                            Mode.SCALE_ROTATE -> {
                                if (this.storeScale == getCurrentScale()) {
                                    this.storeRotation
                                    getCurrentRotation()
                                }
                            }
                            else -> {}
                        }
                        if (AppConfig.selectedElementType == ElementType.BACKGROUND) {
                            return true
                        }
                        this.mode = Mode.NONE
                        this.verticalGuideVisible = false
                        this.horizontalGuideVisible = false
                        this.verticalGuide?.visibility = View.GONE
                        this.horizontalGuide?.visibility = View.GONE
                        this.invalidate()
                    }
                    // ACTION_MOVE. With one finger, the corner modes scale around the centre and
                    // DRAG translates. With two fingers, SCALE_ROTATE rebuilds scale and rotation
                    // from the snapshot.
                    2 -> {
                        if (AppConfig.selectedElementType == ElementType.BACKGROUND) {
                            return true
                        }
                        if (!this.pointerDown) {
                            val currentMode = this.mode
                            if (!(currentMode === Mode.TOP_LEFT_SCALE || currentMode === Mode.TOP_RIGHT_SCALE || currentMode === Mode.BOTTOM_LEFT_SCALE || currentMode === Mode.BOTTOM_RIGHT_SCALE)) {
                                if (currentMode === Mode.DRAG) {
                                    this.moveSticker(event)
                                    this.invalidate()
                                }
                            } else {
                                // Incremental factor: finger distances of 100 then 120 from the
                                // centre scale by 1.2, and the next move is measured from 120.
                                // Both matrices scale around the current centre, which keeps the
                                // centre fixed.
                                val scaleFactor =
                                    this.pointerDistanceToCenter(event) / this.lastSpan
                                this.lastSpan = this.pointerDistanceToCenter(event)
                                val result = PointF()
                                this.fillCenter(result)
                                this.bitmapMatrix.postScale(scaleFactor, scaleFactor, result.x, result.y)
                                this.shadowMatrix.postScale(scaleFactor, scaleFactor, result.x, result.y)
                                this.invalidate()
                            }
                        } else if (this.mode === Mode.SCALE_ROTATE) {
                            // Absolute factor against startSpan. Fingers that started 200 apart
                            // and are now 300 apart give 1.5, applied to the snapshot rather than
                            // to the previous move's result.
                            val pointerDistance = pointerDistance(event)
                            val pointerAngle = pointerAngle(event)
                            val scaleFactor = pointerDistance / startSpan
                            val scaledBitmapMatrix = this.tempBitmapMatrix
                            scaledBitmapMatrix.set(saved)
                            scaledBitmapMatrix.postScale(scaleFactor, scaleFactor, pivot.x, pivot.y)
                            val scaledShadowMatrix = this.tempShadowMatrix
                            scaledShadowMatrix.set(savedShadow)
                            scaledShadowMatrix.postScale(scaleFactor, scaleFactor, pivot.x, pivot.y)
                            // Finger rotation since the second finger went down; startRotation is
                            // first folded into 0 to 360.
                            var rotationDelta = pointerAngle - this.startAngle
                            if (this.startRotation < 0.0f) {
                                this.startRotation += 360.0f
                            }
                            if (this.startRotation > 360.0f) {
                                this.startRotation -= 360.0f
                            }
                            // Folds the delta into 0 to 360 and adds it to the start angle,
                            // wrapping once more past 360. With a start of 30 and fingers turned
                            // by -20, the delta becomes 340 and the total 10.
                            val positiveDelta = if (rotationDelta < 0.0f) rotationDelta + 360.0f else rotationDelta
                            val wrappedDelta = if (positiveDelta > 360.0f) positiveDelta - 360.0f else positiveDelta
                            var totalAngle = this.startRotation + wrappedDelta
                            if (totalAngle > 360.0f) {
                                totalAngle -= 360.0f
                            }
                            // Snaps the resulting angle to the nearest multiple of 45 degrees when close to it
                            val snapAngle: Int? = if (totalAngle < 4.0f || totalAngle > 356.0f) {
                                0
                            } else if (totalAngle > 41.0f && totalAngle < 49.0f) {
                                45
                            } else if (totalAngle > 86.0f && totalAngle < 94.0f) {
                                90
                            } else if (totalAngle > 131.0f && totalAngle < 139.0f) {
                                135
                            } else if (totalAngle > 176.0f && totalAngle < 184.0f) {
                                180
                            } else if (totalAngle > 221.0f && totalAngle < 229.0f) {
                                225
                            } else if (totalAngle > 266.0f && totalAngle < 274.0f) {
                                270
                            } else if (totalAngle > 311.0f && totalAngle < 319.0f) {
                                315
                            } else {
                                null
                            }
                            // Adjusts the applied delta so the final angle lands exactly on the
                            // snap target. A start of 30 with fingers turned 12 gives a total of
                            // 42, which falls in 41 to 49, so the delta becomes 12 + 3 = 15 and
                            // the sticker ends at 45.
                            if (snapAngle != null) {
                                rotationDelta += snapAngle.toFloat() - totalAngle
                            }
                            // Rotation is applied after the scale, and both turn around the pivot
                            // captured at the second finger down.
                            scaledBitmapMatrix.postRotate(rotationDelta, pivot.x, pivot.y)
                            scaledShadowMatrix.postRotate(rotationDelta, pivot.x, pivot.y)
                            this.bitmapMatrix.set(scaledBitmapMatrix)
                            this.shadowMatrix.set(scaledShadowMatrix)
                            this.invalidate()
                        } else {
                            this.moveSticker(event)
                            this.invalidate()
                        }
                    }
                    // ACTION_POINTER_DOWN marks a further finger. The snapshots must be taken
                    // before currentAngle is read, because currentAngle reads savedBitmapMatrix.
                    // startSpan and startAngle come from the first two pointers, and the pivot is
                    // the sticker centre at this moment.
                    5 -> {
                        if (AppConfig.selectedElementType == ElementType.BACKGROUND) {
                            return true
                        }
                        if (event.pointerCount == 2) {
                            val x = event.getX(0) - event.getX(1)
                            val y = event.getY(0) - event.getY(1)
                            Math.sqrt((y * y + x * x).toDouble())
                        }
                        Math.toDegrees(
                            Math.atan2(
                                (event.getY(0) - event.getY(1)).toDouble(),
                                (event.getX(0) - event.getX(1)).toDouble()
                            )
                        )
                        this.pointerDown = true
                        saved.set(this.bitmapMatrix)
                        savedShadow.set(this.shadowMatrix)
                        val values = FloatArray(9)
                        this.bitmapMatrix.getValues(values)
                        val originX = (values[1] * 0.0f) + (values[0] * 0.0f) + values[2]
                        val originY = (values[4] * 0.0f) + (values[3] * 0.0f) + values[5]
                        val divisor = 2f
                        this.midPoint.set(
                            (event.getX(0) + originX) / divisor,
                            (event.getY(0) + originY) / divisor
                        )
                        this.startSpan = pointerDistance(event)
                        this.startAngle = pointerAngle(event)
                        this.startRotation = this.currentAngle
                        this.mappedCenterPoint
                        this.fillCenter(this.pivot)
                        if (event.pointerCount > 1) {
                            this.mode = Mode.SCALE_ROTATE
                        }
                    }
                    // ACTION_POINTER_UP returns a two-finger gesture to DRAG. rawX and rawY report
                    // pointer 0, so when pointer 0 is the one lifting, its offset from pointer 1
                    // is subtracted. That moves lastRawX and lastRawY onto the remaining finger
                    // and avoids a jump on the next move.
                    6 -> {
                        if (AppConfig.selectedElementType == ElementType.BACKGROUND) {
                            return true
                        }
                        if (this.pointerDown) {
                            this.mode = Mode.DRAG
                        }
                        this.pointerDown = false
                        this.lastRawX = event.rawX
                        this.lastRawY = event.rawY
                        // findPointerIndex of the action pointer's id is the action index itself,
                        // so this tests whether pointer 0 lifted.
                        if (event.findPointerIndex(event.getPointerId(event.actionIndex)) == 0) {
                            this.lastRawX -= event.getX(0) - event.getX(1)
                            this.lastRawY -= event.getY(0) - event.getY(1)
                        }
                    }
                    else -> {}
                }

                // Reached for every handled action except the early BACKGROUND returns; the second
                // argument is false only for ACTION_MOVE.
                this.operationListener?.onOperation(this, actionMasked != 2)
                return true
            }
        } else if (lock == 0) {
            // Passes the touch on only when some element is selected and it is not this one.
            if (this.mEventCallbackListener != null && AppConfig.selectedIndex != -1 && id != AppConfig.selectedIndex) {
                this.mEventCallbackListener!!.onStickerTouch(event)
            }
            // Claims the touch when it lands inside the rotated bitmap, letting the gesture
            // detector act on it.
            if (mBitmap != null && isTouchInside(event)) {
                detector.onTouchEvent(event)
                return true
            }
        }
        return false
    }

    /**
     * Nudges the sticker so the matched edge lands exactly on its target. This only happens when
     * AppConfig.isEnabled is set and the gap is within snapTolerance (2.0). A snapX of 101.2 with
     * target 100 shifts by -1.2. When nothing matched, both values are 0, so no shift happens.
     */
    fun applySnapOffset() {
        this.fillCenter(PointF())
        this.mapCenter(this.mappedCenter, this.mappedCoords, this.centerCoords)
        var f = 0.0f
        var f2 = 0.0f
        // AppConfig.isEnabled is checked here as well as in moveSticker, so snap values left from
        // an earlier drag are ignored while snapping is off.
        if (AppConfig.isEnabled) {
            if (this.snapX < this.snapTargetX + this.snapTolerance && this.snapX > this.snapTargetX - this.snapTolerance) {
                f = this.snapTargetX - this.snapX
            }
            if (this.snapY < this.snapTargetY + this.snapTolerance && this.snapY > this.snapTargetY - this.snapTolerance) {
                f2 = this.snapTargetY - this.snapY
            }
        }
        this.bitmapMatrix.postTranslate(f, f2)
        this.shadowMatrix.postTranslate(f, f2)
    }

    /**
     * With exactly two pointers this is the distance between them. With one pointer, or three or
     * more, it is the first pointer's distance to the sticker centre, so a finger at (130, 140)
     * with the centre at (100, 100) gives 50.
     */
    fun pointerDistanceToCenter(event: MotionEvent): Float {
        val pointF = PointF()
        this.fillCenter(pointF)
        return (if (event.pointerCount == 2) {
            Math.hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble())
        } else {
            Math.hypot((event.getX(0) - pointF.x).toDouble(), (event.getY(0) - pointF.y).toDouble())
        }).toFloat()
    }

    /**
     * Fills pointDst with getCurrentTrans plus half of getCurrentSize and maps it through
     * View.getMatrix into pointSrc, so pointSrc receives the output and result takes that mapped
     * point. For an unrotated sticker at translation (50, 80) sized 300 by 150 under an identity
     * view matrix, result is (200, 155).
     */
    fun mapCenter(result: PointF, pointSrc: FloatArray, pointDst: FloatArray) {
        val currentTrans = this.getCurrentTrans()
        val currentSize = this.getCurrentSize()
        pointDst[0] = (currentSize[0] / 2.0f) + currentTrans[0]
        pointDst[1] = (currentSize[1] / 2.0f) + currentTrans[1]
        this.matrix.mapPoints(pointSrc, pointDst)
        result[pointSrc[0]] = pointSrc[1]
    }

    /**
     * Inclusive bounds test of the first pointer against a handle rectangle; rect must not be null
     * because of the !!.
     */
    fun isPointInRect(event: MotionEvent, rect: Rect?): Boolean {
        val left = rect!!.left
        val right = rect.right
        val top = rect.top
        val bottom = rect.bottom
        if (event.getX(0) < left || event.getX(0) > right || event.getY(0) < top || event.getY(0) > bottom) {
            return false
        }
        return true
    }

    // Compares the bitmap's area with the summed areas of the four triangles formed with the touch point
    fun isTouchInside(event: MotionEvent): Boolean {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        // Mapped corners in order top-left, top-right, bottom-right, bottom-left, so consecutive
        // indices share a side.
        val topLeftX = (values[1] * 0.0f) + (values[0] * 0.0f) + values[2]
        val topLeftY = (values[4] * 0.0f) + (values[3] * 0.0f) + values[5]
        val topRightX = (values[1] * 0.0f) + (values[0] * mBitmap!!.width) + values[2]
        val topRightY = (values[4] * 0.0f) + (values[3] * mBitmap!!.width) + values[5]
        val bottomLeftX = (values[1] * mBitmap!!.height) + (values[0] * 0.0f) + values[2]
        val bottomLeftY = (values[4] * mBitmap!!.height) + (values[3] * 0.0f) + values[5]
        val bottomRightX = (values[1] * mBitmap!!.height) + (values[0] * mBitmap!!.width) + values[2]
        val bottomRightY = (values[4] * mBitmap!!.height) + (values[3] * mBitmap!!.width) + values[5]
        val xs = floatArrayOf(topLeftX, topRightX, bottomRightX, bottomLeftX)
        val ys = floatArrayOf(topLeftY, topRightY, bottomRightY, bottomLeftY)
        val x = event.getX(0)
        val y = event.getY(0)
        val side01 = Math.hypot((xs[0] - xs[1]).toDouble(), (ys[0] - ys[1]).toDouble())
        val side12 = Math.hypot((xs[1] - xs[2]).toDouble(), (ys[1] - ys[2]).toDouble())
        val side32 = Math.hypot((xs[3] - xs[2]).toDouble(), (ys[3] - ys[2]).toDouble())
        val side03 = Math.hypot((xs[0] - xs[3]).toDouble(), (ys[0] - ys[3]).toDouble())
        val toCorner0 = Math.hypot((x - xs[0]).toDouble(), (y - ys[0]).toDouble())
        val toCorner1 = Math.hypot((x - xs[1]).toDouble(), (y - ys[1]).toDouble())
        val toCorner2 = Math.hypot((x - xs[2]).toDouble(), (y - ys[2]).toDouble())
        val toCorner3 = Math.hypot((x - xs[3]).toDouble(), (y - ys[3]).toDouble())
        val divisor = 2.0
        // Heron's formula: each triangle's area is the square root of s(s-a)(s-b)(s-c), with s the
        // half perimeter.
        val halfPerimeter1 = (side01 + toCorner0 + toCorner1) / divisor
        val halfPerimeter2 = (side12 + toCorner1 + toCorner2) / divisor
        val halfPerimeter3 = (side32 + toCorner2 + toCorner3) / divisor
        val halfPerimeter4 = (side03 + toCorner3 + toCorner0) / divisor
        val area1 = Math.sqrt(
            (halfPerimeter1 - toCorner1) * ((halfPerimeter1 - toCorner0) * ((halfPerimeter1 - side01) * halfPerimeter1))
        )
        val area12 = Math.sqrt(
            (halfPerimeter2 - toCorner2) * ((halfPerimeter2 - toCorner1) * ((halfPerimeter2 - side12) * halfPerimeter2))
        ) + area1
        val area123 = Math.sqrt(
            (halfPerimeter3 - toCorner3) * ((halfPerimeter3 - toCorner2) * ((halfPerimeter3 - side32) * halfPerimeter3))
        ) + area12
        // The bitmap's area is taken as side01 times side12, which holds while the matrix has no
        // skew beyond rotation. Inside, the four triangles add up to that area; outside, they
        // exceed it. For a 100 by 100 square, a touch at its centre gives four triangles of 2500
        // each, matching 10000, while one at (150, 50) does not. The difference must be under 0.5
        // square pixels, and a NaN from rounding under a square root makes the test false.
        return Math.abs(
            side01 * side12 - (Math.sqrt(
                (halfPerimeter4 - toCorner0) * ((halfPerimeter4 - toCorner3) * ((halfPerimeter4 - side03) * halfPerimeter4))
            ) + area123)
        ) < 0.5
    }

    /**
     * Centre of the transformed bitmap, taken as the midpoint of its mapped top-left and
     * bottom-right corners, which is valid for any rotation. A 200 by 100 bitmap at scale 1
     * translated to (10, 20) gives (110, 70).
     */
    fun fillCenter(result: PointF) {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        val topLeftX =
            ((values[1] * 0.0f) + (values[0] * 0.0f)) + values[2]
        val topLeftY =
            ((values[4] * 0.0f) + (values[3] * 0.0f)) + values[5]
        val bottomRightX =
            ((values[1] * mBitmap!!.height) + (values[0] * mBitmap!!.width)) + values[2]
        val bottomRightY =
            ((values[4] * mBitmap!!.height) + (values[3] * mBitmap!!.width)) + values[5]
        result.set(
            (topLeftX + bottomRightX) / 2.0f,
            (topLeftY + bottomRightY) / 2.0f
        )
    }

    /**
     * Moves the sticker by the finger's raw movement since the last step. Snapping is evaluated at
     * the position before the move, then the translation is applied to both matrices, then
     * applySnapOffset adds the snap correction, and only then is the finger position stored. Any
     * exception, such as from a null guide or a parent that is not a View, is printed and the rest
     * of the step is skipped.
     */
    fun moveSticker(event: MotionEvent) {
        try {
            val center = PointF()
            fillCenter(center)
            val pointX: Float = center.x
            val pointY: Float = center.y
            val viewGroup = parent as View
            // Guides are scaled by the inverse of AppConfig.defaultScale across their thin axis,
            // and finger movement is divided by it. With a scale of 2, a 10 pixel finger move
            // translates the sticker by 5.
            val scale = AppConfig.defaultScale
            verticalGuide!!.scaleX = 1 / scale
            horizontalGuide!!.scaleY = 1 / scale
            if (AppConfig.isEnabled) {
                snapHorizontal(viewGroup, pointX)
                snapVertical(viewGroup, pointY)
            }
            val dx: Float = (if (verticalGuideVisible) event.rawX - lastRawX else event.rawX - lastRawX) / scale
            val dy: Float = (if (horizontalGuideVisible) event.rawY - lastRawY else event.rawY - lastRawY) / scale
            bitmapMatrix.postTranslate(dx, dy)
            shadowMatrix.postTranslate(dx, dy)
            applySnapOffset()
            lastRawX = event.rawX
            lastRawY = event.rawY
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnOperationListener(listener: OnStickerEventListener?) {
        this.operationListener = listener
    }

    /**
     * 0 lets the view take touches anywhere, while 1 freezes the selected sticker in place; see
     * the lock field.
     */
    fun setLock(value: Int) {
        this.lock = value
    }

    /**
     * 1 turns shadow drawing on in onDraw, provided shadowBitmap is set.
     */
    fun setStickerShadow(value: Int) {
        this.stickerShadow = value
    }

    fun setGradientEnabled(enabled: Boolean) {}

    fun setParentTouch(touch: Boolean) {}

    fun setPhoto(photo: Int) {}

    fun setReset(reset: Boolean) {}

    /**
     * Decodes the resource and passes it to applyBitmap, which resets position, scale and
     * rotation. The ImageView's own drawable is not set, and onDraw does not call super, so only
     * mBitmap is painted.
     */
    override fun setImageResource(resId: Int) {
        applyBitmap(this, BitmapFactory.decodeResource(resources, resId))
    }

    companion object {
        /**
         * Resets both matrices, installs the bitmap and places it: scaled about the origin, then
         * translated by (translateX, translateY), then rotated around the target box's centre. A
         * target size of zero means none. With a null bitmap, mBitmap and mFilteredBitmap become
         * null, the matrices stay reset and nothing else happens.
         */
        fun applyBitmap(
            sticker: StickerImageView,
            value: Bitmap?,
            targetWidth: Int = 0,
            targetHeight: Int = 0,
            translateX: Int = 0,
            translateY: Int = 0,
            rotation: Float = 0f
        ) {
            sticker.bitmapMatrix.reset()
            sticker.shadowMatrix.reset()
            sticker.mBitmap = value
            sticker.mFilteredBitmap = value
            if (value != null) {
                sticker.mOriginalBitmap = value
                Math.hypot(value.width.toDouble(), value.height.toDouble())
                // With base at 0, minSide is 0. For any bitmap with a positive size, mScaleMin
                // becomes 0 and mScaleMax 2, giving a default scale of 1 below.
                sticker.mBitmap?.let { bitmap2 ->
                    if (bitmap2.width >= bitmap2.height) {
                        val base = 0f
                        val minSide = base / 8.0f
                        sticker.mScaleMin =
                            if (bitmap2.width < minSide) 1.0f else minSide * 1.0f / bitmap2.width
                        sticker.mScaleMax =
                            if (bitmap2.width > 0) 2.0f else base * 2.0f / bitmap2.width
                    } else {
                        val base = 0f
                        val minSide = base / 8.0f
                        sticker.mScaleMin =
                            if (bitmap2.height < minSide) 1.0f else minSide * 1.0f / bitmap2.height
                        sticker.mScaleMax =
                            if (bitmap2.height > 0) 2.0f else base * 2.0f / bitmap2.height
                    }
                }
                // Handle size comes from the flip icon drawable; if it cannot be loaded, iconWidth
                // and iconHeight keep their previous values.
                val drawable: Drawable? =
                    DrawableResources.getDrawable(sticker.context, R.drawable.ic_round_flip)
                val icon: Bitmap? = if (drawable != null) BitmapUtil.toBitmap(drawable) else null
                if (icon != null) {
                    sticker.iconWidth = (icon.width * 1.0f).toInt()
                    sticker.iconHeight = (icon.height * 1.0f).toInt()
                }
                val width2 = if (targetWidth == 0) value.width else targetWidth
                val height2 = if (targetHeight == 0) value.height else targetHeight
                // Takes the larger of the two ratios so the bitmap covers the target box: 400 by
                // 200 into 200 by 200 gives max(0.5, 1.0) = 1.0. A missing dimension uses the
                // default (mScaleMin + mScaleMax) / 2, so a width of 800 alone on that bitmap
                // gives max(2.0, 1.0) = 2.0.
                val scale = Math.max(
                    if (targetWidth == 0) (sticker.mScaleMin + sticker.mScaleMax) / 2.0f else width2.toFloat() / value.width,
                    if (targetHeight == 0) (sticker.mScaleMin + sticker.mScaleMax) / 2.0f else height2.toFloat() / value.height
                )
                sticker.bitmapMatrix.preScale(scale, scale, 0.0f, 0.0f)
                sticker.bitmapMatrix.postTranslate(
                    if (translateX == 0) 0.0f else translateX.toFloat(),
                    if (translateY == 0) 0.0f else translateY.toFloat()
                )
                // Rotation pivot is the centre of the target box at its translated position, so a
                // 200 by 200 target at (10, 20) turns around (110, 120). With no target size, it
                // is the unscaled bitmap's centre plus the translation.
                val pivotX = (width2 / 2.0f) + translateX.toFloat()
                val pivotY = (height2 / 2.0f) + translateY.toFloat()
                sticker.bitmapMatrix.postRotate(rotation, pivotX, pivotY)
                // The shadow gets the same scale, translation and rotation, so it starts aligned
                // with the sticker.
                sticker.shadowMatrix.preScale(scale, scale, 0.0f, 0.0f)
                sticker.shadowMatrix.postTranslate(
                    if (translateX == 0) 0.0f else translateX.toFloat(),
                    if (translateY != 0) translateY.toFloat() else 0.0f
                )
                sticker.shadowMatrix.postRotate(rotation, pivotX, pivotY)
                sticker.invalidate()
            }
        }

        /**
         * Distance between pointers 0 and 1, or 0 for a null event or fewer than two pointers; (0,
         * 0) and (30, 40) give 50.
         */
        fun pointerDistance(event: MotionEvent?): Float {
            if (event == null || event.pointerCount < 2) return 0.0f
            val dx: Double = event.getX(0).toDouble() - event.getX(1)
            val dy: Double = event.getY(0).toDouble() - event.getY(1)
            return Math.sqrt((dy * dy) + (dx * dx)).toFloat()
        }

        /**
         * Angle in degrees of the vector from pointer 1 to pointer 0, in the range -180 to 180;
         * pointer 0 at (100, 100) and pointer 1 at (0, 0) give 45. Returns 0 for a null event or a
         * single pointer.
         */
        fun pointerAngle(event: MotionEvent?): Float {
            if (event == null || event.pointerCount < 2) return 0.0f
            val x: Double = event.getX(0).toDouble() - event.getX(1)
            return Math.toDegrees(Math.atan2(event.getY(0).toDouble() - event.getY(1), x)).toFloat()
        }
    }


}
