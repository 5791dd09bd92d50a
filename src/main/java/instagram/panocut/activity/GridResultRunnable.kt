package instagram.panocut.activity

import androidx.core.widget.NestedScrollView
import instagram.garneno.base.MyApplication

class GridResultRunnable(val activity: GridResultActivity, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val application = MyApplication.instance!!
                // Only when no interstitial is loaded: the listener is cleared, a new ad is
                // requested and the review check runs at once.
                if (!application.admobUtils.isLoaded) {
                    MyApplication.instance!!.admobUtils.adListener = null
                    val adManager = MyApplication.instance!!.admobUtils
                    val resourceString = activity.getString(2131952151)
                    adManager.loadInterstitialAd(resourceString)
                    activity.showSaveReviewIfNeeded()
                }
            }
            // Posts type 2 to the scroll view's queue, so it runs after work already queued there.
            1 -> {
                (activity.mBinding.scrollView as NestedScrollView).post(GridResultRunnable(activity, 2))
            }
            2 -> {
                // Scrolls the content to its bottom
                val view = activity.mBinding.scrollView as NestedScrollView
                // The arguments are differences from the current position. A child height of 1200
                // with scrollY 300 gives 900.
                val height = view.getChildAt(0).height
                view.u(0 - view.scrollX, false, height - view.scrollY)
            }
            else -> {
                activity.launchInAppReview()
            }
        }
    }
}
