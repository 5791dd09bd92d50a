package instagram.garneno.activity

/**
 * Shows the outcome of a restore: the success dialog when a purchase was found, else the failed one.
 */
class PremiumPurchaseRunnable(private val activity: SettingsActivity, private val isPurchased: Boolean) : Runnable {
    override fun run() {
        if (isPurchased) activity.showRestoreSuccessDialog() else activity.showRestoreFailedDialog()
    }
}
