package drawing

import org.json.JSONArray

/**
 * Per-piece extras of a collage template rect: image number (1-based, -1 none), placement gravity,
 * custom shape (mask or path shape, bezier lines), line changes, padding orientations and whether
 * the piece is drawn round (addContentInfo, the template's "circular").
 */
class ImageExtras {
    var imageIndex: Int = -1
    var gravity: String? = null
    var isCustom: Boolean = false
    var shapeType: String? = null
    var jsonData: String? = null
    var lineNames: String = ""
    var lineChanges: JSONArray? = null
    var paddingOrientations: JSONArray? = null
    var isMaskLayout: Boolean = false
    var maskImagePath: String? = null
    var addContentInfo: Boolean = false
}
