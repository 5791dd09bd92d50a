package content

import java.io.Serializable

/**
 * A tool or collage entry of a selectable strip: its type, icon and title, and whether it is the
 * selected one. An empty title marks the gallery slot.
 */
data class SelectableItem(
    var type: Int,
    var iconRes: Int,
    var title: String,
    var selected: Boolean
) : Serializable {
    /** The title, as the gallery strip reads it. */
    val text: String get() = title
}
