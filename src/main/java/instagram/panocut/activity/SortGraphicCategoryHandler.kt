/*
 * Handles clicks for SortGraphicCategoryActivity, choosing the behaviour by the action code fixed
 * at construction and returning ag.j.a on every path. Action 0 passes the activity's editedTabs to
 * the application's lifecycleRegistry and then finishes. Action 1 finishes without that step. Any
 * other code builds a dialog, stores it in activity.dialog and shows it. Its positive and negative
 * buttons are bound to SortCategoryClickListener instances with codes 0 and 1, which handle what
 * happens next.
 */
package instagram.panocut.activity

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dialogs.DialogBinding
import instagram.garneno.base.MyApplication

/**
 * Click handlers of [SortGraphicCategoryActivity]; [action] selects which one.
 */
class SortGraphicCategoryHandler(val activity: SortGraphicCategoryActivity, val action: Int) :
    og.c_2<Any?, Any?> {
    override fun invoke(view: Any?): Any? {
        when (action) {
            0 -> {
                (activity.application as MyApplication).lifecycleRegistry.i(activity.editedTabs)
                // Finishing comes after the hand-off, so editedTabs is passed on while the
                // activity is still open.
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Shows a confirmation dialog with two buttons
                val str = activity.getNonNullString(2131952204)
                val str2 = activity.getNonNullString(2131952205)
                val str3 = activity.getNonNullString(2131951701)
                val str4 = activity.getNonNullString(2131951845)
                val sortCategoryClickListener = SortCategoryClickListener(activity, 0)
                val sortCategoryClickListener2 = SortCategoryClickListener(activity, 1)
                // Creating the Dialog and inflating its layout are guarded together. If either
                // throws, the trace is printed and the handler returns without showing anything.
                val binding = try {
                    activity.dialog = Dialog(activity, 2132017459)
                    DialogBinding.inflate(LayoutInflater.from(activity))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return ag.j.a
                }
                val titleView: TextView = binding.titleView
                val positiveView: TextView = binding.positiveButton
                val neutralView: TextView = binding.neutralButton
                val negativeView: TextView = binding.negativeButton
                try {
                    titleView.text = str
                    binding.messageView.text = str2
                    negativeView.text = str4
                    positiveView.text = str3
                    // The neutral button is never used here: its text is cleared, it and its
                    // spacer are hidden, and its listener is set to null below.
                    neutralView.text = ""
                    // Each labelled view is shown only when its string has characters, so a blank
                    // label hides that part instead of leaving an empty slot.
                    titleView.visibility = if (str.length > 0) View.VISIBLE else View.GONE
                    negativeView.visibility = if (str4.length > 0) View.VISIBLE else View.GONE
                    positiveView.visibility = if (str3.length > 0) View.VISIBLE else View.GONE
                    binding.neutralSpace.visibility = View.GONE
                    neutralView.visibility = View.GONE
                    // The negative spacer depends on the positive label. INVISIBLE keeps the
                    // spacer's room in the layout but hides it when there is no positive button.
                    binding.negativeSpace.visibility = if (str3.length > 0) View.VISIBLE else View.INVISIBLE
                    activity.dialog?.setContentView(binding.root)
                    // Showing is skipped once the activity is destroyed, and also when the dialog
                    // is already showing, so a repeated click does not call show() twice.
                    if (!activity.isDestroyed) {
                        if (activity.dialog != null && !activity.dialog!!.isShowing) {
                            activity.dialog!!.show()
                        }
                    }
                    // Listeners are attached after show(). The dialog stays cancelable, and its
                    // dismiss, cancel and key listeners are reset to null, so closing it with back
                    // runs no extra handler.
                    activity.dialog!!.setCancelable(true)
                    negativeView.setOnClickListener(sortCategoryClickListener2)
                    positiveView.setOnClickListener(sortCategoryClickListener)
                    neutralView.setOnClickListener(null)
                    activity.dialog!!.setOnDismissListener(null)
                    activity.dialog!!.setOnCancelListener(null)
                    activity.dialog!!.setOnKeyListener(null)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return ag.j.a
                }
            }
        }
        // Actions 0 and 1, and a dialog that was set up without error, all end here.
        return ag.j.a
    }
}
