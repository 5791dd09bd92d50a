package instagram.panocut.activity

import instagram.garneno.base.MyApplication
import instagram.panocut.adnetwork.AdListener

/**
 * The grid result's interstitial: once it is closed or has failed, the listener is dropped and the
 * save review goes on.
 */
class GridResultAdListener(val activity: GridResultActivity) : AdListener {

    override fun onAdLoaded() {}

    override fun onAdFailed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        activity.showSaveReviewIfNeeded()
    }

    override fun onAdClosed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        activity.showSaveReviewIfNeeded()
    }
}
