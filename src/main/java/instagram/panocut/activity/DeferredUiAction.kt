/*
 * Runs one deferred UI step on the owning activity, with kind choosing the step. 0 syncs the tab
 * strip to the pager's current page and centres the selected tab. 1 and any other value handle an
 * interstitial ad that has not loaded: they clear its listener, request a new one and let the
 * activity carry on. 2 fills the preview pager and sets up its dots indicator. Each branch casts
 * owner to its own activity type, so a kind paired with the wrong activity throws
 * ClassCastException.
 */
package instagram.panocut.activity

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import indicator.IndicatorPagerBinder
import instagram.panocut.R
import instagram.panocut.adapter.PreviewPagerAdapter
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.view.viewpagerdotsindicator.SpringDotsIndicator

// Runs one of several UI steps on the owning activity; kind selects which.
class DeferredUiAction(
    val owner: BaseActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = owner as GraphicActivity
                with(activity.binding) {
                    val pos = viewPager.currentItem
                    tabLayout.setScrollPosition(pos, 0f, false, true, true)
                    tabLayout.getTabAt(pos)?.select()

                    // Centre the selected tab within the scrollable tab strip
                    val currentView = tabLayout.getChildAt(0) as? LinearLayout
                    // The tab strip's first child holds one view per tab; a missing strip or an
                    // out-of-range position gives null, and scrolling is then skipped.
                    val child = currentView?.getChildAt(pos)
                    child?.let {
                        // Offsets the tab's left edge by half the leftover width so the tab lands
                        // mid-strip, e.g. left 500, strip 400, tab 100 gives 500 - 150 = 350.
                        val scrollX = it.left - (tabLayout.width - it.width) / 2
                        tabLayout.scrollTo(scrollX, 0)
                    }
                }
            }
            1 -> {
                val activity = owner as NoCropResultActivity
                val app = MyApplication.instance!!
                // Only acts when no ad is ready; dropping the listener stops an older ad's
                // callbacks, a fresh load is requested, and the save flow goes on without waiting
                // for it.
                if (!app.admobUtils.isLoaded) {
                    app.admobUtils.adListener = null
                    app.admobUtils.loadInterstitialAd(activity.getString(R.string.ad_open_save))
                    activity.finishActionSequence()
                }
            }
            2 -> {
                val activity = owner as PanoramaPreviewActivity
                val bmp = activity.bitmaps
                val adapter = PreviewPagerAdapter(activity, bmp, activity.previewType)

                with(activity.binding) {
                    (M as ViewPager).adapter = adapter
                    // The dots are shown only for two or more bitmaps; zero or one hides them.
                    if (bmp.size > 1) {
                        (L as SpringDotsIndicator).visibility = View.VISIBLE
                    } else {
                        (L as SpringDotsIndicator).visibility = View.GONE
                    }
                    (M as ViewPager).visibility = View.VISIBLE
                    // Runs after the adapter is set so the indicator is linked to a pager that
                    // already has pages.
                    IndicatorPagerBinder(1).attach(L as SpringDotsIndicator, M as ViewPager)
                    // Panorama previews hide the J container; other types leave its visibility
                    // unchanged.
                    if (activity.previewType == "PANORAMA") {
                        (J as ConstraintLayout).visibility = View.GONE
                    }
                }
            }
            else -> {
                val activity = owner as PanoramaResultActivity
                val app = MyApplication.instance!!
                if (!app.admobUtils.isLoaded) {
                    app.admobUtils.adListener = null
                    app.admobUtils.loadInterstitialAd(activity.getString(R.string.ad_open_save))
                    activity.proceedAfterAd()
                }
            }
        }
    }
}
