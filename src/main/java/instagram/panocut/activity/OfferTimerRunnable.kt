/*
 * Runs on the main activity once product details are available. It first stores the two recognised
 * products in AppConfig, then chooses between the bottom sheet, the offer state check and a
 * countdown display. The choice is made by comparing a stored SHOW_BOTTOM_SHEET value with the
 * activity's app version. The countdown branch reads OFFER_START_TIME, fills the timer text, shows
 * the offer container and fades in the offer button, then posts a ShowOfferRunnable to the main
 * looper 1500 ms later.
 */
package instagram.panocut.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.android.billingclient.api.ProductDetails
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.isNetworkAvailable

class OfferTimerRunnable(
    val productDetailsList: List<ProductDetails>,
    val activity: MainActivity,
    val showSheet: Boolean,
) : Runnable {
    override fun run() {
        // Product IDs other than the two matched here are ignored; if an ID repeats, the later
        // entry overwrites the earlier one.
        for (productDetails in productDetailsList) {
            when (productDetails.productId) {
                "garneno_pro_offer" -> {
                    AppConfig.purchaseClient = productDetails
                }

                "remove_ads" -> {
                    AppConfig.subscriptionClient = productDetails
                }
            }
        }

        val preferences = activity.prefs()
        val showBottomSheet = preferences.getString("SHOW_BOTTOM_SHEET")
        val appVersion = activity.appVersion

        // On first run the stored value is seeded with the current version, so the comparison
        // below matches and the bottom sheet is not shown that time.
        if (showBottomSheet == null || showBottomSheet.length == 0) {
            preferences.putString("SHOW_BOTTOM_SHEET", appVersion)
        }

        // The sheet appears only when the stored version differs from the current one; a match
        // falls through to the offer branches.
        if (preferences.getString("SHOW_BOTTOM_SHEET") != appVersion) {
            activity.showBottomSheet()
        } else if (showSheet) {
            activity.checkOfferState(true, activity.binding.offerContainer, true, false)
        } else {
            // timer
            val expiryTimestamp = 1000L * 60 * 60 * 48
            // The offer lasts 48 hours (172,800,000 ms) from OFFER_START_TIME. timeDifference is
            // the time still left and turns negative once that window has passed.
            val offerStartTime = preferences.getLong("OFFER_START_TIME")
            val timeDifference =
                offerStartTime + expiryTimestamp - System
                    .currentTimeMillis()

            // Hours are not wrapped at 24, so they can reach 47. For example, 3,723,000 ms gives 1
            // h, 2 min and 3 s.
            val seconds = timeDifference / 1000 % 60
            val minutes = timeDifference / 60000 % 60
            val hours = timeDifference / 3600000

            // Nothing is shown and nothing is posted if less than a second is left, billing is
            // active, the OFFER_TIME_LOTTIE flag is unset or there is no network.
            if (timeDifference >= 1000 && (
                    MyApplication.instance == null ||
                        !MyApplication.isBillingActive()
                ) && preferences.getBoolean(
                    "OFFER_TIME_LOTTIE",
                ) && isNetworkAvailable(activity)
            ) {

                // Each part is zero-padded to two digits, so the example above becomes 01:02:03.
                val formattedTime =
                    (if (hours < 10) "0$hours" else hours.toString() + "") +
                        ":" +
                        (if (minutes < 10) "0$minutes" else minutes.toString() + "") +
                        ":" +
                        (if (seconds < 10) "0$seconds" else seconds.toString() + "")
                activity.binding.rightPanel.timerText
                    .setText(formattedTime)

                activity.binding.offerContainer
                    .setVisibility(View.VISIBLE)

                val removeButton =
                    activity.binding.rightPanel.offerButton as View
                // The fade-in and re-enabling run only when the button is hidden, so an already
                // visible button is not animated again.
                if (removeButton.visibility == View.GONE || removeButton.visibility == View.INVISIBLE) {
                    removeButton.isEnabled = true
                    removeButton.isClickable = true
                    removeButton.isFocusable = true

                    val alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.interpolator = LinearInterpolator()
                    alphaAnimation.duration = 500
                    removeButton.visibility = View.VISIBLE
                    alphaAnimation
                        .setAnimationListener(
                            androidx.swiperefreshlayout.widget.f_2(removeButton, 2),
                        )
                    removeButton.startAnimation(alphaAnimation)
                }

                Handler(
                    Looper.getMainLooper(),
                ).postDelayed(ShowOfferRunnable(activity, 2), 1500)
            }
        }
    }
}
