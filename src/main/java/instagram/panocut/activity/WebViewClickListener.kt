/*
 * Handles three clicks on WebViewActivity by mode: close the screen, dismiss the loading dialog,
 * or retry.
 */
package instagram.panocut.activity

import android.view.View
import instagram.garneno.base.MyApplication

class WebViewClickListener(val activity: WebViewActivity, val mode: Int,) :
    View.OnClickListener {
    //region Operations

    override fun onClick(p0: View?) {
        when (this.mode) {
            0 -> {
                this.activity.finish()
            }
            1 -> {
                val dialog = this.activity.loadingDialog
                if (dialog != null) dialog.dismiss()
            }
            else -> {
                // Retry reloads the web view and dismisses the dialog only when the network is
                // available; otherwise the click does nothing.
                if (MyApplication.instance2!!.isNetworkAvailable) {
                    this.activity.setupWebView()
                    val dialog = this.activity.loadingDialog
                    if (dialog != null) dialog.dismiss()
                }
            }
        }
    }

    //endregion
}
