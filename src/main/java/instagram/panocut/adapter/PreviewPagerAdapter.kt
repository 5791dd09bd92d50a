/*
 * Supplies ViewPager pages that each show one bitmap from the list; each page is inflated from a
 * layout and filled by Glide. instantiateItem returns the page's root view itself as the page key,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package instagram.panocut.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import instagram.panocut.R

class PreviewPagerAdapter(
    private val context: Context,
    private val bitmapImageList: ArrayList<*>,
    private val previewType: String
) : PagerAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    override fun getCount(): Int {
        return bitmapImageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(
            R.layout.pagerview_no_crop_item,
            container, false
        )
        // Throws with the resource name if the layout lacks ivNoCrop, instead of failing later on
        // a null view.
        val imgDisplay = ViewBindings.findChildViewById<ImageView>(view, R.id.ivNoCrop)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivNoCrop)
            )
        val itemView = view as ConstraintLayout
        // Only the exact string PANORAMA stretches the image to fill the view; any other type
        // keeps the scale type set in the layout.
        if (previewType == "PANORAMA") {
            imgDisplay.scaleType = ImageView.ScaleType.FIT_XY
        }
        // Each list element must be a Bitmap; the list is typed with a wildcard, so a wrong
        // element fails here with ClassCastException.
        val currentItem = bitmapImageList[position] as Bitmap
        val transitionOptions = q5.b_2()
        transitionOptions.c = r8.a_2()
        Glide.with(context)
            .load(currentItem)
            .N(transitionOptions)
            .into(imgDisplay)
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ConstraintLayout)
    }
}
