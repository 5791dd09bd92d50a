/*
 * Fetches details for subscriptions only and passes them to onProductDetailsLoaded, or an empty
 * list if the fetch returns null. Failures go to onDebugLog with -1.
 */
package com.oblavel.commons.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun loadSubscriptionDetails(
    listOfSubscription: List<String>,
    purchaseListener: PurchaseCallback
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val subscriptionList =
                PurchaseManager.productParams("subs", listOfSubscription)

            // The job is awaited right after it starts, so nothing runs alongside it.
            val productDetails =
                async(Dispatchers.IO) { fetchProductDetails(subscriptionList) }.await()

            purchaseListener.onProductDetailsLoaded(productDetails?.b ?: emptyList())

        } catch (e: Exception) {
            e.printStackTrace()
            purchaseListener.onDebugLog(
                -1,
                e.message ?: ""
            )
        }
    }
}
