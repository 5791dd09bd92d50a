/*
 * Open base holding an element's position, size, rotation, scale, type, order index and an
 * optional palette list with palette position and id.
 */
package instagram.panocut.model

import instagram.panocut.enums.ElementType

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
open class CommonData(
    var x: Float = 0f,
    var y: Float = 0f,
    var height: Float = 0f,
    var width: Float = 0f,
    var elementType: ElementType = ElementType.NONE,
    var elementId : Int = -1,
    var orderIndex: Int = -1,
    var rotation: Float =  0f,
    var scale: Float =  0f,
    var list : MutableList<PaletteData>? = null,
    var palettePosition : Int = 0,
    var paletteId : Int = 0
)
