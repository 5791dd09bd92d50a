/*
 * Sort key pairing a position index with an order value.
 */
package com.oblavel.commons.module.flexbox

class FlexOrder() : java.lang.Comparable<FlexOrder> {
    @JvmField
    var index: Int = 0

    @JvmField
    var order: Int = 0

    /**
     * Sorts by order, then by index on ties: order 1 index 5 against order 1 index 2 gives 3, so
     * it sorts after.
     */
    override operator fun compareTo(another: FlexOrder): Int {
        return if (order != another.order) {
            order - another.order
        } else {
            index - another.index
        }
    }

    override fun toString(): String {
        return "Order{" +
                "order=" + order +
                ", index=" + index +
                '}'
    }
}
