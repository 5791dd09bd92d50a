package instagram.panocut.activity

import instagram.garneno.base.MyApplication
import instagram.panocut.adnetwork.AdListener

/**
 * The result screen's interstitial: once it is closed or has failed, the listener is dropped and
 * the result is shown.
 */
class PanoramaResultAdListener(val activity: PanoramaResultActivity) : AdListener {

    override fun onAdLoaded() {}

    override fun onAdFailed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        activity.scheduleShowResult()
    }

    override fun onAdClosed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        activity.scheduleShowResult()
    }
}
