/*
 * Pairs a View and its ElementType with four nullable edge coordinates, each starting at zero.
 */
package instagram.panocut.model

import android.view.View
import instagram.panocut.enums.ElementType

data class ElementPositionData(
    var start: Float? = 0f,
    var top: Float? = 0f,
    var end: Float? = 0f,
    var bottom: Float? = 0f,
    val elementType: ElementType,
    val elementView : View
)
