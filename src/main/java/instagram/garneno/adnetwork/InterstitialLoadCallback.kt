package instagram.garneno.adnetwork

/**
 * Keeps the interstitial that loaded, or clears it when loading failed.
 */
class InterstitialLoadCallback(val utils: AdmobUtils, val adUnitId: String) : g7.FullScreenAd.LoadCallback() {
    override fun onAdLoaded(ad: g7.FullScreenAd) {
        utils.interstitialAd = ad
        utils.isLoaded = true
    }

    override fun onAdFailedToLoad(error: a5.AdFailure) {
        utils.interstitialAd = null
        utils.isLoaded = false
    }
}
