// Stand-in for the Play Billing setup listener that the code creates as u4.d_2(callback, 17).
package u4

import com.oblavel.commons.billing.PurchaseCallback

/** Billing setup finished: code 0 reports the client ready, any other code goes to the debug log. */
class d_2(@JvmField val callback: PurchaseCallback, @JvmField val kind: Int) {
    fun C(result: com.android.billingclient.api.d_2) {
        if (result.a == 0) callback.onBillingInitialized() else callback.onDebugLog(result.a, result.b ?: "")
    }
}
