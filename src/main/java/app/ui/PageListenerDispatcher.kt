/*
 * Routes pager callbacks by kind: for kind 0 the target is cast to a PagerSlidingTabStrip, which
 * restyles the old tab, records the new position and offset, scrolls and redraws before the same
 * callback goes to its delegatePageListener; for any other kind only onPageScrolled does anything,
 * passing the position and offset to an l1_2. The target must match the kind, or the cast throws
 * ClassCastException on the first callback.
 */
package app.ui

import android.content.res.Configuration
import android.widget.TextView
import androidx.compose.animation.core.l1_2
import instagram.garneno.R
import instagram.panocut.collage.gallerymodule.view.PagerSlidingTabStrip
import pager.PageChangeListener

/**
 * [PageChangeListener] that, for [kind] 0, updates a [PagerSlidingTabStrip] and forwards
 * the callbacks to its delegate listener; for any other kind it forwards scroll progress
 * to an [l1_2].
 */
class PageListenerDispatcher(
    val target: Any,
    val kind: Int,
) : PageChangeListener {

    override fun onPageScrolled(it: Int, targetView: Float, key: Int) {
        when (kind) {
            0 -> {
                val strip = target as PagerSlidingTabStrip
                val tabContainer = strip.tabsContainer
                val lastSelectedTab = strip.lastSelectedTab
                // The tab at lastSelectedTab is reset to purple_200 in night mode or purple_500
                // otherwise, at 14sp, before the index moves on.
                val previousSelectedTab = tabContainer.getChildAt(lastSelectedTab)
                if (previousSelectedTab is TextView) {
                    val uiModeNight = strip.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    val colorRes = if (uiModeNight == Configuration.UI_MODE_NIGHT_YES) {
                        R.color.purple_200
                    } else R.color.purple_500
                    previousSelectedTab.setTextColor(strip.resources.getColor(colorRes))
                    previousSelectedTab.setTextSize(14f)
                }
                strip.currentPosition = it
                // Storing the new position here makes it the tab that the next scroll callback
                // resets.
                strip.lastSelectedTab = it
                strip.positionOffset = targetView
                // The scroll offset is the tab width times the fraction, so a 200px tab at offset
                // 0.25 scrolls by 50px.
                strip.scrollToChild(it, (strip.tabsContainer.getChildAt(it).width * targetView).toInt())
                strip.invalidate()
                val delegateListener = strip.delegatePageListener
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(it, targetView, key)
                }
            }

            else -> {
                val hsPager = target as l1_2
                hsPager.l(it, targetView)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                val strip: PagerSlidingTabStrip = target as PagerSlidingTabStrip
                // State 0 is the idle state; the strip then snaps to the pager's current item with
                // no offset, and the !! throws if no pager is set.
                if (state == 0) {
                    val pager = strip.viewPager!!
                    strip.scrollToChild(pager.currentItem, 0)
                }
                strip.delegatePageListener?.onPageScrollStateChanged(state)
            }

            else -> {}
        }

    }

    override fun onPageSelected(p1: Int) {
        when (kind) {
            0 -> {
                val strip: PagerSlidingTabStrip = target as PagerSlidingTabStrip
                strip.delegatePageListener?.onPageSelected(p1)
            }

            else -> {}
        }

    }

    private fun skipIndexUpdate(p1: Int) {
        when(kind) {
            0 -> {

            }

            else -> {}
        }
    }

    private fun skipIndexChange(p0: Int) {
        when(kind) {
            0 -> {

            }

            else -> {}
        }
    }
}
