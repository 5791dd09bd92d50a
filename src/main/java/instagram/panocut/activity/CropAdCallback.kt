/*
 * Sends the crop screen back to main on every event except an ad failure. On an ad load or an ad
 * close, it first clears the shared admob listener slot and requests the next interstitial.
 */
package instagram.panocut.activity

import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.TwoStepListener

internal class CropAdCallback(
    val activity: CropActivity
) : TwoStepListener, AdListener {
    override fun onAdLoaded() {
        val mgr = MyApplication.instance!!.admobUtils
        mgr.adListener = null
        MyApplication.instance!!
            .admobUtils
            .loadInterstitialAd(activity.getString(2131952152))
        activity.exitToMain()
    }

    override fun onAdClosed() {
        val mgr = MyApplication.instance!!.admobUtils
        mgr.adListener = null
        MyApplication.instance!!
            .admobUtils
            .loadInterstitialAd(activity.getString(2131952152))
        activity.exitToMain()
    }

    override fun onFirstStep() {
        activity.exitToMain()
    }

    override fun onSecondStep() {
        activity.exitToMain()
    }

    /**
     * A failed ad leaves the crop screen open, because exitToMain is not called.
     */
    override fun onAdFailed() {
        // Nothing to do
    }
}
