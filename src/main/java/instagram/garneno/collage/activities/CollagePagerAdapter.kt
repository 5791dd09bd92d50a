package instagram.garneno.collage.activities

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import instagram.garneno.collage.gallerymodule.GalleryFragment

/**
 * Pages of the collage picker: one GalleryFragment per folder of albumNames ("All" first).
 */
class CollagePagerAdapter(val activity: GalleryActivityCollege, val fragmentManager: FragmentManager) : PagerAdapter() {

    override fun getCount(): Int = activity.albumNames?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence {
        val name = activity.albumNames!![position]
        return name.substring(name.lastIndexOf('/') + 1)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = FrameLayout(activity)
        page.id = View.generateViewId()
        container.addView(page)
        fragmentManager.beginTransaction()
            .add(page.id, GalleryFragment(activity.albumNames!![position]))
            .commitAllowingStateLoss()
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val page = `object` as View
        fragmentManager.findFragmentById(page.id)?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        container.removeView(page)
    }
}
