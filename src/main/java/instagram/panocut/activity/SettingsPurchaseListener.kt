/*
 * When a purchase is consumed, launches consumePurchase in the SettingsActivity lifecycleScope and
 * passes the isSubscribed box itself rather than a copy of its value. Because it runs in
 * lifecycleScope, the launched work is cancelled along with the activity's lifecycle.
 */
package instagram.panocut.activity

import androidx.lifecycle.lifecycleScope
import com.oblavel.commons.billing.PurchaseCallback
import instagram.garneno.activity.SettingsActivity
import instagram.garneno.activity.consumePurchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SettingsPurchaseListener(val settingsActivity: SettingsActivity, val isSubscribed: Ref.BooleanRef) : PurchaseCallback() {
    override fun onPurchaseConsume() {
        val activity = settingsActivity
        activity.lifecycleScope.launch {
            activity.consumePurchase(isSubscribed)
        }
    }
}
