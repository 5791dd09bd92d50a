/*
 * Reacts to the end or failure of a full-screen ad or an ad-loader step, with kind choosing how
 * target and payload are read. For kind 0 the target is an AdmobUtils: its interstitialAd is
 * cleared, its listener is told the ad closed, and a DelayedAdLoader for the ad unit id in payload
 * is queued on the main looper. For any other kind it clears AppConfig.adLoader and moves on the
 * TwoStepListener held in payload.
 */
package instagram.garneno.adnetwork

import a5.AdFailure
import android.os.Handler
import android.os.Looper
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.TwoStepListener
import kotlin.jvm.internal.Ref.BooleanRef
import v6.ContentCallback

class AdLoadCallback(val target: Any?, val kind: Int, val payload: Any?) : ContentCallback() {
    /**
     * On error, kind 0 waits 30 s and passes loader mode 2, where run waits 10 s and passes mode
     * 1; the other kinds always fall back to onFirstStep.
     */
    override fun onError(error: AdFailure?) {
        when (kind) {
            0 -> {
                val controller = target as AdmobUtils
                controller.interstitialAd = null
                val listener = controller.adListener
                listener?.onAdClosed()
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedAdLoader(controller, payload as String?, 2),
                    30000
                )
            }

            else -> {
                AppConfig.adLoader = null
                val listener = payload as TwoStepListener?
                listener?.onFirstStep()
            }
        }
    }

    override fun onComplete() {
        val mode = kind
    }

    private fun clearCallback() {}

    override fun run() {
        val data = payload
        val owner = target
        when (kind) {
            0 -> {
                val controller = owner as AdmobUtils
                controller.interstitialAd = null
                val listener = controller.adListener
                listener?.onAdClosed()
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedAdLoader(controller, data as String?, 1),
                    10000
                )
            }

            else -> {
                val items = AppConfig.recentItems
                AppConfig.adLoader = null
                // The other kinds expect target to be a BooleanRef: true sends the listener to its
                // second step, false to its first.
                val element = (owner as BooleanRef).element
                val listener = data as TwoStepListener?
                if (element) {
                    listener?.onSecondStep()
                } else {
                    listener?.onFirstStep()
                }
            }
        }
    }

    private fun releaseResources() {}
}
