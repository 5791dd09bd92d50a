/*
 * Handles two kinds of callback, chosen by the constructor's kind. Kind 0 reacts to a view click
 * in PanoramaPreviewActivity by opening PanoramaResultActivity on the large image file, passing
 * along the grid and panorama extras. Any other kind takes a Boolean in SplashActivity, stores the
 * premium flags in the user data, and routes onward once. Each branch casts baseActivity and p1 to
 * the types its kind expects, so a mismatched pair throws ClassCastException.
 */
package instagram.panocut.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import instagram.garneno.base.BaseActivity
import java.io.File

class ActivityEventHandler(
    private val baseActivity: BaseActivity,
    private val kind: Int
) : og.c_2<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as View
                val activity = baseActivity as PanoramaPreviewActivity
                Log.d("Test1", "clickEvent: 1")
                // The result screen starts only when the path is non-null, non-empty and names a
                // file that exists on disk; otherwise the click does nothing and the preview stays
                // open.
                if (activity.largeImagePath != null && activity.largeImagePath!!.isNotEmpty()) {
                    if (File(activity.largeImagePath!!).exists()) {
                        val intent = Intent(activity, PanoramaResultActivity::class.java)
                        intent.data = Uri.fromFile(File(activity.largeImagePath!!))
                        intent.putExtra("rows", activity.rows)
                        intent.putExtra("columns", activity.columns)
                        intent.putExtra("ratio", activity.ratio)
                        intent.putExtra("panoramaY", activity.panoramaY)
                        intent.putExtra("PREVIEW_TYPE", "PANORAMA")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }

            else -> {
                val newResultReceived = p1 as Boolean
                val activity = baseActivity as SplashActivity
                if (newResultReceived) {
                    // A true result sets both the special-offer and premium flags, while a false
                    // result clears only the premium flag and leaves the special-offer flag as it
                    // was.
                    activity.getStoreUserData().putBoolean("SPECIAL_OFFER_DIALOG_DISPLAYED", true)
                    activity.getStoreUserData().putBoolean("IS_PREMIUM_PURCHASED", true)
                } else {
                    activity.getStoreUserData().putBoolean("IS_PREMIUM_PURCHASED", false)
                }
                // firstLaunch is cleared before routing, so a second delivery of this callback
                // stores the flags again but does not route to the next screen a second time.
                if (activity.firstLaunch) {
                    activity.firstLaunch = false
                    activity.routeToNextScreen()
                }
            }
        }
        return ag.j.a
    }
}
