/*
 * Runs a click action only while the network is up, followed by the activity's fade-in. Mode 0
 * comes from the activity-first constructor. It runs the action at once, or when offline it shows
 * an error dialog whose retry button is a mode 1 listener with the same values. Mode 1 comes from
 * the delegate-first constructor. When online it closes the progress dialog, runs the action and
 * fades in; otherwise it does nothing.
 */
package instagram.garneno.base

import android.view.View
import callbacks.DismissClickListener
import instagram.garneno.R
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showMessageDialog

class PremiumClickListener private constructor(
    val mode: Int,
    val delegate: View.OnClickListener,
    val activity: BaseActivity,
    val timeout: Long,
    val view: View?,
    val hideAfter: Boolean
) : View.OnClickListener {

    /**
     * The two public constructors differ only in argument order, and that order picks the mode, so
     * swapping delegate and activity changes behaviour.
     */
    constructor(
        delegate: View.OnClickListener,
        activity: BaseActivity,
        timeout: Long,
        view: View?,
        hideAfter: Boolean
    ) : this(1, delegate, activity, timeout, view, hideAfter)

    constructor(
        activity: BaseActivity,
        delegate: View.OnClickListener,
        timeout: Long,
        view: View?,
        hideAfter: Boolean
    ) : this(0, delegate, activity, timeout, view, hideAfter)


    override fun onClick(view: View?) {
        when (mode) {

            0 -> {
                val host = activity
                // MyApplication.instance2 must already be set. The delegate is always called with
                // a null view, not the clicked one.
                val application = MyApplication.instance2!!
                val connected = application.isNetworkAvailable
                val listener = delegate
                val delay = timeout
                val target = this.view
                val hide = hideAfter
                if (!connected) {
                    showMessageDialog(
                        host.getNonNullString(R.string.network_error_title),
                        host.getNonNullString(R.string.network_error_text),
                        host.getNonNullString(R.string.no_text),
                        host.getNonNullString(R.string.try_again_text),
                        DismissClickListener(4),
                        PremiumClickListener(listener, host, delay, target, hide),
                        host
                    )
                } else {
                    listener.onClick(null)
                    host.fadeInView(delay, target, hide)
                }
            }

            else -> {
                val host = activity
                val application = MyApplication.instance2!!
                if (application.isNetworkAvailable) {
                    AppUtils.progressDialog?.dismiss()
                    delegate.onClick(null)
                    host.fadeInView(timeout, this.view, hideAfter)
                }
            }
        }
    }
}
