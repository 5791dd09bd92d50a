/*
 * On every click it passes its stored delay, view and hide flag to the activity's fadeInView,
 * ignoring the clicked view.
 */
package instagram.garneno.base

import android.view.View

class DelayedClickListener(
    val activity: BaseActivity,
    val delay: Long,
    val view: View?,
    val hide: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.fadeInView(delay, view, hide)
    }
}
