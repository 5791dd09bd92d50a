/*
 * Runs one of several deferred UI actions chosen by type, casting target to the class that type
 * expects and using arg as its input. Type 0 updates a GraphicFragment's index and sets the host
 * app bar's elevation from the list's scroll offset. Types 1 and 3 to 6 call requestReview on a
 * result activity when arg is 2, 6 or 10. Type 2 moves a GraphicActivity pager within its category
 * count, and type 7 and every other value call into b_2 or a SideSheetBehavior. A target of the
 * wrong class throws ClassCastException from run, except the activity cast in type 0, which its
 * catch absorbs.
 */
package app.graphic.ui

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import instagram.panocut.activity.BatchEditResultActivity
import instagram.garneno.activity.GraphicActivity
import instagram.panocut.activity.NoCropResultActivity
import instagram.panocut.activity.PanoramaResultActivity
import instagram.panocut.activity.VideoResultActivity
import instagram.garneno.base.BaseActivity
import instagram.panocut.collage.activities.CollageResultActivity
import j1.b_2

// Posted action; [type] selects which one runs on [target] with [arg].
class ActivityActionRunnable(
    val target: Any,
    val arg: Int,
    val type: Int
) : Runnable {

    /**
     * Takes the activity last and forwards it as target, so a BaseActivity can be passed after arg
     * and type.
     */
    constructor(arg: Int, type: Int, activity: BaseActivity) : this(activity, arg, type)

    override fun run() {
        when (type) {
            0 -> {
                val f = target as GraphicFragment
                try {
                    f.updateIndex(arg)
                    val binding = f.binding

                    // A null binding skips the elevation step, but updateIndex has already run by
                    // then.
                    if (binding != null) {
                        // Offsets above 80 pass 8 for appBar; otherwise offset / 8 with integer
                        // division, at most 8, is passed, e.g. 45 gives 5.
                        if (binding.recyclerView.computeVerticalScrollOffset() > 80) {
                            ViewCompat.setElevation(
                                (f.activity as GraphicActivity).binding.appBar, 8f
                            )
                        } else {
                            // Offsets 64 to 80 also reach the cap: 80 / 8 is 10, cut to 8, so the
                            // elevation stops growing at offset 64.
                            ViewCompat.setElevation(
                                (f.activity as GraphicActivity).binding.appBar,
                                (binding.recyclerView.computeVerticalScrollOffset()
                                        / 8).coerceAtMost(8).toFloat()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = target as BatchEditResultActivity
                if (arg == 2 || arg == 6 || arg == 10) {
                    activity.requestReview()
                }
            }
            2 -> {
                val activity = target as GraphicActivity
                // A null pagerAdapter or categoryList counts as size 0, so nothing moves; with 3
                // categories only arg 0 to 2 pass.
                if (arg < (activity.pagerAdapter?.categoryList?.size ?: 0)) {
                    activity.binding.viewPager.b(arg, false)
                }
            }
            3 -> {
                val activity = target as NoCropResultActivity
                if (arg == 2 || arg == 6 || arg == 10) {
                    // Types 3 and 6 skip the request once the activity is destroyed, while types
                    // 1, 4 and 5 call it with no such check.
                    if (!activity.isDestroyed) {
                        activity.requestReview()
                    }
                }
            }
            4 -> {
                val activity = target as PanoramaResultActivity
                if (arg == 2 || arg == 6 || arg == 10) {
                    activity.requestReview()
                }
            }
            5 -> {
                val activity = target as VideoResultActivity
                if (arg == 2 || arg == 6 || arg == 10) {
                    activity.requestReview()
                }
            }
            6 -> {
                val activity = target as CollageResultActivity
                if (arg == 2 || arg == 6 || arg == 10) {
                    if (!activity.isDestroyed) {
                        activity.requestReview()
                    }
                }
            }
            7 -> {
                (target as b_2).h(arg)
            }
            else -> {
                // Every type outside 0 to 7 lands here, so a target that is not a
                // SideSheetBehavior fails at this cast.
                val behavior = target as SideSheetBehavior<View>
                val child = behavior.p.get() as View?
                if (child != null) {
                    behavior.z(child, arg, false)
                }
            }
        }
    }

}
