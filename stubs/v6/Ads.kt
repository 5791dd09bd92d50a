// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package v6

import android.content.Context
import android.os.Handler
import android.os.Looper

/** AdLoader.Builder: b = its delegate, b(listener) = withAdListener, a() = build. */
class b_2(@JvmField val context: Context?, @JvmField val adUnitId: String?) {
    @JvmField val b = Delegate()

    fun b(listener: Any?): b_2 = this

    fun a(): Loader = Loader(context, Delegate())

    class Delegate {
        fun Z3(listener: Any?) {}
        fun I0(options: Any?) {}
        /** loadAd: nothing is loaded. */
        fun j1(request: Any?) {}
    }

    class Loader(@JvmField val a: Context?, @JvmField val b: Delegate)
}

/** VideoOptions.Builder: a = start muted, b = custom controls requested. */
class q_2 {
    @JvmField var a = false
    @JvmField var b = false
}

/** AdRequest. */
class RequestConfig(@JvmField val builder: Any?)

/** AdSize. */
class BannerSize(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var fullWidth = false
    @JvmField var maxHeight = 0
    @JvmField var inlineAdaptive = false

    companion object {
        @JvmField val defaultSize = BannerSize(320, 50)
        @JvmField val invalid = BannerSize(-1, -1)
    }
}

/** FullScreenContentCallback; run() = shown and dismissed path. */
abstract class ContentCallback : Runnable {
    open fun onError(error: a5.AdFailure?) {}
    open fun onComplete() {}
}
