package crop

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Two-view binding shared by several layouts (variant 21: preview page with its image, variant
 * 23: the grid guide with its icon and text).
 */
class CropTouchHandler(
    override val root: View,
    @JvmField val variant: Int,
    @JvmField val container: View,
    @JvmField val imageView: View
) : ViewBinding {
    /** The guide's text (variant 23). */
    val guideText: View get() = imageView
}
