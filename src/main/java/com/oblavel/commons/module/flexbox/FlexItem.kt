package com.oblavel.commons.module.flexbox

/**
 * The layout attributes of one flex item that a line reads from its child views.
 */
interface FlexItem {
    fun getMarginLeft(): Int

    fun getMarginTop(): Int

    fun getMarginRight(): Int

    fun getMarginBottom(): Int
}
