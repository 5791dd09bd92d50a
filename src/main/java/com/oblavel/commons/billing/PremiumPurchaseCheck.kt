/*
 * Goes through the in-app purchase entries, turns each into a PurchaseData and, for purchased
 * entries, either acknowledges it or saves it in PurchaseManager.purchaseStore. Unacknowledged
 * purchases are acknowledged in a GlobalScope coroutine through acknowledgeWithAdapter, which
 * wraps the data in a PurchaseCallbackAdapter with flag 0. resultCallback fires once, after the
 * last entry, and does not wait for those acknowledgements. PurchaseData is filled in order:
 * token, time, auto-renew, acknowledged, order id, product id, state, type, false and an empty
 * map.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun checkPremiumPurchase(
    inAppResult: k_2?,
    resultCallback: () -> Unit,
    proProductListList: ArrayList<String>
) {

    // With nothing to check the caller is answered at once, so it is not left waiting.
    if (inAppResult == null || inAppResult.b.isNullOrEmpty()) {
        resultCallback.invoke()
        return
    }

    val result = inAppResult.b ?: return

    result.forEachIndexed { index, purchase ->

        val productId = JSONObject(purchase.originalJson)
            .optString("productId", "")

        val purchaseToken = purchase.purchaseToken

        val purchaseData = PurchaseData(
            purchaseToken,
            purchase.purchaseTime,
            purchase.isAutoRenewing,
            purchase.isAcknowledged,
            purchase.orderId ?: "",
            productId,
            purchase.purchaseState,
            BillingClient.ProductType.INAPP,
            false,
            hashMapOf()
        )

        // In Play Billing, state 1 is PURCHASED; pending and unspecified entries are neither
        // stored nor acknowledged, but still count toward the final index.
        if (purchase.purchaseState == 1) {

            if (!purchaseData.isAcknowledged) {

                // This launch is not awaited, so the store may be updated after resultCallback has
                // already run.
                GlobalScope.launch(Dispatchers.IO) {
                    acknowledgeWithAdapter(
                        purchaseData,
                        proProductListList,
                        productId,
                        0
                    )
                }

            } else if (proProductListList.contains(productId)) {

                PurchaseManager.purchaseStore
                    ?.savePurchase("CURRENT_PURCHASE", purchaseData)
                PurchaseManager.purchaseStore
                    ?.clearCurrentPurchase()

            } else {

                // Purchased, acknowledged products outside the pro list are saved under their own
                // product id.
                PurchaseManager.purchaseStore
                    ?.savePurchase(productId, purchaseData)
            }
        }

        // For three entries the callback runs once, after index 2; if parsing originalJson throws,
        // the loop stops and the callback never runs.
        if (index == result.size - 1) {
            resultCallback.invoke()
        }
    }
}

private suspend fun acknowledgeWithAdapter(
    purchaseData: PurchaseData,
    proProductListList: ArrayList<String>,
    productId: String,
    flag: Int
) {

    val callback =
        PurchaseCallbackAdapter(
            purchaseData,
            proProductListList,
            productId,
            flag
        )

    PurchaseManager.acknowledgePurchase(
        purchaseData.purchaseToken,
        callback
    )
}
