/*
 * Hides the premium row first, then shows a dialog with the premium title, the restore-failed
 * message and one OK button, handled by SettingsClickListener with code 11.
 */
package instagram.garneno.activity

import android.view.View
import instagram.garneno.R
import instagram.panocut.activity.SettingsClickListener

fun SettingsActivity.showRestoreFailedDialog() {
    binding.premium.visibility = View.GONE
    val title = getNonNullString(R.string.title_buy_premium)
    val message = getNonNullString(R.string.dialog_message_restore_failed)
    val positiveButtonText = getNonNullString(R.string.ok)
    SettingsActivity.showDialog(
        this,
        title,
        message,
        buttonText = positiveButtonText,
        listener = SettingsClickListener(this, 11),
        context = this
    )
}
