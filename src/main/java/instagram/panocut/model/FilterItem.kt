package instagram.panocut.model

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Java serialization succeeds only while thumbPreview is null, because Bitmap does not implement
 * Serializable.
 */
data class FilterItem(
    var isSelected: Boolean = false,
    var drawable: Int = -1,
    var thumbDrawable: Int = -1,
    var filterName: String = "",
    var viewType: Int = 0,
    var itemColor: Int = 0,
    var paid: Int = 0,
    var filterCurveName: String = "",
    var isFree: Boolean = false,
    var thumbPreview: Bitmap? = null
) : Serializable
