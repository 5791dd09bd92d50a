/*
 * Adapts untyped constructor arguments to PurchaseCallback events, and mode decides how they are
 * read. Modes 0 and 1 act identically. On a purchase result, target is a PurchaseData, items is
 * the premium SKU list and extra is the SKU, and the record is stored like the direct path of
 * ProductDetailsHandler. In mode 2, target is the callback that receives debug logs, and on
 * billing initialization items and extra are product and subscription ids that get queried. Casts
 * throw ClassCastException when the arguments don't match the mode.
 */
package com.oblavel.commons.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PurchaseCallbackAdapter(
    private val target: Any?,
    private val items: List<*>?,
    private val extra: Any?,
    private val mode: Int
) : PurchaseCallback() {

    override fun onPurchaseResult(success: Boolean) {
        when (mode) {
            0 -> {
                val resultData = target as PurchaseData
                // On failure the record is still stored, with whatever acknowledged value it
                // already had.
                if (success) resultData.isAcknowledged = true
                val premiumList = items as ArrayList<String>
                val customId = extra as String?
                if (premiumList.contains(customId)) {
                    PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", resultData)
                    PurchaseManager.purchaseStore?.clearCurrentPurchase()
                } else {
                    // A null customId that isn't in the list makes the !! throw here.
                    PurchaseManager.purchaseStore?.savePurchase(customId!!, resultData)
                }
            }

            1 -> {
                val resultData = target as PurchaseData
                if (success) resultData.isAcknowledged = true
                val premiumList = items as ArrayList<String>
                val customId = extra as String?
                if (premiumList.contains(customId)) {
                    PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", resultData)
                    PurchaseManager.purchaseStore?.clearCurrentPurchase()
                } else {
                    PurchaseManager.purchaseStore?.savePurchase(customId!!, resultData)
                }
            }
        }
    }

    /**
     * Every mode except 2 falls back to the base behaviour.
     */
    override fun onDebugLog(modeType: Int, debugMessage: String) {
        when (mode) {
            2 -> {
                (target as PurchaseCallback).onDebugLog(
                    modeType,
                    debugMessage
                )
            }

            else -> super.onDebugLog(modeType, debugMessage)
        }
    }

    /**
     * Modes 0 and 1 ignore initialization entirely.
     */
    override fun onBillingInitialized() {
        when (mode) {
            2 -> {
                val productIds = items as List<String>
                val productCallback = target as PurchaseCallback
                val subIds = extra as List<String>
                // Each call creates a new scope that no lifecycle cancels, and launch returns
                // before the query runs.
                CoroutineScope(Dispatchers.IO).launch {
                    queryAllProductDetails(productIds, subIds, productCallback)
                }
            }
        }
    }
}
