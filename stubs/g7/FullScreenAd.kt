// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package g7

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/** InterstitialAd: load reports "no fill" to the callback; show does nothing. */
abstract class FullScreenAd {
    open fun show(activity: Activity) {}

    /** InterstitialAdLoadCallback. */
    abstract class LoadCallback {
        open fun onAdLoaded(ad: FullScreenAd) {}
        open fun onAdFailedToLoad(error: a5.AdFailure) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context?, adUnitId: String?, request: v6.RequestConfig?, callback: LoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(a5.AdFailure(3, "No fill.")) }
        }
    }
}
