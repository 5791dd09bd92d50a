package app.layout

import android.graphics.Path

/**
 * One mask shape of a masked collage piece: its path (and the path used while the piece is
 * placed on a side), the side it sits on (edge, a Gravity value or 0), the placement along that
 * side (gravity), whether only the mask is drawn (skip), its name (tag) and the centre length of
 * the template.
 */
class MaskHolder {
    @JvmField
    var path: Path? = null

    @JvmField
    var fallbackPath: Path? = null

    @JvmField
    var edge: Int = 0

    @JvmField
    var gravity: Int = 0

    @JvmField
    var skip: Boolean = false

    @JvmField
    var tag: String = ""

    @JvmField
    var centerLength: Int = 0
}
