/*
 * Click handler shared by several SettingsActivity controls, with the branch picked by the type
 * number given at construction. Types 0 and 6 start a purchase when the network is available, and
 * type 1 counts taps on premiumState. Types 2 and 3 open WebViewActivity pages, type 4 sends a
 * restore-purchase action, type 7 runs the back callback and type 8 opens an external link. The
 * remaining types dismiss the activity's dialog, with type 10 doing so only when online.
 */
package instagram.panocut.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import compat.DrawableResources
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.billing.PurchaseTask
import instagram.panocut.R
import instagram.garneno.activity.SettingsActivity
import instagram.garneno.base.MyApplication
import kotlin.jvm.internal.Ref

class SettingsClickListener(
    val activity: SettingsActivity,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val application = MyApplication.instance2!!
                if (application.isNetworkAvailable) {
                    activity.launchPurchase()
                } else {
                    // When offline, a dialog is shown instead, with texts loaded from resource
                    // ids. Instances of type 5 and type 6 are passed to it, so one choice only
                    // dismisses the dialog and the other retries the purchase once the network is
                    // back.
                    val title = activity.getNonNullString(2131952097)
                    val message = activity.getNonNullString(2131952096)
                    val buttonText = activity.getNonNullString(2131952160)
                    SettingsActivity.showDialog(
                        activity,
                        title,
                        message,
                        activity.getNonNullString(2131951879),
                        buttonText,
                        SettingsClickListener(activity, 5),
                        SettingsClickListener(activity, 6),
                        activity
                    )
                }
                return
            }

            1 -> {
                var buyFlag = Ref.BooleanRef()
                // premiumState rises by one on every click whatever the outcome. The purchase
                // check runs only on the click where it equals 10 and the network is up.
                if (activity.premiumState == 10 && MyApplication.instance2!!.isNetworkAvailable) {
                    // Only in-app products are handled. The stored CURRENT_PURCHASE must have a
                    // productId, because the !! below throws otherwise.
                    if (PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")?.productType == "inapp") {
                        // buyFlag is passed as a Ref, so the listener shares one mutable boolean
                        // with this call.
                        PurchaseManager.initialize(
                            PurchaseTask(
                                SettingsPurchaseListener(activity, buyFlag),
                                3,
                                PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")?.productId!!,
                            )
                        )
                    }
                }
                activity.premiumState++
                return
            }

            2 -> {
                activity.apply {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", mStoreUserData.getString("PRIVACY_URL")).putExtra("title", getString(
                        R.string.txt_privacy_policy)))
                }
                return
            }

            3 -> {
                activity.apply {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", mStoreUserData.getString("https://justapps.me/applications/207/page/purchase-policy")).putExtra("title", getString(R.string.terms_conditions)))
                }
                return
            }

            4 -> {
                DrawableResources.sendAction(activity, "ACTION_CHECK_RESTORE_PURCHASE")
                return
            }

            5 -> {
                activity.dialog?.dismiss()
                return
            }

            6 -> {
                // The retry only proceeds when online. When offline, the dialog stays open and
                // nothing else happens.
                if (MyApplication.instance2!!.isNetworkAvailable) {
                    activity.dialog?.dismiss()
                    activity.launchPurchase()
                }
                return
            }

            7 -> {
                activity.backPressedCallback.handleOnBackPressed()
                return
            }

            8 -> {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(String.format("https://telegram.me/sample_store/store/apps/developer?id=publisher"))))
                return
            }

            9 -> {
                activity?.dialog?.dismiss()
                return
            }

            10 -> {
                // Unlike types 9, 11 and the default branch, this dismissal waits for a network
                // connection.
                if (MyApplication.instance2!!.isNetworkAvailable) {
                    activity.dialog?.dismiss()
                }
                return
            }

            11 -> {
                activity.dialog?.dismiss()
                return
            }

            else -> {
                activity.dialog?.dismiss()
                return
            }
        }
    }
}
