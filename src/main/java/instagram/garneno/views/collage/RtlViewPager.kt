/*
 * Mirrors the pager for right-to-left layouts. The pager is turned 180 degrees about its vertical
 * axis, and each child added while the direction is RTL gets the same turn, so pages run in
 * reverse order while their content still reads normally.
 */
package instagram.garneno.views.collage

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

open class RtlViewPager : androidx.viewpager.widget.ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    final override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            this.rotationY = 180f
        }
    }

    final override fun onViewAdded(child: View?) {
        // rtl support
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL && child != null) {
            child.rotationY = 180f
        }
        super.onViewAdded(child)
    }
}
