/*
 * Shows a dialog with the premium title, the restore-success message and one OK button, handled by
 * SettingsClickListener with code 12, and leaves the premium row as it is.
 */
package instagram.garneno.activity

import instagram.garneno.R
import instagram.panocut.activity.SettingsClickListener

fun SettingsActivity.showRestoreSuccessDialog() {
    val title = getNonNullString(R.string.title_buy_premium)
    val message = getNonNullString(R.string.dialog_message_restore_success)
    val positiveButtonText = getNonNullString(R.string.ok)
    SettingsActivity.showDialog(
        this,
        title,
        message,
        buttonText = positiveButtonText,
        listener = SettingsClickListener(this, 12),
        context = this
    )
}
