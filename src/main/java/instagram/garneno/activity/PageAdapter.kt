/*
 * Feeds a ViewPager2 one GraphicFragment per category in categoryList, in list order. Pages are
 * keyed by category id rather than by position, so getItemId and containsItem let the adapter keep
 * or drop saved fragment state when the list changes.
 */
package instagram.garneno.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.graphic.ui.GraphicFragment
import instagram.panocut.model.ContentData

/**
 * One graphics page per category, keyed by the category id ("index" and "id"); the category itself
 * goes in "data".
 */
class PageAdapter(
    fragmentActivity: FragmentActivity,
    val activity: GraphicActivity,
    val categoryList: ArrayList<ContentData>
) : FragmentStateAdapter(fragmentActivity) {
    val items: ArrayList<ContentData> get() = categoryList

    override fun getItemCount(): Int = categoryList.size

    /**
     * The key does not depend on position: a category with id 7 keeps key 7 wherever it moves in
     * the list.
     */
    override fun getItemId(position: Int): Long = categoryList[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = categoryList.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val data = categoryList[position]
        val fragment = GraphicFragment()
        val bundle = Bundle()
        bundle.putInt("index", data.id)
        bundle.putInt("id", data.id)
        bundle.putSerializable("data", data)
        bundle.putString("SCREEN_NAME", activity.screenName)
        fragment.T(bundle)
        return fragment
    }
}
