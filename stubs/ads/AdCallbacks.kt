// Stand-in for Google Mobile Ads callback types under the renamed package the code uses: an event
// callback and the ad listener (AdListener); no ad event ever arrives.
package ads

open class AdEvent

abstract class AdEventCallback {
    abstract fun onEvent(data: AdEvent?)
}

abstract class AdStateListener {
    open fun onAdLoaded() {}

    open fun onAdClosed() {}
}
