/*
 * Callable action that, when invoked, starts a premium-purchase check on the IO dispatcher for the
 * given purchase list and query, wrapping the Boolean callback in a StateCheckTask.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumCheckAction(
    val purchases: ArrayList<*>,
    val purchaseQuery: k_2?,
    val callback: (Boolean) -> Unit
    ) : () -> Unit {

        override fun invoke() {
            // Throws NullPointerException at invoke time if no query was supplied.
            val query = purchaseQuery!!
            val stateCheckTask = StateCheckTask(1, callback)
            CoroutineScope(Dispatchers.IO).launch {
                checkPremiumPurchase(query, stateCheckTask, purchases as ArrayList<String>)
            }
        }
    }
