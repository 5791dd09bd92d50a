package de

import android.app.Activity
import instagram.panocut.collage.collageclasses.extra.WBRes
import org.json.JSONObject

/**
 * A collage template: its asset JSON, its icon and its new/premium/selectable/editable flags.
 */
class TemplateItem {
    var id: Int = -1
    var name: String? = null
    var activity: Activity? = null
    var assetPath: String? = null
    var iconPath: String? = null
    var json: JSONObject? = null
    var locationType: WBRes.LocationType? = null
    var selected: Boolean = false
    var isSelectable: Boolean = false
    var isEditable: Boolean = false
    var isNew: Boolean = false
    var isPremium: Boolean = false
}
