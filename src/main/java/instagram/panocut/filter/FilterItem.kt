/*
 * Holds one filter's drawable ids, name, view type, color, paid value and curve name; the preview
 * bitmap is transient, so it is null after deserialization.
 */
package instagram.panocut.filter

import android.graphics.Bitmap

import java.io.Serializable

data class FilterItem(
    var isSelected: Boolean = false,
    var drawable: Int = -1,
    var thumbDrawable: Int = -1,
    var filterName: String = "",
    var viewType: Int = 0,
    var itemColor: Int = 0,
    var paid: Int = 0,
    var filterCurveName: String = "",
    var isSingleFilter: Boolean = false,
    @Transient var filterPreview: Bitmap? = null
) : Serializable
