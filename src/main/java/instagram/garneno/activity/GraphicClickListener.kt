/*
 * Click handler for the graphic screen. Mode 0 forwards the click to the activity's callback. Any
 * other mode clears the search field, then either focuses it and shows the keyboard or clears its
 * focus.
 */
package instagram.garneno.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class GraphicClickListener(private val activity: GraphicActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = this.activity
        when (mode) {
            0 -> {
                activity.callback.a()
            }

            else -> {
                activity.binding.searchInput.setText("")
                // The keyboard is raised only while a dialog helper exists.
                if(activity.dialogHelper != null) {
                    activity.binding.searchInput.requestFocus()
                    val imm = activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
                else activity.binding.searchInput.clearFocus()
            }
        }
    }
}
