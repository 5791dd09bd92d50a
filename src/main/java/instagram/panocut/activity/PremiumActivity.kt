/*
 * The screen subscribes to EventBus for its lifetime and asks for the offer with the button flag
 * set. Purchase events arrive on the main thread. A successful event's data is stored under
 * CURRENT_PURCHASE, the pending purchase is cleared, and the data is then sent on through
 * AppUtils.sendPurchaseData.
 */
package instagram.panocut.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import instagram.garneno.base.BaseActivity
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The premium screen opened from the result screens: it shows the current offer, whose buttons
 * start the purchase, and keeps the purchase that Play reports.
 */
class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids a second register, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        checkOfferState(IS_BUTTON_CLICK = true)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        if (event != null && event.isPurchaseSuccess) {
            event.purchaseData?.let {
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", it)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            // The loading dialog appears only while the screen is resumed, but the data is sent
            // either way.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }
}
