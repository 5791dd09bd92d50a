/*
 * Routes this LinearLayoutManager's smooth scrolls through a SnapScroller that is tuned by the
 * manager's own SnapConfig. Both constructors seed that config with a negative duration. Each
 * smoothScrollToPosition call writes the target position, a CENTER snap type and a holder built
 * from this manager into the config. It then builds a scroller with its own default timing and a
 * decelerate interpolator, overlays the config's values on it, and starts it.
 */
package instagram.garneno.customtextview.snappysmoothscroller

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.zenrotix.SnapScroller

class SnappyLinearLayoutManager : LinearLayoutManager {

    var snapConfig: SnapConfig? = null

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val config = SnapConfig()
        // A negative duration keeps the scroller's default duration
        config.duration = -1
        snapConfig = config
    }

    constructor(orientation: Int) : super(orientation) {
        val config = SnapConfig()
        config.duration = -1
        snapConfig = config
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // snapConfig is a public nullable var, so this call throws if it has been set to null. The
        // config is changed in place and keeps the last call's values.
        val snapConfig = this.snapConfig!!

        snapConfig.position = position
        snapConfig.snapType = SnapType.CENTER
        snapConfig.holder = SnapHolder(this)

        val snapScroller = SnapScroller(recyclerView.context)
        snapScroller.snapType = SnapType.VISIBLE
        snapScroller.interpolator = DecelerateInterpolator()
        snapScroller.duration = 150
        snapScroller.baseDuration = 125
        snapScroller.setTargetPosition(snapConfig.position)

        snapConfig.holder?.let { snapScroller.holder = it }

        snapConfig.snapType?.let { snapScroller.snapType = it }

        // For example, the constructor's -1 leaves 150 in place, while a config duration of 300
        // replaces it.
        if (snapConfig.duration >= 0) {
            snapScroller.duration = snapConfig.duration
        }

        snapConfig.interpolator?.let { snapScroller.interpolator = it }
        // The offsets are copied even when they were never set.
        snapScroller.startOffset = snapConfig.startOffset
        snapScroller.endOffset = snapConfig.endOffset

        startSmoothScroll(snapScroller)
    }
}
