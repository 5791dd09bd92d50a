/*
 * Serializable group of up to three optional Px references named _320px, _128px and original, with
 * null-tolerant equality and hashing.
 */
package instagram.panocut.model


import instagram.garneno.model.Px
import java.io.Serializable

data class PreviewFiles(
    val _320px: Px? = null,
    val _128px: Px? = null,
    val original: Px? = null
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewFiles) return false

        if (_320px != other._320px) return false
        if (_128px != other._128px) return false
        if (original != other.original) return false

        return true
    }

    /**
     * Null fields contribute 0, so an instance with all three fields null hashes to 0, the same as
     * any other all-null instance.
     */
    override fun hashCode(): Int {
        var result = _320px?.hashCode() ?: 0
        result = 31 * result + (_128px?.hashCode() ?: 0)
        result = 31 * result + (original?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PreviewFiles(_320px=$_320px, _128px=$_128px, original=$original)"
    }
}
