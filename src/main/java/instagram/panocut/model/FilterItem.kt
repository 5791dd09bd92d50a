package instagram.panocut.model

import android.graphics.Bitmap
import instagram.panocut.activity.FilterPreset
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
    var thumbPreview: Bitmap? = null,
    var isSingleFilter: Boolean = false
) : Serializable {
    /** The preset of this filter, named by its LUT drawable; the unnamed first entry is ORIGINAL. */
    val filterPreset: FilterPreset
        get() = FilterPreset(filterName)
}
