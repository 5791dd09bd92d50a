/*
 * Routes preset selection, two-step prompt and interstitial ad events from GridCropActivity back
 * into it. A pick applies the preset when billing is active or the item is free, and otherwise
 * checks the offer state. Both steps, ad load and ad close all leave the screen; ad failure does
 * nothing.
 */
package instagram.garneno.activity


import instagram.panocut.activity.GridCropActivity
import instagram.garneno.R
import instagram.panocut.adapter.OnTabSelectListener
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.garneno.collage.activities.ImageLoadTask
import instagram.panocut.utils.TwoStepListener

class GridCropCallbacks(val activity: GridCropActivity) : OnTabSelectListener,
    TwoStepListener,
    AdListener {

    override fun onItemSelect(pos: Int) {
        // && binds before ||, so a free item passes even if MyApplication.instance is null; for
        // example, a free item at pos 3 with billing off still loads.
        if (MyApplication.instance != null && MyApplication.isBillingActive() || activity.frameItems[pos].isFree) {
            val lastPostion = activity.selectedIndex
            // Picking the current preset again returns early and reloads nothing.
            if (lastPostion == pos) return
            activity.selectedIndex = pos
            activity.presetAdapter?.selectedPosition = pos
            // e is called for the old position and then for the new one.
            activity.presetAdapter?.e(lastPostion)
            activity.presetAdapter?.e(pos)
            activity.binding.listOne.k0(pos)
            ImageLoadTask(pos, 2, activity).execute()
        } else if (!activity.frameItems[pos].isFree) {
            activity.checkOfferState()
        }
    }

    override fun onFirstStep() {
        activity.exitScreen()
    }

    override fun onAdLoaded() {
        // The listener is cleared before the next interstitial is requested, so this object stops
        // getting its events.
        MyApplication.instance!!.admobUtils.adListener = null
        MyApplication.instance!!.admobUtils
            .loadInterstitialAd(activity.getString(R.string.admob_interstitial_id))
        activity.exitScreen()
    }

    override fun onSecondStep() {
        activity.exitScreen()
    }

    override fun onAdClosed() {
        MyApplication.instance!!.admobUtils.adListener = null
        MyApplication.instance!!.admobUtils
            .loadInterstitialAd(activity.getString(R.string.admob_interstitial_id))
        activity.exitScreen()
    }

    override fun onAdFailed() {}
}
