// Stand-in for the layout listeners that the code creates as i0_2(view, kind).
package androidx.appcompat.widget

import android.view.View
import android.view.ViewTreeObserver

/** Runs once after layout and then removes itself. */
class i0_2(@JvmField val owner: Any?, @JvmField val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        (owner as? View)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
