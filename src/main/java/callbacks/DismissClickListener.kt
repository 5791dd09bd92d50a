package callbacks

import android.view.View
import instagram.panocut.utils.AppUtils

/**
 * Click callback of the message dialogs; kind 4 closes the network-error dialog that
 * AppUtils.progressDialog holds.
 */
class DismissClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.progressDialog?.dismiss()
    }
}
