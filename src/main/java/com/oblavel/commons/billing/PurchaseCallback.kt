/*
 * Base listener for billing events; every hook has an empty default, so subclasses override only
 * the events they handle.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.ProductDetails

abstract class PurchaseCallback {

    open fun onPurchaseResult(isSuccess: Boolean) {}

    open fun onDebugLog(code: Int, debugMessage: String) {}

    open fun onBillingInitialized() {}

    open fun onProductDetailsLoaded(productDetailsList: List<ProductDetails>) {}

    open fun onPurchaseConsume() {}
}
