/*
 * Acknowledges the purchase token in an IO coroutine and returns at once; if the call throws, a
 * PurchaseEventModel with -1 and an empty string is posted on the default EventBus.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal fun acknowledgeAndStore(
    purchase: Purchase,
    purchaseData: PurchaseData
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val token = purchase.purchaseToken
            val callback = ProductDetailsCallback(purchaseData, 0)
            PurchaseManager.acknowledgePurchase(token, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault()
                .post(PurchaseEventModel(true, purchaseData, -1, ""))
        }
    }
}
