/*
 * Holds one content category with its name, background color, preview image, free flag and nested
 * background and graphics categories, and is Serializable so it can travel through Java
 * serialization.
 */
package instagram.garneno.model


import instagram.panocut.model.CategoriesClass
import instagram.panocut.model.PreviewImage
import java.io.Serializable

data class ContentClass(
    var id: Int = 0,
    var name: String = "",
    var bg_color: String = "",
    var primarybackgroundcategory_id: Int = 0,
    var preview_image: PreviewImage? = null,
    var free: Int = 0,
    var backgroundcategories: CategoriesClass? = null,
    var graphicscategories: CategoriesClass? = null,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore this selection flag.
     */
    var isSelected = 0

    /**
     * Every primary property keeps its default; only the selection flag is set.
     */
    constructor(isSelected: Int) : this() {
        this.isSelected = isSelected
    }

}
