package instagram.panocut

import android.os.Bundle
import android.os.Handler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i.OneTime
import com.android.billingclient.api.j
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.t_2
import com.oblavel.commons.billing.PurchaseManager
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import support.ProductQuery
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Makes the store paid for the running test: the app's billing client becomes [PaidBillingClient].
 * Call it after the application has started and before the buy is pressed.
 */
fun installPaidBilling() {
    PurchaseManager.billingClient = PaidBillingClient()
}

/**
 * A connected Play Store: every queried product exists ("sub." ids as subscriptions, the others
 * one-time), a launched purchase succeeds, acknowledged, and is owned from then on.
 */
class PaidBillingClient : a_2(PurchaseManager.purchasesUpdatedListener, RuntimeEnvironment.getApplication()) {
    private val owned = ArrayList<Purchase>()

    init {
        a = 2
        h = q_2(this, null)
        i = true; k = true; l = true; m = true; n = true; o = true; p = true
    }

    override fun queryProductDetails(productQuery: Any?) = j(t_2.i,
        (productQuery as ProductQuery).productList
            .filter { (it.b == BillingClient.ProductType.SUBS) == it.a.startsWith("sub.") }
            .map { details(it.a, it.b) })

    /** Answers the service calls at once: the owned purchases of a type, or a successful buy. */
    override fun e(call: Callable<*>, timeoutMillis: Long, onTimeout: Runnable?, handler: Handler?): Future<*> =
        CompletableFuture.completedFuture(when {
            call is o_2 -> buy(call.sku, call.skuType)
            call is n_2 && call.kind == 2 -> (call.second as sh.h_2).v(t_2.i, owned.filter { type(it) == call.first })
            else -> null
        })

    private fun type(purchase: Purchase) = JSONObject(purchase.originalJson).optString("productType")

    private fun buy(productId: String, productType: String): Bundle {
        val now = System.currentTimeMillis()
        val purchase = Purchase(JSONObject()
            .put("orderId", "GPA.test-$now").put("productId", productId).put("productType", productType)
            .put("purchaseTime", now).put("purchaseState", 0).put("purchaseToken", "token-$productId-$now")
            .put("acknowledged", true).put("autoRenewing", productType == BillingClient.ProductType.SUBS)
            .toString())
        owned.add(purchase)
        c.post { (d.y as a_2.PurchasesListener).a(t_2.i, listOf(purchase)) }
        return Bundle().apply { putInt("RESPONSE_CODE", 0) }
    }

    private fun details(productId: String, productType: String): ProductDetails {
        val json = JSONObject().put("productId", productId).put("type", productType)
            .put("packageName", e.packageName)
        return if (productType == BillingClient.ProductType.SUBS) {
            ProductDetails(json, productId, productType, null,
                listOf(h_2("offer-$productId", listOf(f_2("\$4.99", "P1M")))))
        } else {
            ProductDetails(json, productId, productType, OneTime("\$9.99", "offer-$productId"), null)
        }
    }
}
