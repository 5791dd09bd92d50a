package callbacks

import android.view.View

/**
 * Click callback of the message dialogs; kind 3 is BaseActivity's negative button, which the
 * dialog keeps hidden and which has no action.
 */
class NetworkCheckCallback(val owner: Any?, val kind: Int) : View.OnClickListener {
    constructor(kind: Int) : this(null, kind)

    override fun onClick(v: View?) {
    }
}
