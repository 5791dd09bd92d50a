// Stand-in for Material Components app bars: a vertical LinearLayout and a collapsing FrameLayout.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat

open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }

    fun setExpanded(expanded: Boolean) {}
    fun setExpanded(expanded: Boolean, animate: Boolean) {}
    /** setExpanded(expanded, animate, force) under the name the code calls. */
    fun e(expanded: Boolean, animate: Boolean, force: Boolean) {}
}

open class CollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var lastInsets: WindowInsetsCompat? = null
}
