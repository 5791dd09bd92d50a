// Stand-in for AndroidX ViewPager2: pages come from a RecyclerView adapter laid out in a horizontal list; the current item is scrolled into view.
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val OFFSCREEN_PAGE_LIMIT_DEFAULT = -1
    }

    abstract class OnPageChangeCallback {
        open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        open fun onPageSelected(position: Int) {}
        open fun onPageScrollStateChanged(state: Int) {}
    }

    private val callbacks = ArrayList<OnPageChangeCallback>()
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = layoutManager
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    private var current = 0
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val count = adapter?.itemCount ?: 0
            if (count > 0 && current >= count) setCurrentItem(count - 1, false)
        }
    }

    /**
     * Only stored here; the library throws on values below 1 other than the default and uses the
     * limit to lay out neighbouring pages.
     */
    var offscreenPageLimit: Int = OFFSCREEN_PAGE_LIMIT_DEFAULT
    var isUserInputEnabled: Boolean = true

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
            recyclerView.adapter = value
            value?.registerAdapterDataObserver(dataObserver)
            current = 0
            if ((value?.itemCount ?: 0) > 0) callbacks.toList().forEach { it.onPageSelected(0) }
        }

    var currentItem: Int
        get() = current
        set(value) = setCurrentItem(value, true)

    /** Obfuscated name of setCurrentItem(item, smoothScroll). */
    fun b(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)

    /**
     * smoothScroll is ignored and the list always jumps, where the library animates; nothing here
     * calls onPageScrolled or onPageScrollStateChanged.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.itemCount ?: 0
        if (count == 0) return
        val target = item.coerceIn(0, count - 1)
        val changed = target != current
        current = target
        recyclerView.scrollToPosition(target)
        if (changed) callbacks.toList().forEach { it.onPageSelected(target) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recyclerView.scrollToPosition(current)
    }

    fun registerOnPageChangeCallback(callback: OnPageChangeCallback) { callbacks.add(callback) }
    fun unregisterOnPageChangeCallback(callback: OnPageChangeCallback) { callbacks.remove(callback) }
}

/** A page-change callback that the code creates as b_2(owner, kind); its per-screen body is not known. */
class b_2(@JvmField val owner: Any?, @JvmField val kind: Int) : ViewPager2.OnPageChangeCallback()
