package instagram.panocut.model

import instagram.panocut.enums.ContentType
import java.io.Serializable

/**
 * One item of the content server: a graphic or a graphic category, as Gson reads it; type marks
 * the list's loading row.
 */
data class ContentData(
    var id: Int = 0,
    var name: String = "",
    var bg_color: String = "",
    var preview_image: PreviewImage? = null,
    var free: Int = 0,
    var paid: Int = 0,
    var graphicscategory_id: Int = 0,
    var graphicscategories: CategoriesClass? = null,
    var font_file: FileData? = null,
    var type: ContentType = ContentType.GRAPHIC
) : Serializable {
    var download = false
    var isSelected = false
    var tabId = 0
    var color = 0
}
