// Stand-in for Material Components TabLayout: a row of padded tab views; selecting a tab tells the listeners.
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

open class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_SCROLLABLE = 0
        const val MODE_FIXED = 1
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    inner class Tab internal constructor() {
        internal val label = TextView(context).apply {
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        var position: Int = -1
            internal set
        var text: CharSequence?
            get() = label.text
            set(value) { label.text = value }
        val view: LinearLayout = LinearLayout(context).also { it.addView(label) }

        fun setText(text: CharSequence?): Tab = apply { this.text = text }
        fun select() = selectTab(this)
    }

    private val strip = LinearLayout(context).also { addView(it) }
    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var selected: Tab? = null

    /**
     * The mode is only stored; the strip lays out the same in either mode.
     */
    var tabMode: Int = MODE_FIXED
    val tabCount: Int get() = tabs.size

    fun newTab(): Tab = Tab()

    /**
     * There is no check that the tab came from this layout; Material's addTab throws
     * IllegalArgumentException for a tab of another TabLayout.
     */
    @JvmOverloads
    fun addTab(tab: Tab, setSelected: Boolean = tabs.isEmpty()) {
        tab.position = tabs.size
        tabs.add(tab)
        strip.addView(tab.view)
        tab.view.setOnClickListener { selectTab(tab) }
        if (setSelected) selectTab(tab)
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    /** Scrolls the strip to the tab at position (plus offset of the next tab's width); the indicator and selection flags change nothing here. */
    fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedTabView: Boolean, updateIndicatorPosition: Boolean, updateIndicatorPositionSelection: Boolean) {
        val tab = strip.getChildAt(position) ?: return
        val next = strip.getChildAt(position + 1)
        scrollTo(tab.left + ((next?.width ?: 0) * positionOffset).toInt(), 0)
    }

    fun removeAllTabs() {
        tabs.clear()
        strip.removeAllViews()
        selected = null
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) { listeners.add(listener) }
    fun clearOnTabSelectedListeners() = listeners.clear()

    /**
     * Only moves the selection and tells the listeners; unlike Material's, it neither marks the
     * tab view selected nor scrolls to it.
     */
    fun selectTab(tab: Tab?) {
        val previous = selected
        if (previous === tab) {
            if (tab != null) listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        selected = tab
        if (previous != null) listeners.toList().forEach { it.onTabUnselected(previous) }
        if (tab != null) listeners.toList().forEach { it.onTabSelected(tab) }
    }
}
