/*
 * Serializable description of a pattern entry with an id, name, category, drawable resource and
 * free and selection flags. Equality and hashing use all six properties, so two items with the
 * same id but a different isSelected value are unequal.
 */
package instagram.panocut.model

import java.io.Serializable

data class PatternItem(
    val id: Int,
    val isSelected: Boolean,
    val name: String,
    var isFree: Boolean = false,
    var drawable: Int = -1,
    val category: String = ""
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternItem) return false

        if (id != other.id) return false
        if (isSelected != other.isSelected) return false
        if (name != other.name) return false
        if (isFree != other.isFree) return false
        if (drawable != other.drawable) return false
        if (category != other.category) return false

        return true
    }

    /**
     * Combines the fields as the running result times 31 plus the next hash; drawable is an Int
     * and is added directly.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + drawable
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String {
        return "PatternItem(id=$id, isSelected=$isSelected, name=$name, isFree=$isFree, drawable=$drawable, category=$category)"
    }

}
