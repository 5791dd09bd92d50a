package instagram.garneno.cropmodule

import android.graphics.RectF
import java.io.Serializable

/**
 * A grid cell's rectangle, position and selection flags, all mutable with defaults.
 */
data class GridRectItem(
    var rectF: RectF = RectF(),
    var row: Int = 0,
    var cols: Int = 0,
    var isSelected: Boolean = false,
    var index: Int = 0,
    var rectSize: Float = 0f,
    var left: Float = 0f,
    var top: Float = 0f,
    var fixColorFromTemplate: Boolean = false,
    var fromTemplateSelected: Boolean = false
) : Serializable
