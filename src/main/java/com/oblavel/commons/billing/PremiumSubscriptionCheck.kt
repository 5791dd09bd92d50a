/*
 * For each subscription entry, parses its productId, builds a product list with b_2.o and calls
 * PurchaseManager.initialize with a PurchaseTask that carries a ProductDetailsHandler. Each entry
 * gets its own counter and the same resultCallback. checkPremiumSubscriptionItem acknowledges a
 * purchase through a PurchaseCallbackAdapter with flag 1.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.k_2
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun checkPremiumSubscription(
    subscriptionResult: k_2?,
    resultCallback: () -> Unit,
    proProductListList: ArrayList<String>
) {

    val result = subscriptionResult?.b
    // A null or empty b answers the caller at once.
    if (result.isNullOrEmpty()) {
        resultCallback.invoke()
        return
    }

    subscriptionResult?.b?.forEach { purchase ->

        val productId = JSONObject(purchase.originalJson)
            .optString("productId", "")

        // Counter shared with the handler across product detail callbacks
        val handledCount = Ref.IntRef()

        val productList =
            com.google.android.play.core.appupdate.b_2.o(productId)

        // One initialize call is made per subscription entry, so several handlers can hold the
        // same resultCallback.
        PurchaseManager.initialize(
            PurchaseTask(
                productList,
                0,
                ProductDetailsHandler(
                    handledCount,
                    purchase,
                    productId,
                    proProductListList,
                    resultCallback
                )
            )
        )
    }
}

internal suspend fun checkPremiumSubscriptionItem(
    purchase: PurchaseData,
    proProductListList: ArrayList<String>,
    productId: String
) {

    val callback =
        PurchaseCallbackAdapter(
            purchase,
            proProductListList,
            productId,
            1
        )

    PurchaseManager.acknowledgePurchase(
        purchase.purchaseToken,
        callback
    )
}
