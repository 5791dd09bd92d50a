/*
 * Reacts to a two-step flow and to interstitial ad events on the grid result screen. Both steps, a
 * loaded ad and a closed ad all end by showing the save review if needed. Loading or closing an ad
 * clears the shared helper's ad listener and requests a fresh interstitial. Closing or failing
 * cancels the pending delayed ad runnable.
 */
package instagram.garneno.activity


import instagram.panocut.activity.GridResultActivity
import instagram.garneno.R
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.TwoStepListener

class GridAdCallback(private val activity: GridResultActivity) : TwoStepListener, AdListener {
    override fun onFirstStep() {
        activity.showSaveReviewIfNeeded()
    }

    override fun onAdLoaded() {
        MyApplication.instance2!!.admobUtils.adListener = null
        MyApplication.instance2!!.admobUtils.loadInterstitialAd(activity.getString(R.string.admob_interstitial_saved_image))
        activity.showSaveReviewIfNeeded()
    }

    override fun onSecondStep() {
        activity.showSaveReviewIfNeeded()
    }

    override fun onAdClosed() {
        val activity = this.activity
        try {
            // Cancels the pending delayed ad runnable so it cannot fire after the ad has closed;
            // any exception is only logged.
            activity.mainHandler.removeCallbacks(activity.delayedAdRunnable)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        MyApplication.instance2!!.admobUtils.adListener = null
        MyApplication.instance2!!.admobUtils.loadInterstitialAd(activity.getString(R.string.admob_interstitial_saved_image))

        activity.showSaveReviewIfNeeded()
    }

    override fun onAdFailed() {
        val activity = this.activity
        try {
            activity.mainHandler.removeCallbacks(activity.delayedAdRunnable)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
