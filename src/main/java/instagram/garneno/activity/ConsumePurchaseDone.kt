/*
 * Clears the stored IS_PREMIUM_PURCHASED flag and sets premiumState to 0. It then sends
 * ACTION_PREMIUM_PURCHASED through DrawableResources.sendAction and shows a toast. isConsumed is
 * set true at the start and false at the end.
 */
package instagram.garneno.activity

import android.widget.Toast
import compat.DrawableResources
import kotlin.jvm.internal.Ref

// Consume Purchase Helpers
fun SettingsActivity.consumePurchaseDone(isConsumed: Ref.BooleanRef) {
    mStoreUserData.putBoolean("IS_PREMIUM_PURCHASED", false)
    isConsumed.element = true
    premiumState = 0
    mStoreUserData.putBoolean("IS_PREMIUM_PURCHASED", false)
    DrawableResources.sendAction(this@consumePurchaseDone, "ACTION_PREMIUM_PURCHASED")
    Toast.makeText(this, "Purchase consumed", Toast.LENGTH_LONG).show()
    isConsumed.element = false
}
