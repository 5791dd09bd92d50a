package instagram.garneno.adnetwork

/**
 * Loads the next interstitial for the same ad unit, posted after one was shown (mode 1) or failed
 * to show (mode 2).
 */
class DelayedAdLoader(val utils: AdmobUtils, val adUnitId: String?, val mode: Int) : Runnable {
    override fun run() {
        utils.loadInterstitialAd(adUnitId ?: return)
    }
}
