/*
 * Java-serializable category record whose constructor parameters all have defaults, plus a
 * separate integer selection flag set through the secondary constructor.
 */
package instagram.panocut.model

import java.io.Serializable

data class CategoriesClass(
    var id: Int = 0,
    var name: String = "",
    var bg_color: String = "",
    var category_id: Int = 0,
    var preview_image: PreviewImage?=null,
    var font_type_zip: String = "" ,
    var colorgradients: String = "",
    var pro: Int = 0,
    var sort: Int = 0
) : Serializable {
    /**
     * Declared in the body, not the primary constructor, so equals, hashCode, copy and toString
     * ignore it.
     */
    var isSelected = 0

    constructor(isSelected: Int) : this() {
        this.isSelected = isSelected
    }
}
