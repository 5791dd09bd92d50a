// Stand-in for the ad helper that the screens create as d0_2(activity, kind): ads stay off.
package androidx.appcompat.app

class d0_2(@JvmField val owner: Any?, @JvmField val kind: Int) {
    /** Loads an ad for the unit id; the stand-in loads nothing. */
    fun B(callback: Any?, adUnitId: String?) {}

    /** Shows an interstitial for the unit id; the stand-in shows nothing. */
    fun D(listener: Any?, adUnitId: String?) {}
}
