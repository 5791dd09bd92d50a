/*
 * Routes a click by action: 0 closes the activity's message dialog, 1 and 3 start billing with
 * AppConfig.purchaseClient, and 2 or any other value start it with AppConfig.subscriptionClient.
 */
package instagram.garneno.base

import android.view.View
import com.oblavel.commons.billing.PurchaseManager
import instagram.panocut.utils.AppConfig

class ActionClickListener(val activity: BaseActivity, val action: Int) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.messageDialog?.dismiss()
            }
            1 -> {
                // Each billing branch returns without doing anything while its AppConfig client is
                // still null.
                PurchaseManager.launchBillingFlow(
                    activity,
                    AppConfig.purchaseClient ?: return
                )
            }
            2 -> {
                PurchaseManager.launchBillingFlow(
                    activity,
                    AppConfig.subscriptionClient ?: return
                )
            }
            3 -> {
                PurchaseManager.launchBillingFlow(
                    activity,
                    AppConfig.purchaseClient ?: return
                )
            }
            else -> {
                PurchaseManager.launchBillingFlow(
                    activity,
                    AppConfig.subscriptionClient ?: return
                )
            }
        }
    }
}
