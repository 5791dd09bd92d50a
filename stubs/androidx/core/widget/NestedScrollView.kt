// Stand-in for AndroidX core NestedScrollView: a vertical ScrollView.
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class NestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    /** smoothScrollBy(dx, dy) with the arguments in the order the code passes them. */
    fun u(dx: Int, withNestedScrolling: Boolean, dy: Int) = scrollBy(dx, dy)
}
