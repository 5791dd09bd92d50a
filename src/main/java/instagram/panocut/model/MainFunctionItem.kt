/*
 * Describes one entry of a function menu: an id, label, drawable resource, selection and effect
 * flags, paid and free markers and a width to height ratio. Equality, hashing and the text form
 * all cover the same eleven properties in declaration order. Two items therefore match only when
 * every field matches, the mutable flags included.
 */
package instagram.panocut.model

import instagram.panocut.enums.FunctionId

data class MainFunctionItem(
    val funId: FunctionId,
    val funName: String = "",
    val funDrawable: Int = -1,
    var isSelected: Boolean = false,
    var isActiveEffect: Boolean = false,
    var isPaid: Int = 0,
    val ratioW: Int = 0,
    val ratioH: Int = 0,
    var isText: Boolean = false,
    var ratioImage: Int = 1,
    var isFree: Boolean = false,
) {
    /**
     * Flipping isSelected or any other var property changes the result, so an item mutated while
     * stored in a hash-based collection may no longer be found there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainFunctionItem) return false

        if (funId != other.funId) return false
        if (funName != other.funName) return false
        if (funDrawable != other.funDrawable) return false
        if (isSelected != other.isSelected) return false
        if (isActiveEffect != other.isActiveEffect) return false
        if (isPaid != other.isPaid) return false
        if (ratioW != other.ratioW) return false
        if (ratioH != other.ratioH) return false
        if (isText != other.isText) return false
        if (ratioImage != other.ratioImage) return false
        if (isFree != other.isFree) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field; Booleans add their
     * JVM hash, 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = funId.hashCode()
        result = 31 * result + funName.hashCode()
        result = 31 * result + funDrawable
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isActiveEffect.hashCode()
        result = 31 * result + isPaid
        result = 31 * result + ratioW
        result = 31 * result + ratioH
        result = 31 * result + isText.hashCode()
        result = 31 * result + ratioImage
        result = 31 * result + isFree.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainFunctionItem(funId=$funId, funName=$funName, funDrawable=$funDrawable, isSelected=$isSelected, isActiveEffect=$isActiveEffect, isPaid=$isPaid, ratioW=$ratioW, ratioH=$ratioH, isText=$isText, ratioImage=$ratioImage, isFree=$isFree)"
    }

}
