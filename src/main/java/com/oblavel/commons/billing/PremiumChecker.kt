/*
 * Works out whether the user has premium access by first wiping the stored purchase preferences,
 * then querying subscriptions and in-app products through PurchaseManager. Subscriptions take
 * priority: if the subscription result has a non-empty b, checkPremiumSubscription runs; only
 * otherwise does a non-empty in-app result go to checkPremiumPurchase; with neither, the answer is
 * false at once. Both checks run in a new IO coroutine, so this function returns before
 * resultCallback is called.
 */
package com.oblavel.commons.billing

import android.content.Context
import androidx.core.content.edit
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun checkPremium(
    proProductListList: ArrayList<String>,
    resultCallback: (Boolean) -> Unit
) {
    try {
        // Clear old purchases
        PurchaseManager.purchaseStore?.apply {
            // Clearing comes before the queries so no earlier entry outlives this check; with no
            // purchaseStore this step is skipped.
            app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit { clear() }
        }

        val subscriptionResult =
            PurchaseManager.queryProductDetails(BillingClient.ProductType.SUBS)

        val inAppResult =
            PurchaseManager.queryProductDetails(BillingClient.ProductType.INAPP)

        when {
            subscriptionResult != null &&
                    !subscriptionResult.b.isNullOrEmpty() -> {

                // inAppResult is handed to PremiumCheckAction here rather than checked by this
                // function.
                val callback = PremiumCheckAction(
                    proProductListList,
                    inAppResult,
                    resultCallback
                )

                CoroutineScope(Dispatchers.IO).launch {
                    checkPremiumSubscription(
                        subscriptionResult,
                        callback,
                        proProductListList
                    )
                }
            }

            inAppResult != null &&
                    !inAppResult.b.isNullOrEmpty() -> {

                val callback = StateCheckTask(0, resultCallback)

                CoroutineScope(Dispatchers.IO).launch {
                    checkPremiumPurchase(
                        inAppResult,
                        callback,
                        proProductListList
                    )
                }
            }

            else -> resultCallback(false)
        }

    } catch (e: Exception) {
        // Only failures thrown directly in this function end up here; errors inside the launched
        // coroutines are not caught.
        e.printStackTrace()
        resultCallback(false)
    }
}
