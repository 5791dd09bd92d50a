// Stand-in for the Play Billing product-details listener merged under sh.h_2: v completes the deferred x
// with the billing result and the products found.
package sh

import kotlinx.coroutines.CompletableDeferred

class h_2(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var x: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun v(result: com.android.billingclient.api.d_2, products: List<Any?>?) {
        (x as? CompletableDeferred<Any?>)?.complete(com.android.billingclient.api.k_2(result, products as List<com.android.billingclient.api.Purchase>?))
    }
}
