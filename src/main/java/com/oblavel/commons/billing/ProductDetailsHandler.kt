/*
 * For each loaded product detail, this builds a PurchaseData from the purchase's raw JSON and the
 * detail's offer info. It then stores the record, or first hands it to an acknowledgement check on
 * the IO dispatcher if it is still unacknowledged. Premium SKUs are saved under "CURRENT_PURCHASE"
 * and also set the store's active flag. The shared pendingCount counter decides when onComplete
 * fires.
 */
package com.oblavel.commons.billing

import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * sku must be non-null once details arrive, since the !! in the record build throws otherwise.
 */
internal class ProductDetailsHandler(
    private val pendingCount: Ref.IntRef,
    private val purchase: Purchase,
    private val sku: String?,
    private val premiumSkus: ArrayList<String>,
    private val onComplete: () -> Unit
) : PurchaseCallback() {

    override fun onProductDetailsLoaded(productDetailsList: List<ProductDetails>) {
        productDetailsList.forEach {
            // The counter rises once per detail, whatever the purchase state, and may be shared
            // with other handlers through the IntRef.
            pendingCount.element++
            val purchaseToken = purchase.purchaseToken
            val originalJson = JSONObject(purchase.originalJson)
            val purchaseTime = originalJson.optLong("purchaseTime")
            val autoRenewing = originalJson.optBoolean("autoRenewing")
            // A missing field counts as acknowledged, so such a purchase skips the acknowledgement
            // path and is stored directly.
            val acknowledged = originalJson.optBoolean("acknowledged", true)
            // An empty orderId becomes null here and is then stored as an empty string in the
            // record.
            val orderId = originalJson.optString("orderId").run {
                if (TextUtils.isEmpty(this)) null else this
            }
            val data = PurchaseData(
                purchaseToken = purchaseToken,
                purchaseTime = purchaseTime,
                isAutoRenewing = autoRenewing,
                isAcknowledged = acknowledged,
                orderId = orderId ?: "",
                productId = sku!!,
                purchaseState = purchase.purchaseState,
                productType = "subs",
                hasFreeTrial = PurchaseManager.offerInfo(it).isNotEmpty(),
                trialPeriod = PurchaseManager.offerInfo(it)
            )
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!data.isAcknowledged) {
                    // launch returns at once, so onComplete below can run before the
                    // acknowledgement check finishes.
                    GlobalScope.launch(Dispatchers.IO) {
                        checkPremiumSubscriptionItem(data, premiumSkus, sku)
                    }
                } else {
                    if (premiumSkus.contains(sku)) {
                        PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", data)
                        PurchaseManager.purchaseStore?.clearCurrentPurchase()
                    } else {
                        PurchaseManager.purchaseStore?.savePurchase(sku, data)
                    }
                }

                // With a counter starting at 0 and two details, the first pass leaves it at 1 and
                // the second at 2, which equals the list size and fires onComplete.
                if (pendingCount.element == productDetailsList.size) {
                    onComplete()
                }
            }

        }
    }
}
