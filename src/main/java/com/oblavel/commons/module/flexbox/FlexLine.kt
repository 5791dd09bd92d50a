/*
 * Records one flex line as public JvmFields: index range, sizes, flex totals, item list and a
 * pixel bounding box; extendBounds is the only method here that changes state, widening the box
 * one view at a time.
 */
package com.oblavel.commons.module.flexbox

import android.view.View

/**
 * A holder class for the metadata of a line
 */
class FlexLine() {
    @JvmField
    var firstIndex: Int = 0

    @JvmField
    public var lastIndex: Int = 0

    @JvmField
    public var mainSize: Int = 0

    @JvmField
    var mainEnd = 0

    @JvmField
    var mainStart = 0

    @JvmField
    public var totalFlexGrow: Float = 0.0f

    @JvmField
    public var totalFlexShrink: Float = 0.0f

    @JvmField
    public var itemCount: Int = 0

    @JvmField
    public var crossSize: Int = 0

    @JvmField
    public var maxBaseline: Int = 0

    @JvmField
    public var maxItemLength: Int = 0

    @JvmField
    public var isFirstLine: Boolean = false

    @JvmField
    public var isLastLine: Boolean = false

    /**
     * left and top start at Int.MAX_VALUE and right and bottom at Int.MIN_VALUE, so the first
     * extendBounds call takes the view's edges outright; until then the box is inverted.
     */
    @JvmField
    public var left: Int = Int.MAX_VALUE

    @JvmField
    public var top: Int = Int.MAX_VALUE

    @JvmField
    public var right: Int = Int.MIN_VALUE

    @JvmField
    public var bottom: Int = Int.MIN_VALUE

  @JvmField
  val items: ArrayList<FlexItem> = ArrayList()

    /**
     * Computed as mainEnd minus mainStart rather than read from the mainSize field; start 10 and
     * end 60 give 50.
     */
    fun getMainSize(): Int {
        return (mainEnd - mainStart)
    }

    /**
     * Grows the bounds of this line so that they enclose the view together with its margins
     * and the given decorations.
     */
    fun extendBounds(view: View, leftDecorationWidth: Int, topDecorationHeight: Int,
        rightDecorationWidth: Int, bottomDecorationHeight: Int) {
        // Throws ClassCastException unless the view's layoutParams implement FlexItem. Example:
        // view.left 100, left margin 8 and decoration 4 give 88, which replaces left only if it is
        // smaller.
        val params: FlexItem = view.layoutParams as FlexItem
        left = Math.min(left,
            view.left - params.getMarginLeft() - leftDecorationWidth)
        top = Math.min(top,
            view.top - params.getMarginTop() - topDecorationHeight)
        right = Math.max(right,
            view.right + params.getMarginRight() + rightDecorationWidth)
        bottom = Math.max(bottom,
            view.bottom + params.getMarginBottom() + bottomDecorationHeight)
    }
}
