package callbacks

import android.view.View

/**
 * Click callback of the message dialogs; kind 3 is BaseActivity's negative button, which the
 * dialog keeps hidden and which has no action.
 */
class NetworkCheckCallback(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
