package instagram.garneno.collage.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import instagram.garneno.collage.gallerymodule.GalleryFragment

/**
 * Pages of the collage picker: one GalleryFragment per folder of albumNames ("All" first). Each
 * page lives in the pager under a tag for its folder, with the folder in its arguments, so the
 * pages that the system restores after a recreation find their container and keep their folder.
 */
class CollagePagerAdapter(val activity: GalleryActivityCollege, val fragmentManager: FragmentManager) : PagerAdapter() {

    override fun getCount(): Int = activity.albumNames?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence {
        val name = activity.albumNames!![position]
        return name.substring(name.lastIndexOf('/') + 1)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as Fragment).view === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val folder = activity.albumNames!![position]
        val tag = "page:$folder"
        fragmentManager.findFragmentByTag(tag)?.let { return it }
        val page = GalleryFragment()
        page.arguments = Bundle().apply { putString("KEY_FOLDER", folder) }
        fragmentManager.beginTransaction().add(container.id, page, tag).commitAllowingStateLoss()
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentManager.beginTransaction().remove(`object` as Fragment).commitAllowingStateLoss()
    }
}
