/*
 * Builds query parameters for in-app products and for subscriptions, fetches both at the same time
 * in IO coroutines, and passes one combined list to onProductDetailsLoaded. A null fetch result
 * adds nothing to the list. Any exception goes to onDebugLog with code -1 and the message, or an
 * empty string if there is none.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun queryAllProductDetails(
    products: List<String>,
    subscriptions: List<String>,
    purchaseListener: PurchaseCallback
) {

    CoroutineScope(Dispatchers.IO).launch {
        try {
            val productList =
                PurchaseManager.productParams(
                    BillingClient.ProductType.INAPP,
                    products
                )

            val subscriptionList =
                PurchaseManager.productParams(
                    BillingClient.ProductType.SUBS,
                    subscriptions
                )

            // Both jobs start before either is awaited, so the two requests overlap.
            val jobOfProducts = async(Dispatchers.IO) {
                fetchProductDetails(productList)
            }

            val jobOfSubscriptions = async(Dispatchers.IO) {
                fetchProductDetails(subscriptionList)
            }

            val productListResult = jobOfProducts.await()
            val subscriptionListResult = jobOfSubscriptions.await()

            // In-app entries come first; for example, 2 products and 3 subscriptions give 5
            // entries, and a null result counts as an empty list.
            val mergedList =
                productListResult?.b.orEmpty() +
                        subscriptionListResult?.b.orEmpty()

            purchaseListener.onProductDetailsLoaded(mergedList)

        } catch (e: Exception) {
            e.printStackTrace()

            purchaseListener.onDebugLog(
                -1,
                e.message.orEmpty()
            )
        }
    }
}
