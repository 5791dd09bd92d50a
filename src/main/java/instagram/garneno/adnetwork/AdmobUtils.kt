/*
 * Loads and shows one interstitial ad at a time, and sizes and shows banner slots.
 * loadInterstitialAd starts a load with app as the context, so app should be set first.
 * showInterstitialAd shows whatever interstitialAd holds and attaches an AdLoadCallback, which
 * clears that field and queues a DelayedAdLoader. Banner loading runs on the activity's
 * main-thread lifecycle scope and only toggles the container's visibility.
 */
package instagram.garneno.adnetwork


import instagram.panocut.adnetwork.AdListener
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.j
import androidx.lifecycle.lifecycleScope
import b7.CallbackAdapter
import com.google.android.gms.internal.ads.vk
import instagram.garneno.base.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import math.MathUtils
import app.audience.ChannelAdapter

class AdmobUtils {
    var app: MyApplication? = null

    var adRequest: v6.RequestConfig? = null

    /**
     * AdLoadCallback sets this back to null when the ad ends or fails, so calling show again
     * before a new load does nothing.
     */
    var interstitialAd: g7.FullScreenAd? = null

    var adListener: AdListener? = null

    /**
     * Cleared when an ad is shown; no code in this class sets it to true.
     */
    var isLoaded = false

    companion object {

        /**
         * With no container it picks a full-width height from width bands; with a container it
         * builds an inline adaptive size capped by the container's height.
         */
        @JvmStatic
        fun buildAdSize(utils: AdmobUtils, context: Context, group: ViewGroup?): v6.BannerSize {
            val displayMetrics = context.resources.displayMetrics
            val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            return if (group == null) {
                val defaultSize = v6.BannerSize.defaultSize
                val client = f7.ClientHolder.instance
                val resources = (if (context.applicationContext != null) context.applicationContext else context).resources
                val screenMetrics = resources?.displayMetrics
                // Height is -1 when resources, metrics or configuration are missing, and that
                // selects the invalid size instead of a computed one.
                val heightDp = if (resources != null && screenMetrics != null && resources.configuration != null) Math.round(
                    screenMetrics.heightPixels / screenMetrics.density
                ) else -1
                // Example: a 360 by 640 dp screen is in the band of 432 or less, giving
                // round(360/320*50) = 56. The cap is min(90, round(640*0.15) = 96) = 90, so 56 is
                // kept, and it is above the 50 dp floor. A 700 dp width would give
                // round(700/728*90) = 87 instead.
                val size = if (heightDp == -1) v6.BannerSize.invalid else v6.BannerSize(
                    widthDp, Math.max(
                        Math.min(
                            if (widthDp > 655) Math.round(
                                widthDp / 728.0f * 90.0f
                            ) else if (widthDp > 632) 81 else if (widthDp > 526) Math.round(
                                widthDp / 468.0f * 60.0f
                            ) else if (widthDp > 432) 68 else Math.round(widthDp / 320.0f * 50.0f),
                            Math.min(
                                90, Math.round(
                                    heightDp * 0.15f
                                )
                            )
                        ), 50
                    )
                )
                size.fullWidth = true
                size
            } else {
                // This branch casts context to Activity, so passing a container requires an
                // Activity context. Both the screen width and the container height are converted
                // to dp with the system density.
                val device = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay
                    .getMetrics(device)
                val width = MathUtils.roundToInt(
                    device.widthPixels / Resources.getSystem().displayMetrics.density
                )
                val heightLimit = MathUtils.roundToInt(
                    group.layoutParams.height / Resources.getSystem().displayMetrics.density
                )
                v6.BannerSize(width, 0).apply {
                    // The requested height stays 0 and the container height becomes the cap. Below
                    // 32 dp a warning is logged, but the size is still returned.
                    maxHeight = heightLimit
                    inlineAdaptive = true
                    if (heightLimit < 32) {
                        f7.AdsLog.warn(
                            "The maximum height set for the inline adaptive ad size was " + heightLimit + " dp, which is below the minimum recommended value of 32 dp."
                        )
                    }
                }
            }
        }
    }

    fun loadBannerAd(
        relativeLayout: ViewGroup?,
        adUnitId: String?,
        includeAds: Boolean,
        activityContext: j
    ) {
        // Runs on the main dispatcher because it changes view visibility, and the launch is tied
        // to the activity's lifecycle scope.
        activityContext.lifecycleScope.launch(Dispatchers.Main) {
            loadBannerAdCoroutine(relativeLayout, this@AdmobUtils, activityContext, adUnitId, includeAds)
        }
    }

    fun loadInterstitialAd(adId: String) {
        val builder = ChannelAdapter(4)
        val request = v6.RequestConfig(builder)
        val callback = InterstitialLoadCallback(this, adId)
        g7.FullScreenAd.load(app, adId, request, callback)
    }

    /**
     * Does nothing when no ad is held. A RemoteException while attaching the callback is logged,
     * and the ad is still shown without that callback.
     */
    fun showInterstitialAd(activity: Activity, adUnitId: String?) {
        val ad = interstitialAd
        if (ad != null) {
            isLoaded = false
            val callback = AdLoadCallback(this, 0, adUnitId)
            val internalAd = ad as vk
            try {
                val remote = internalAd.c
                remote?.setContentCallback(CallbackAdapter(callback))
            } catch (e: RemoteException) {
                f7.AdsLog.error("#007 Could not call remote method.", e)
            }
            interstitialAd?.show(activity)
        }
    }
}

/**
 * Shows the banner slot only while ads are wanted and premium is off; the banner itself comes from
 * the ads SDK.
 */
suspend fun loadBannerAdCoroutine(
    relativeLayout: ViewGroup?,
    utils: AdmobUtils,
    activityContext: j,
    adUnitId: String?,
    includeAds: Boolean
) {
    // A missing container is skipped.
    relativeLayout ?: return
    relativeLayout.visibility =
        if (includeAds && !MyApplication.isBillingActive()) android.view.View.VISIBLE else android.view.View.GONE
}
