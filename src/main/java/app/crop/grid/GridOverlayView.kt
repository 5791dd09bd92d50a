package app.crop.grid

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

/**
 * Grid overlay whose selected cells are filled with a stroke width of 2dp.
 */
class GridOverlayView(context: Context, attrs: AttributeSet?) : BaseGridOverlay(context, attrs) {
    /**
     * 2dp in pixels from the system display metrics, e.g. 4px at density 2.
     */
    val borderWidth: Float  = 2f * Resources.getSystem().displayMetrics.density
}
