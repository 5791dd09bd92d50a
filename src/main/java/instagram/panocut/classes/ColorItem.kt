/*
 * Serializable holder for one color entry: its id, name and selection flag.
 */
package instagram.panocut.classes

import java.io.Serializable

data class ColorItem(
    var id: Int = 0,
    var isSelected: Boolean = false,
    var colorName: String = ""
) : Serializable
