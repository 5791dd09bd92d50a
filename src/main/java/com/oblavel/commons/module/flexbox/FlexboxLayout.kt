/*
 * Places child views in rows from left to right, counting each child's margins. When flexWrap is
 * non-zero, a new row starts once the next child would pass the available width. onMeasure and
 * onLayout walk the children with the same wrapping rule, so onLayout places them where onMeasure
 * sized them. Gone children are skipped in both passes. Children must use this class's
 * LayoutParams, which carry margins.
 */
package com.oblavel.commons.module.flexbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out in rows that wrap to the next line when the width runs out.
 */
class FlexboxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    var flexDirection = 0
    var flexWrap = 0
    var justifyContent = 0
    var alignItems = 0
    var alignContent = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified width means no limit, so no child ever wraps. Otherwise the limit is the
        // spec size less the horizontal padding.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the parent's full specs with no space counted as
            // used, so it may ask for the whole width whatever row it ends up in.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A row breaks only when it already holds something (x > 0), so a child wider than
            // maxWidth sits alone on its row instead of leaving an empty one. Example: with
            // maxWidth 300 and children 200 and 150 wide, the second gives 200 + 150 = 350 > 300
            // and starts row two at y equal to the first row's height.
            if (flexWrap != 0 && x > 0 && x + w > maxWidth) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            x += w
            // width keeps the widest row seen. The height reported below is the sum of the
            // finished rows in y plus the last row's lineHeight.
            width = maxOf(width, x)
            lineHeight = maxOf(lineHeight, h)
        }
        // resolveSize fits the wanted size into the spec: AT_MOST caps it at the spec size and
        // EXACTLY uses the spec size.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the laid-out width less padding. Rows break at the same children as in onMeasure
        // when this width equals the limit onMeasure used.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (flexWrap != 0 && x > 0 && x + w > maxWidth) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            // The child's own left and top margins are added inside its slot, while x and y move
            // by the full size including margins.
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    /**
     * The margins are copied by hand, because building from a plain ViewGroup.LayoutParams takes
     * only the width and height.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p).also {
        if (p is MarginLayoutParams) it.setMargins(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin)
    }

    class LayoutParams : MarginLayoutParams, FlexItem {
        var order = 1
        var flexGrow = 0f
        var flexShrink = 1f
        var alignSelf = -1
        var flexBasisPercent = -1f
        var minWidth = 0
        var minHeight = 0
        var maxWidth = 16777215
        var maxHeight = 16777215

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        override fun getMarginLeft(): Int = leftMargin

        override fun getMarginTop(): Int = topMargin

        override fun getMarginRight(): Int = rightMargin

        override fun getMarginBottom(): Int = bottomMargin
    }
}
