package instagram.garneno.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.billing.PurchaseTask

/**
 * Settings' receiver. A premium change refreshes the rows; a restore request checks the purchases
 * again and hands the result to SettingsClickHandler 6.
 */
class RestoreReceiver(private val activity: SettingsActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "ACTION_PREMIUM_PURCHASED" -> activity.updateVisibility()
            "ACTION_CHECK_RESTORE_PURCHASE" -> PurchaseManager.initialize(
                PurchaseTask(
                    SettingsClickHandler(activity, 6), 2, arrayListOf(
                        "remove_ads", "garneno_pro_offer", "iap.lifetime",
                        "iap.lifetime.offer", "sub.annual", "sub.annual.offer"
                    )
                )
            )
        }
    }
}
