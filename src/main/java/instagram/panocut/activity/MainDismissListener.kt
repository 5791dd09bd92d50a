/*
 * Releases the main screen's video when a dialog is dismissed, printing any failure, and dismisses
 * the dialog in finally, so that runs even if the release throws.
 */
package instagram.panocut.activity

import android.content.DialogInterface
import com.google.android.gms.internal.ads.l40

class MainDismissListener (val activity:MainActivity, ad: l40): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        try {
            try {
                activity.releaseVideo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }finally {
            dialog?.dismiss()
        }

    }
}
