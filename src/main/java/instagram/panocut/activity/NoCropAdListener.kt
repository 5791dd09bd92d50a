package instagram.panocut.activity

import instagram.panocut.R
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.TwoStepListener

/**
 * Every callback ends in finishActionSequence, so the result flow goes on whichever of these
 * arrives.
 */
class NoCropAdListener(
    val activity: NoCropResultActivity,
) : TwoStepListener, AdListener {
    //region Overrides

    override fun onFirstStep() { this.activity.finishActionSequence() }

    override fun onAdLoaded() {
        // The listener is cleared before the next interstitial loads, so that load's callbacks no
        // longer reach this screen.
        MyApplication.instance!!.admobUtils.adListener = null
        MyApplication.instance!!
            .admobUtils
            .loadInterstitialAd(this.activity.getString(R.string.GarneNo_Interstitial_ad))
        this.activity.finishActionSequence()
    }

    override fun onSecondStep() { this.activity.finishActionSequence() }

    override fun onAdClosed() {
        // The pending deferredAction is removed so it no longer fires once the ad has closed.
        try { this.activity.handler.removeCallbacks(this.activity.deferredAction) }
        catch (e: Exception) { e.printStackTrace() }

        MyApplication.instance!!.admobUtils.adListener = null
        MyApplication.instance!!
            .admobUtils
            .loadInterstitialAd(this.activity.getString(R.string.GarneNo_Interstitial_ad))

        this.activity.finishActionSequence()
    }

    /**
     * On failure the timeout is cancelled and the result flow goes on.
     */
    override fun onAdFailed() {
        try { this.activity.handler.removeCallbacks(this.activity.deferredAction) }
        catch (e: Exception) { e.printStackTrace() }
        this.activity.finishActionSequence()
    }

    //endregion
}
