/*
 * A LinearSmoothScroller that aligns the target view by snapType and ends with the fixed duration
 * and interpolator. calculateDtToFit computes the alignment distance from the view and box edges.
 * The b and c overrides pass their inherited results through the clamp helpers when the first or
 * last adapter item is involved. onSeekTargetStep fills accelerationCurve while it is null, either
 * with a w_2 built from an estimated distance or with NO_LIMIT, and e reads that curve. snapType
 * must be set before any of this runs.
 */
package app.zenrotix

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.w_2
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.customtextview.snappysmoothscroller.SnapType
import instagram.garneno.customtextview.snappysmoothscroller.SnappyLinearLayoutManager
import instagram.garneno.customtextview.snappysmoothscroller.SnapHolder
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class SnapScroller(context: Context) : LinearSmoothScroller(context) {

    companion object {
        /**
         * This sentinel is matched by identity (===) in e, so only this instance means "no curve";
         * an equal-valued w_2 built elsewhere would still be used as a curve.
         */
        val NO_LIMIT = w_2(0f, 0f, false)
    }

    var holder: SnapHolder? = null
    var interpolator: DecelerateInterpolator? = null
    /**
     * Used unchanged as the time of the final update in onTargetFound; baseDuration below only
     * feeds the w_2 built in onSeekTargetStep.
     */
    var duration: Int = 0
    var baseDuration: Int = 0
    /**
     * Null means not yet estimated; onSeekTargetStep replaces null with either a real curve or
     * NO_LIMIT.
     */
    var accelerationCurve: w_2? = null
    lateinit var snapType: SnapType
    /**
     * startOffset applies to START and VISIBLE, and endOffset to END and VISIBLE; CENTER ignores
     * both.
     */
    var startOffset: Int = 0
    var endOffset: Int = 0

    /**
     * Examples with box 0..1000: START with view 250..450 and startOffset 16 gives -234, so the
     * view starts at 16. END with view 500..700 and endOffset 16 gives 284. CENTER with view
     * 300..500 gives (1000-200)/2-300 = 100, moving it to 400..600.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (snapType) {
            SnapType.START -> boxStart - viewStart + startOffset
            SnapType.END -> boxEnd - viewEnd - endOffset
            SnapType.CENTER -> (boxEnd - boxStart - (viewEnd - viewStart)) / 2 - viewStart + boxStart
            // The view moves only when it crosses an inset. The start check runs first, so a view
            // wider than the box is aligned at its start side, and a view inside both insets gets
            // 0.
            SnapType.VISIBLE -> {
                val startDiff = boxStart - viewStart + startOffset
                if (startDiff > 0) {
                    return startDiff
                }

                val endDiff = boxEnd - viewEnd - endOffset
                if (endDiff < 0) {
                    return endDiff
                }

                0
            }
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }

    /**
     * A zero from super is returned as is. Otherwise START clamps with clampToEndX, END with
     * clampToStartX, and CENTER picks by sign: positive goes to clampToStartX, negative to
     * clampToEndX. VISIBLE passes through.
     */
    override fun b(
        view: View,
        snapPreference: Int
    ): Int {
        val snapValue = super.b(view, snapPreference)
        var snapValueTemp = snapValue

        if (snapValueTemp == 0) return snapValueTemp

        when (snapType) {
            SnapType.START -> {
                snapValueTemp = clampToEndX(snapValue)
            }
            SnapType.END -> {
                snapValueTemp = clampToStartX(snapValue)
            }
            SnapType.CENTER -> {
                snapValueTemp = if (snapValueTemp > 0) clampToStartX(snapValue)
                else clampToEndX(snapValue)
            }
            SnapType.VISIBLE -> {}
        }

        return snapValueTemp
    }

    /**
     * This mirrors b with the Y clamps.
     */
    override fun c(
        view: View,
        snapPreference: Int
    ): Int {
        val snapValue = super.c(view, snapPreference)
        var snapValueTemp = snapValue

        if (snapValueTemp == 0) return snapValueTemp

        when (snapType) {
            SnapType.START -> {
                snapValueTemp = clampToEndY(snapValue)
            }
            SnapType.END -> {
                snapValueTemp = clampToStartY(snapValue)
            }
            SnapType.CENTER -> {
                snapValueTemp = if (snapValueTemp > 0) clampToStartY(snapValue)
                else clampToEndY(snapValue)
            }
            SnapType.VISIBLE -> {}
        }

        return snapValueTemp
    }

    // Scales the scrolling time along the acceleration curve for long distances
    override fun e(dx: Int): Int {
        // Falls back to super.e when the curve is null, is NO_LIMIT, or gives a non-positive value
        // after truncation to Int.
        val speed = accelerationCurve?.let { curve ->
            if (curve === NO_LIMIT) return@let null
            val ratio = dx / curve.c
            val speed = (curve.x * ratio).toInt()
            if (speed > 0) speed else null
        } ?: return super.e(dx)

        return speed
    }

    /**
     * Returns null when holder is null; otherwise holder.target must be a
     * SnappyLinearLayoutManager, or the cast throws.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return holder?.let {
            (it.target as SnappyLinearLayoutManager).computeScrollVectorForPosition(targetPosition)
        }
    }

    override fun onSeekTargetStep(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        // After this block accelerationCurve is never null, so later steps skip the estimate.
        if (accelerationCurve == null) {
            val snapHelper = c
            if (snapHelper != null && snapHelper.G() > 0) {
                if (snapHelper.Q() > 0) {
                    if (snapHelper.o() || snapHelper.p()) {
                        // The estimate is the gap between firstPosition and a, times the average
                        // child size on each enabled axis; e.g. firstPosition 0, a 30 and an
                        // average width of 100 give distanceX 3000.
                        val firstPosition = RecyclerView.LayoutManager.S(snapHelper.F(0))

                        val childCount = snapHelper.G()
                        var itemWidth = 0
                        var itemHeight = 0

                        // childCount is G(), which was checked above zero, so the averages below
                        // do not divide by zero.
                        for (i in 0 until childCount) {
                            val view = snapHelper.F(i)
                            itemWidth += view.width
                            itemHeight += view.height
                        }


                        var distanceX = 0
                        if (snapHelper.o()) {
                            val avgItemWidth = itemWidth / childCount
                            distanceX = abs(firstPosition - a) * avgItemWidth
                        }

                        var distanceY = 0
                        if (snapHelper.p()) {
                            val avgItemHeight = itemHeight / childCount
                            distanceY = abs(firstPosition - a) * avgItemHeight
                        }

                        // This takes the Euclidean length of both distances; e.g. 3000 and 4000
                        // give 5000.
                        val padding = sqrt(
                            distanceX.toDouble().pow(2) + distanceY
                                .toDouble().pow(2)
                        ).toInt()

                        // Only estimates above 1250 produce a curve; shorter ones, or any failed
                        // check above, end with NO_LIMIT.
                        if (padding > 1250) {
                            accelerationCurve =
                                w_2(padding.toFloat(), baseDuration.toFloat(), false)
                        }
                    }
                }
            }

            if (accelerationCurve == null) {
                accelerationCurve = NO_LIMIT
            }
        }
        super.onSeekTargetStep(dx, dy, state, action)
    }

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        super.onTargetFound(targetView, state, action)

        // Both values are negated, and the update always uses duration and interpolator, whatever
        // the distance.
        val dx = -b(targetView, g())
        val dy = -c(targetView, h())

        val time = duration

        action.update(dx, dy, time, interpolator)
    }

    /**
     * Returns 0 when c is null or o() is false. Otherwise it acts only when the last child
     * F(G()-1) sits at position Q()-1.
     */
    private fun clampToEndX(snapValue: Int): Int {
        val snapHelper = c ?: return 0

        if (!snapHelper.o()) return 0

        val lastViewItemPosition = snapHelper.G() - 1
        val lastView = snapHelper.F(lastViewItemPosition)
        val lastViewPosition = RecyclerView.LayoutManager.S(lastView)
        val lastPosition = snapHelper.Q() - 1
        if (lastViewPosition == lastPosition) {
            val lastViewParams = lastView.layoutParams as RecyclerView.LayoutParams
            val lastViewRight =
                RecyclerView.LayoutManager.O(lastView) + lastViewParams.rightMargin
            val viewWidth = snapHelper.Q
            val containerRight = viewWidth - snapHelper.paddingRight
            val lastViewMaxXPosition = containerRight - lastViewRight

            // Raises snapValue to a lower bound of Q minus paddingRight minus (O plus
            // rightMargin). With 1080, 20 and 1200 the bound is -140, so -300 becomes -140 and
            // -100 is kept.
            if (snapValue < lastViewMaxXPosition) {
                return lastViewMaxXPosition
            }
        }
        return snapValue
    }

    /**
     * This mirrors clampToEndX for the first child. It acts only when F(0) is at position 0 and
     * caps snapValue at paddingLeft - (L - leftMargin); e.g. paddingLeft 20, L 60 and margin 8
     * give -32.
     */
    private fun clampToStartX(snapValue: Int): Int {
        val snapHelper = c ?: return 0

        if (!snapHelper.o()) return 0

        val firstViewItemPosition = 0
        val firstView = snapHelper.F(firstViewItemPosition)
        val firstViewPosition = RecyclerView.LayoutManager.S(firstView)
        if (firstViewPosition == firstViewItemPosition) {
            val firstViewParams = firstView.layoutParams as RecyclerView.LayoutParams
            val firstViewLeft =
                RecyclerView.LayoutManager.L(firstView) - firstViewParams.leftMargin
            val firstViewMaxXPosition = snapHelper.paddingLeft - firstViewLeft

            if (snapValue > firstViewMaxXPosition) {
                return firstViewMaxXPosition
            }
        }
        return snapValue
    }

    /**
     * Same as clampToStartX, but it checks p() and uses P with topMargin and paddingTop.
     */
    private fun clampToStartY(snapValue: Int): Int {
        val snapHelper = c ?: return 0

        if (!snapHelper.p()) return 0

        val firstViewItemPosition = 0
        val firstView = snapHelper.F(firstViewItemPosition)
        val firstViewPosition = RecyclerView.LayoutManager.S(firstView)
        if (firstViewPosition == firstViewItemPosition) {
            val firstViewParams = firstView.layoutParams as RecyclerView.LayoutParams
            val firstViewTop =
                RecyclerView.LayoutManager.P(firstView) - firstViewParams.topMargin
            val firstViewMaxYPosition = snapHelper.paddingTop - firstViewTop

            if (snapValue > firstViewMaxYPosition) {
                return firstViewMaxYPosition
            }
        }
        return snapValue
    }

    /**
     * Same as clampToEndX, but it checks p() and uses J with bottomMargin, R and paddingBottom.
     */
    private fun clampToEndY(snapValue: Int): Int {
        val snapHelper = c ?: return 0

        if (!snapHelper.p()) return 0

        val lastViewItemPosition = snapHelper.G() - 1
        val lastView = snapHelper.F(lastViewItemPosition)
        val lastViewPosition = RecyclerView.LayoutManager.S(lastView)
        val lastPosition = snapHelper.Q() - 1
        if (lastViewPosition == lastPosition) {
            val lastViewParams = lastView.layoutParams as RecyclerView.LayoutParams
            val lastViewBottom =
                RecyclerView.LayoutManager.J(lastView) + lastViewParams.bottomMargin
            val viewHeight = snapHelper.R
            val containerBottom = viewHeight - snapHelper.paddingBottom
            val lastViewMaxYPosition = containerBottom - lastViewBottom

            if (snapValue < lastViewMaxYPosition) {
                return lastViewMaxYPosition
            }
        }
        return snapValue
    }
}
