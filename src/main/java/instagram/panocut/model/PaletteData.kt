/*
 * Mutable holder of an element type, element id and optional sticker content.
 */
package instagram.panocut.model

import content.ContentItem2
import instagram.panocut.enums.ElementType

class PaletteData(
    var elementType: ElementType = ElementType.NONE,
    var elementId: Int = -1,
    var stickerData: ContentItem2? = null
)
