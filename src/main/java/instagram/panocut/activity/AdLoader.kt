/*
 * Fills MainActivity's bottom layer with a native ad when run. It hides the layer for
 * billing-active users or when the network is unavailable. Otherwise it builds a native ad loader
 * whose NativeAdPopulator renders into the layer, sets video and ad options, builds a request, and
 * loads it either on a background executor or directly. The two constructor ints are only
 * compared, to give the populator a flag. A failure to attach the listener or set the options is
 * logged and the load goes on; any other exception is printed and ends the run.
 */
package instagram.panocut.activity

import android.os.RemoteException
import android.view.View
import com.google.android.gms.ads.internal.client.zzgc
import com.google.android.gms.internal.ads.fg_2
import com.google.android.gms.internal.ads.fh_2
import com.google.android.gms.internal.ads.jj
import com.google.android.gms.internal.ads.zzbgc
import instagram.panocut.R
import instagram.panocut.adnetwork.AdEventAdapter
import instagram.garneno.adnetwork.AdmobUtils
import instagram.panocut.adnetwork.NativeAdPopulator
import instagram.garneno.base.MyApplication

class AdLoader(
    private val activity: MainActivity,
    private val first: Int,
    private val second: Int
) : Runnable {
    override fun run() {
        val adLoaderActivity = activity

        // The ad area stays hidden for premium users and when no network is available
        if (MyApplication.isBillingActive() || !MyApplication.instance!!.isNetworkAvailable) {
            adLoaderActivity.binding.bottomLayer.visibility = View.GONE
        } else {
            adLoaderActivity.binding.bottomLayer.visibility = View.VISIBLE
            val admobUtils: AdmobUtils = MyApplication.instance!!.admobUtils
            val itemsAccess = adLoaderActivity.binding.bottomLayer
            val templateView1 = itemsAccess
            val getString = adLoaderActivity.getString(R.string.native_id)
            val startPosition = first
            // For example, first 2 and second 5 make isNotLastIndex true, while equal values such
            // as 5 and 5 make it false.
            val usableUntilIndex = second
            try {
                val isNotLastIndex = startPosition < usableUntilIndex
                // Billing is checked again inside the try, so no loader is built if billing became
                // active after the visibility check above.
                if (!MyApplication.isBillingActive()) {
                    val b = v6.b_2(admobUtils.app, getString)
                    val builderDelegate = b.b
                    val nativeAdPopulator = NativeAdPopulator(
                        isNotLastIndex,
                        admobUtils,
                        templateView1
                    )
                    try {
                        // A RemoteException here is only logged, so the ad can still load without
                        // this listener attached.
                        builderDelegate.Z3(jj(nativeAdPopulator, 1))
                    } catch (e: RemoteException) {
                        f7.h_2.j("Failed to add google native ad listener", e)
                    }
                    val videoOptionsBuilder = v6.q_2()
                    videoOptionsBuilder.b = true
                    videoOptionsBuilder.a = true
                    val videoOptions = cb.b_2()
                    videoOptions.a = videoOptionsBuilder.a
                    videoOptions.b = false
                    videoOptions.c = videoOptionsBuilder.b
                    try {
                        // A RemoteException while setting these options is logged and the loader
                        // is built with whatever options were accepted.
                        builderDelegate.I0(
                            zzbgc(4, false, -1, true, 1, zzgc(videoOptions), true, 2, 0, false, 0)
                        )
                    } catch (e: RemoteException) {
                        f7.h_2.j("Failed to specify native ad options", e)
                    }
                    b.b(AdEventAdapter())
                    val nativeAdLoader = b.a()
                    val requestBuilder = b7.c2_2()
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    val adRequest = b7.d2_2(requestBuilder)
                    val context = nativeAdLoader.a
                    fg_2.a(context)
                    // When the flag is enabled the request is loaded on a background executor
                    if (fh_2.c.m() as Boolean) {
                        val flag = fg_2.ib
                        if (b7.s_2.d.c.a(flag) as Boolean) {
                            f7.a_2.b.execute(s8.x1_2(nativeAdLoader, 10, adRequest, false))
                            // Returning after handing the request to the executor skips the direct
                            // load below, so each run issues at most one of the two load calls.
                            return
                        }
                    }
                    try {
                        nativeAdLoader.b.j1(b7.a3_2.a(context, adRequest))
                    } catch (e: RemoteException) {
                        f7.h_2.g("Failed to load ad.", e)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }
}
