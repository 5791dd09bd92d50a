/*
 * Consumes every touch on its radio button, hides the keyboard and drops message focus, and checks
 * the button only on lift-up, so a touch never unchecks it. Returning true keeps the view's
 * default click handling from running.
 */
package app.contactus

import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import app.ui.util.AndroidUiUtils
import com.oblavel.commons.contactus.ContactUsActivity

class RadioTouchListener(
    private val activity: ContactUsActivity,
    private val radioButton: RadioButton,
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        AndroidUiUtils.hideKeyboard(activity)
        activity.binding.editMessage.clearFocus()
        if (event.actionMasked == MotionEvent.ACTION_UP && !radioButton.isChecked) {
            radioButton.isChecked = true
        }

        return true
    }
}
