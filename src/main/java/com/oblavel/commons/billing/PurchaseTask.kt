/*
 * Billing callback that runs follow-up work once billing starts or product details arrive, routing
 * each event by taskType. On initialization it loads subscription details, checks premium status
 * or consumes a stored purchase. On loaded details it builds PurchaseData for a purchase, then
 * either acknowledges it in the background or posts a success event on EventBus. Work launched on
 * IO switches back to Main before calling the loaders, and PurchaseManager's shared billingClient
 * and purchaseStore are read at call time.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * taskType decides what callback and activity hold: 0 is a product list with a
 * ProductDetailsHandler, 1 a Purchase with a product id, 2 a result lambda with a purchase list, 3
 * a PurchaseCallback told onPurchaseConsume, with a purchase key.
 */
class PurchaseTask(
    val callback:Any?,
    val taskType: Int,
    val activity:Any?
) : PurchaseCallback() {

    override fun onDebugLog(code: Int, debugMessage: String) {
        // Only type 2 reacts to a debug log, reporting false through its result lambda. Types 0
        // and 3 ignore it, and any other type gets the empty default.
        when (taskType) {
            0 -> {}
            2 -> {
                (callback as (Boolean) -> Unit).invoke(false)
            }
            3 -> {}
            else -> super.onDebugLog(code, debugMessage)
        }
    }

    /**
     * Type 1 has no branch here, so billing initialization does nothing for it.
     */
    override fun onBillingInitialized() {
        when (taskType) {
            0 -> {
                val productDetailsHandler = activity as ProductDetailsHandler
                val productDetailsList = callback as List<*>
                CoroutineScope(Dispatchers.IO).launch {
                    subscriptionDetailsOnBillingInitialized(productDetailsList, productDetailsHandler)
                }
            }
            2 -> {
                val onResult = callback as (Boolean) -> Unit
                val purchases = activity as ArrayList<*>
                CoroutineScope(Dispatchers.IO).launch {
                    isPremiumOnBillingInitialized(purchases, onResult)
                }
            }
            3 -> {
                // Looks up stored data by the key held in activity first, and falls back to the
                // "CURRENT_PURCHASE" entry when that gives null. Both give null if purchaseStore
                // is null.
                val purchaseToken =
                    PurchaseManager.purchaseStore?.getPurchaseData(activity as String)
                        ?: PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")
                val consumeCallback = callback as PurchaseCallback
                // Without stored data nothing is consumed and onPurchaseConsume is not called.
                if (purchaseToken != null) {
                    val params: ConsumeParams =
                        ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchaseToken.purchaseToken)
                            .build()
                    // onPurchaseConsume fires whatever the consume result is; a null billingClient means
                    // no call at all.
                    PurchaseManager.billingClient?.let { billingClient ->
                        billingClient.consumeAsync(params) { _, _ ->
                            consumeCallback.onPurchaseConsume()
                        }
                    }
                }
            }
        }
    }

    override fun onProductDetailsLoaded(productDetailsList: List<ProductDetails>) {
        when (taskType) {
            1 -> {
                // One PurchaseData is built and handled per product detail, all sharing the same
                // Purchase; an empty list does nothing.
                for (productDetail in productDetailsList) {
                    val purchase = callback as Purchase

                    // productId comes from activity and throws NullPointerException if that is
                    // null. hasFreeTrial is true exactly when offerInfo returns a non-empty map.
                    val purchaseData = PurchaseData(
                        purchaseToken = purchase.purchaseToken,
                        purchaseTime = purchase.purchaseTime,
                        isAutoRenewing = purchase.isAutoRenewing,
                        isAcknowledged = purchase.isAcknowledged,
                        orderId = purchase.orderId ?: "",
                        productId = (activity as String?)!!,
                        purchaseState = purchase.purchaseState,
                        productType = productDetail.productType,
                        hasFreeTrial = PurchaseManager.offerInfo(productDetail).isNotEmpty(), // Pass hasFreeTrial
                        trialPeriod = PurchaseManager.offerInfo(productDetail)
                    )

                    // Unacknowledged purchases are acknowledged and stored on the IO dispatcher
                    // without posting here. Already acknowledged ones post a success event
                    // straight away.
                    if (!purchase.isAcknowledged) {
                        GlobalScope.launch(Dispatchers.IO) {
                            acknowledgeAndStore(purchase, purchaseData)
                        }
                    } else {
                        EventBus.getDefault().post(PurchaseEventModel(true, purchaseData, -1, ""))
                    }
                }
            }
            else -> super.onProductDetailsLoaded(productDetailsList)
        }
    }
    private suspend fun subscriptionDetailsOnBillingInitialized(
        productDetailsList: List<Any?>,
        productDetailsHandler: ProductDetailsHandler
    ) {
        withContext(Dispatchers.Main) {
            // An empty id list skips loading, so the handler gets no call.
            if (productDetailsList.isNotEmpty()) {
                loadSubscriptionDetails(productDetailsList as List<String>, productDetailsHandler)
            }
        }
    }
    private suspend fun isPremiumOnBillingInitialized(
        purchases: ArrayList<*>,
        callback: (Boolean) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            // With no billingClient, checkPremium is not called and the result lambda is never
            // invoked.
            PurchaseManager.billingClient?.let { checkPremium(purchases as ArrayList<String>, callback) }
        }
    }

}
