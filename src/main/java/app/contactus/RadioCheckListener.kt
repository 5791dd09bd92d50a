/*
 * Handles state changes on the activity's option radio buttons. On a change it hides the keyboard
 * and unchecks the previously stored option. A newly checked button updates the message hint and
 * the stored id, and every change recolors the button's text.
 */
package app.contactus

import android.widget.CompoundButton
import android.widget.RadioButton
import app.ui.util.AndroidUiUtils
import com.oblavel.commons.R
import com.oblavel.commons.contactus.ContactUs
import com.oblavel.commons.contactus.ContactUsActivity

class RadioCheckListener(
    private val activity: ContactUsActivity,
    private val radioButton: RadioButton,
    private val optionItem: ContactUs.OptionItem,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AndroidUiUtils.hideKeyboard(activity)
        activity.binding.editMessage.clearFocus()

        // -1 means no option has been selected yet
        val lastCheckedRadioButtonId = activity.selectedOptionId
        // The stored id must belong to a RadioButton inside flexboxOptions, or the !! below
        // throws.
        if (lastCheckedRadioButtonId != -1) {
            activity.binding.flexboxOptions.findViewById<RadioButton>(lastCheckedRadioButtonId)!!
                .let { it.isChecked = false }
        }

        if (isChecked) {

            val builder = activity.builder
            // The hint is taken from the builder's hint if set, then from this option's message,
            // then from the default string.
            val hint : String = builder.messageBuilder.hint.ifEmpty {
                optionItem.message.ifEmpty {
                    activity.getString(R.string.write_a_message_here)
                }
            }

            activity.binding.editMessage.hint = hint
            // The id stored here is the one the next check change unchecks.
            activity.selectedOptionId = radioButton.id
        }

        val builder = activity.builder

        // This runs for both states, so a button that was just unchecked returns to defaultColor.
        buttonView.setTextColor(
            activity.getColor(
                if (isChecked) builder.radioButtonBinding.selectedColor
                else builder.radioButtonBinding.defaultColor
            )
        )
    }
}
