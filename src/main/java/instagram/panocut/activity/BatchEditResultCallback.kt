/*
 * Lets two-step progress and interstitial ad events move BatchEditResultActivity toward its
 * delayed result. Ad load and ad close both reset and reload the shared interstitial, and ad close
 * and ad failure first cancel the activity's pending timeoutRunnable.
 */
package instagram.panocut.activity

import instagram.panocut.R
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.TwoStepListener

/**
 * Every callback ends by calling scheduleDelayedResult.
 */
class BatchEditResultCallback(private val activity: BatchEditResultActivity) :
    TwoStepListener, AdListener {

    override fun onFirstStep() {
        activity.scheduleDelayedResult()
    }

    override fun onSecondStep() {
        activity.scheduleDelayedResult()
    }

    override fun onAdLoaded() {
        // Sets the shared interstitial slot to null, then starts a new load with the choose-screen
        // unit id.
        MyApplication.instance!!.admobUtils.interstitialAd = null
        MyApplication.instance!!.admobUtils
            .loadInterstitialAd(activity.getString(R.string.avalanche_interstitial_choose_screen))
        activity.scheduleDelayedResult()
    }

    override fun onAdClosed() {
        try {
            // Removing timeoutRunnable stops the pending timeout from also running after the ad is
            // dismissed; any exception here is printed and ignored.
            activity.handler.removeCallbacks(activity.timeoutRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MyApplication.instance!!.admobUtils.interstitialAd = null
        MyApplication.instance!!.admobUtils
            .loadInterstitialAd(activity.getString(R.string.avalanche_interstitial_choose_screen))
        activity.scheduleDelayedResult()
    }

    override fun onAdFailed() {
        // Unlike onAdClosed, a failure does not request a new interstitial.
        try {
            activity.handler.removeCallbacks(activity.timeoutRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.scheduleDelayedResult()
    }
}
