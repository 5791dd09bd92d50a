package instagram.garneno.customtextview.snappysmoothscroller

import android.view.animation.DecelerateInterpolator

/**
 * Settings of a snapping smooth scroll; a negative duration keeps the scroller's own.
 */
class SnapConfig {
    var position = 0
    var snapType: SnapType? = null
    var holder: SnapHolder? = null
    var duration = -1
    var interpolator: DecelerateInterpolator? = null
    var startOffset = 0
    var endOffset = 0
}
