// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import androidx.viewbinding.ViewBinding

/** The native ad listener wrapper (listener, kind). */
class jj(@JvmField val listener: Any?, @JvmField val kind: Int)

/** Native ad options. */
class zzbgc(
    @JvmField val version: Int, @JvmField val returnUrlsForImageAssets: Boolean, @JvmField val imageOrientation: Int,
    @JvmField val requestMultipleImages: Boolean, @JvmField val adChoicesPlacement: Int, @JvmField val videoOptions: com.google.android.gms.ads.internal.client.zzgc?,
    @JvmField val customMuteThisAd: Boolean, @JvmField val mediaAspectRatio: Int, @JvmField val extra1: Int,
    @JvmField val extra2: Boolean, @JvmField val extra3: Int,
)

/** Ads flags: a(context) = initialize, ib = the background-load flag. */
object fg_2 {
    @JvmField val ib: Any = Any()

    @JvmStatic
    fun a(context: Context?) {}
}

/** Ads flag holder: c.m() reads false. */
object fh_2 {
    @JvmField val c = Flag()

    class Flag {
        fun m(): Any = false
    }
}

/** The interstitial ad: c = its remote (no content callback is ever called). */
open class vk : g7.FullScreenAd() {
    @JvmField var c: Remote? = null

    interface Remote {
        fun setContentCallback(callback: b7.CallbackAdapter)
    }
}

/** A holder for the two video views of the main screen. */
open class l40 {
    @JvmField var H: View? = null
    @JvmField var M: View? = null
}

/** A loader handle stored by the app while a load runs. */
open class cq

/** GL root of the looping video decoder. */
open class gs

/** Crash logger: c(context).a(message, throwable) drops the report. */
class so private constructor() {
    fun a(message: String?, throwable: Throwable?) {}

    companion object {
        @JvmStatic
        fun c(context: Context?): so = so()
    }
}

/** WebChromeClient of the web view screen. */
open class xt(@JvmField val activity: Activity) : WebChromeClient()

/** Size helper: d(n) = varint size of n. */
object j11 {
    @JvmStatic
    fun d(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}

/** Error reporter: J(stacktrace, message) drops it. */
object u10 {
    @JvmStatic
    fun J(stacktrace: String?, message: String?) {}
}

interface r21
interface z11

/** View binding of the panorama video preview: root, x, G, K, L, M, frame, kind. */
class e10(
    private val rootView: View, @JvmField val x: View, @JvmField val G: View, @JvmField val K: View,
    @JvmField val L: View, @JvmField val M: View, @JvmField val N: Any?, @JvmField val kind: Int,
) : ViewBinding {
    override val root: View get() = rootView
}

/** A view binding with eight child views: x = root, then y, G, H, I, J, K, L, M. */
class gg_2(
    @JvmField val x: View, @JvmField val y: View, @JvmField val G: View, @JvmField val H: View, @JvmField val I: View,
    @JvmField val J: View, @JvmField val K: View, @JvmField val L: View, @JvmField val M: View, @JvmField val kind: Int,
) : ViewBinding {
    override val root: View get() = x
}
