package instagram.panocut.activity

import com.android.billingclient.api.ProductDetails
import com.oblavel.commons.billing.PurchaseCallback

/**
 * Receives the loaded product details and hands them to [MainActivity] on the UI thread.
 */
class BillingListener(
    private val activity: MainActivity,
    private val showDialog: Boolean
) : PurchaseCallback() {

    /**
     * runOnUiThread makes OfferTimerRunnable touch views on the main thread whichever thread
     * delivers the list.
     */
    override fun onProductDetailsLoaded(productDetailsList: List<ProductDetails>) {
        activity.runOnUiThread(
            OfferTimerRunnable(
                productDetailsList,
                activity,
                showDialog
            )
        )
    }

    /**
     * Billing debug messages are discarded.
     */
    override fun onDebugLog(level: Int, message: String) {}
}
