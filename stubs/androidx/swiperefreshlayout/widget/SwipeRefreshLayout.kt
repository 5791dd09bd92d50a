// Stand-in for AndroidX SwipeRefreshLayout: a frame that keeps the refreshing flag and calls its listener on refresh.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    var isRefreshing: Boolean = false

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setColorSchemeResources(vararg colorResIds: Int) {}
    fun setProgressBackgroundColorSchemeResource(colorRes: Int) {}

    /** A pull by the user: shows the spinner and calls the listener. */
    fun performRefresh() {
        isRefreshing = true
        listener?.onRefresh()
    }
}
