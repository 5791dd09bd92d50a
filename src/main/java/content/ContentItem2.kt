/*
 * Mutable holder for one content element. It has image fields such as image, color, position,
 * size, opacity and filter, plus text fields such as text, font, spacing and alignment. equals and
 * hashCode cover all 20 properties, and toString lists them under short labels.
 */
package content

class ContentItem2 {

    /**
     * Every lateinit String must be set before equals, hashCode or toString runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var element: String

    lateinit var image: String
    lateinit var color: String
    var angle: Float = 0f
    var locked: Int = 0
    var opacity: Int = 0
    var x: Double = 0.0
    var y: Double = 0.0
    var width : Double = 0.0
    var height : Double = 0.0
    var index : Int = 0
    lateinit var filter:String

    // text

    lateinit var text: String
    lateinit var font: String
    var lineHeight: Double = 0.0
    var letterSpacing: Double = 0.0
    var fontSize: Double = 0.0
    var alignment: Int = 0
    var scale : Float = 0f
    lateinit var format: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItem2) return false

        if (element != other.element) return false
        if (image != other.image) return false
        if (color != other.color) return false
        // Floats and doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from
        // -0.0. This matches the bit-based hashCode values used below.
        if (angle.compareTo(other.angle) != 0) return false
        if (locked != other.locked) return false
        if (opacity != other.opacity) return false
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        if (index != other.index) return false
        if (filter != other.filter) return false
        if (text != other.text) return false
        if (font != other.font) return false
        if (lineHeight.compareTo(other.lineHeight) != 0) return false
        if (letterSpacing.compareTo(other.letterSpacing) != 0) return false
        if (fontSize.compareTo(other.fontSize) != 0) return false
        if (alignment != other.alignment) return false
        if (scale.compareTo(other.scale) != 0) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in with multiplier 31. For example, if element hashes to 7 and image
        // hashes to 3, the result is 31*7+3 = 220 before color is added. Every field is mutable,
        // so changing one after the object is used as a HashMap key or HashSet member leaves it
        // under a stale hash.
        var result = element.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + angle.hashCode()
        result = 31 * result + locked
        result = 31 * result + opacity
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + index
        result = 31 * result + filter.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + font.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + alignment
        result = 31 * result + scale.hashCode()
        result = 31 * result + format.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads ContentItem rather than ContentItem2, and the field keys are shortened,
        // such as ele for element and idx for index.
        return "ContentItem(ele=$element, img=$image, clr=$color, agl=$angle, lck=$locked, opa=$opacity, x=$x, y=$y, w=$width, h=$height, idx=$index, flt=$filter, txt=$text, fnt=$font, lh=$lineHeight, ls=$letterSpacing, fs=$fontSize, aln=$alignment, scale=$scale, format=$format)"
    }
}
