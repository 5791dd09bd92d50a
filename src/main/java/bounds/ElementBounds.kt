package bounds

import android.view.View
import instagram.panocut.customtextview.enums.ElementType

/**
 * Edges of a sticker on the collage canvas, used as snap targets by the other stickers.
 */
class ElementBounds(
    @JvmField val startX: Float,
    @JvmField val startY: Float,
    @JvmField val endX: Float,
    @JvmField val endY: Float,
    @JvmField val elementType: ElementType,
    @JvmField val view: View?
)
