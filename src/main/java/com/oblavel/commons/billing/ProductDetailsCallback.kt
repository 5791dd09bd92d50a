/*
 * Billing callback whose behaviour is chosen by type: 0 handles a purchase result, and 1 handles
 * debug logs and loaded product details. Every other combination falls through to the empty
 * defaults of PurchaseCallback.
 */
package com.oblavel.commons.billing

import androidx.activity.k_2
import com.android.billingclient.api.ProductDetails
import instagram.garneno.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class ProductDetailsCallback(
    val caller:Any?,
    val type:Int
) : PurchaseCallback(){

    override fun onPurchaseResult(isSuccess: Boolean) {
        when(type){
            0 -> {
                val data = caller as PurchaseData
                // The event is posted with isPurchaseSuccess true even when isSuccess is false.
                // Only the acknowledged flag depends on it.
                if (isSuccess) {
                    data.isAcknowledged = true
                }
                EventBus.getDefault().post(PurchaseEventModel(true, data, -1, ""))
            }
        }
    }

    override fun onDebugLog(code: Int, debugMessage: String) {
        when (type) {
            1 -> {
            }
            else -> super.onDebugLog(code,debugMessage)
        }
    }

    override fun onProductDetailsLoaded(productDetailsList: List<ProductDetails>) {
        when (type) {
            1 -> {
                (caller as BaseActivity).runOnUiThread(k_2(productDetailsList, 20))
            }
            else -> super.onProductDetailsLoaded(productDetailsList)
        }
    }
}
