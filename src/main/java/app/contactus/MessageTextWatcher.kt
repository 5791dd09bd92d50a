/*
 * Re-evaluates the activity's send button state on every text change it observes; the before and
 * after callbacks do nothing.
 */
package app.contactus

import android.text.Editable
import android.text.TextWatcher
import com.oblavel.commons.contactus.ContactUsActivity

class MessageTextWatcher(
    private val activity: ContactUsActivity,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.updateSendButtonState()
    }

    override fun afterTextChanged(s: Editable) {

    }
}
