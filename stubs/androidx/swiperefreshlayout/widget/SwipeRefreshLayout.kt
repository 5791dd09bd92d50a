// Stand-in for AndroidX SwipeRefreshLayout: a frame that keeps the refreshing flag (no pull gesture, so the listener is never called).
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    var isRefreshing: Boolean = false

    fun setOnRefreshListener(listener: OnRefreshListener?) {}

    fun setColorSchemeResources(vararg colorResIds: Int) {}
    fun setProgressBackgroundColorSchemeResource(colorRes: Int) {}
}
