// Stand-in for AndroidX FragmentStateAdapter: each page is a frame into which its fragment is added once the frame is on screen.
package androidx.viewpager2.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

abstract class FragmentStateAdapter(private val fragmentActivity: FragmentActivity) : RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder>() {
    class FragmentViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    private val pages = HashMap<Long, Fragment>()

    abstract fun createFragment(position: Int): Fragment

    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId >= 0 && itemId < itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder {
        val frame = FrameLayout(parent.context)
        frame.id = View.generateViewId()
        // Unlike the library's page frame, this one keeps its view state saving turned on.
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return FragmentViewHolder(frame)
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        val itemId = getItemId(position)
        val existing = pages[itemId]
        if (existing != null) {
            // A rebuilt list gives the page a new frame: its fragment's view moves into it.
            val view = existing.view ?: return
            if (view.parent !== holder.container) {
                (view.parent as? ViewGroup)?.removeView(view)
                holder.container.addView(view)
            }
            return
        }
        // Each created fragment stays in pages for good here; the library removes a fragment whose
        // item is gone or whose holder is recycled, keeping its saved state.
        val fragment = createFragment(position)
        pages[itemId] = fragment
        val add = {
            fragmentActivity.supportFragmentManager.beginTransaction().add(holder.container.id, fragment, "f$itemId").commit()
        }
        if (holder.container.isAttachedToWindow) {
            add()
        } else {
            holder.container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    add()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
