// Stand-in for the ad helper that the screens create as d0_2(activity, kind): ads stay off.
package androidx.appcompat.app

import instagram.panocut.adnetwork.AdListener

class d0_2(@JvmField val owner: Any?, @JvmField val kind: Int) {
    /** Loads an ad for the unit id; the stand-in loads nothing. */
    fun B(callback: Any?, adUnitId: String?) {}

    /**
     * Shows an interstitial for the unit id; the stand-in shows none and answers as an ad that
     * didn't show, so the caller goes on: an AdListener hears onAdFailed, an action is run.
     */
    fun D(listener: Any?, adUnitId: String?) {
        when (listener) {
            is AdListener -> listener.onAdFailed()
            is Function0<*> -> listener.invoke()
        }
    }
}
