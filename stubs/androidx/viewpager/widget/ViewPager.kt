// Stand-in for AndroidX ViewPager: instantiates every page of its adapter and shows the current one.
package androidx.viewpager.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }

    private var listener: OnPageChangeListener? = null
    private var pages = ArrayList<Any>()
    private var current = 0
    private val observer = object : DataSetObserver() {
        override fun onChanged() = populate()
    }

    var adapter: PagerAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            current = 0
            populate()
        }

    var currentItem: Int
        get() = current
        set(value) = setCurrentItem(value, true)

    var offscreenPageLimit: Int = 1

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.count ?: 0
        if (count == 0) return
        val target = item.coerceIn(0, count - 1)
        val changed = target != current
        current = target
        show()
        // smoothScroll is ignored, and no scroll callbacks ever fire.
        if (changed) listener?.onPageSelected(target)
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        this.listener = listener
    }

    private fun populate() {
        val pagerAdapter = adapter
        pagerAdapter?.let { a -> pages.forEachIndexed { position, page -> a.destroyItem(this, position, page) } }
        pages = ArrayList()
        removeAllViews()
        if (pagerAdapter == null) return
        // Every page is instantiated, whatever offscreenPageLimit says, while ViewPager keeps only
        // pages within that limit of the current one.
        for (position in 0 until pagerAdapter.count) pages.add(pagerAdapter.instantiateItem(this, position))
        if (current >= pages.size) current = maxOf(0, pages.size - 1)
        show()
    }

    private fun show() {
        val pagerAdapter = adapter ?: return
        val page = pages.getOrNull(current)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (page != null && pagerAdapter.isViewFromObject(child, page)) View.VISIBLE else View.INVISIBLE
        }
    }
}
