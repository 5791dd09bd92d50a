/*
 * Runs consumePurchaseDone on the main dispatcher, because it shows a toast and updates activity
 * state.
 */
package instagram.garneno.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsActivity.consumePurchase(isConsumed: Ref.BooleanRef) {
    withContext(Dispatchers.Main) { consumePurchaseDone(isConsumed) }
}
