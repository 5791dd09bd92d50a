/*
 * Runs one UI step for NoCropActivity, chosen by the integer action code fixed at construction.
 * Each step reads or writes the activity's binding, adapters and editing flags directly, so those
 * must be set up before the runnable runs. Action 0 does no work itself. It posts action 2 onto
 * the filter list, so the ratio lookup happens only when that view runs its queued work. The other
 * codes show or fade the panel, reveal the bottom frame, dismiss the progress dialog or match the
 * function adapter's active markers to the current flags.
 */
package instagram.panocut.activity

import android.view.View
import instagram.panocut.enums.FunctionId
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.utils.ItemCatalog

/**
 * Runs one of the UI actions posted by [NoCropActivity]; [action] selects which one.
 */
class NoCropActionRunnable(val activity: NoCropActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.binding.filterList.post(NoCropActionRunnable(activity, 2))
            }

            1 -> {
                // Skipped while isProcessing is true, so the current selection is not reapplied
                // during an ongoing run.
                if (!activity.isProcessing) {
                    activity.applySelection(activity.currentSelection)
                }
            }

            2 -> {
                // Index of the selected ratio, or -1 when none is selected
                val obj =
                    activity.ratioAdapter?.items?.indexOfFirst { obj -> (obj as RatioNoCropModel).isSelected } ?: return
                activity.binding.filterList.h0(obj)
                activity.binding.filterList.k0(obj)
            }

            3 -> {
                activity.binding.panelItem.textView.text = activity.getNonNullString(2131952134)
                val mView = activity.binding.panelItem.root
                // Setting alpha to 0 before making the view visible lets the 500 ms animation fade
                // the panel in from fully transparent. Passing a null listener clears any listener
                // left on the view by an earlier animation.
                mView.alpha = 0f
                mView.visibility = View.VISIBLE
                mView.animate().alpha(1f).setDuration(500L).setListener(null)
            }

            4 -> {
                ItemCatalog.fadeOutView(activity.binding.panelItem.root)
            }

            5 -> activity.binding.bottomFrame.visibility = View.VISIBLE
            6 -> activity.dismissProgressDialog()
            7 -> activity.dismissProgressDialog()
            8 -> {
                // Marks each function as active when its setting differs from the default
                activity.functionAdapter?.apply {

                    // Both 0 and -1 count as no filter. For example, an index of 3 marks FILTER
                    // active, while 0 or -1 clears it.
                    if (this@NoCropActionRunnable.activity.filterIndex != 0 && this@NoCropActionRunnable.activity.filterIndex != -1) {
                        this.activateFunction(FunctionId.FILTER)
                    } else {
                        this.deactivateFunction(FunctionId.FILTER)
                    }
                    if (this@NoCropActionRunnable.activity.isFlipH) {
                        this.activateFunction(FunctionId.FLIP_H)
                    } else {
                        this.deactivateFunction(FunctionId.FLIP_H)
                    }
                    if (this@NoCropActionRunnable.activity.isFlipV) {
                        this.activateFunction(FunctionId.FLIP_V)
                    } else {
                        this.deactivateFunction(FunctionId.FLIP_V)
                    }

                    // Light and texture treat only index 0 as their default, unlike the filter
                    // check above.
                    if (this@NoCropActionRunnable.activity.lightEffectIndex != 0) {
                        this.activateFunction(FunctionId.LIGHT)
                    } else {
                        this.deactivateFunction(FunctionId.LIGHT)
                    }
                    if (this@NoCropActionRunnable.activity.textureEffectIndex != 0) {
                        this.activateFunction(FunctionId.TEXTURE)
                    } else {
                        this.deactivateFunction(FunctionId.TEXTURE)
                    }
                }
            }

            // Action 9 refreshes only the two flip markers and leaves the filter, light and
            // texture markers as they are.
            9 -> {
                if (activity.isFlipH) {
                    activity.functionAdapter?.activateFunction(FunctionId.FLIP_H)
                } else {
                    activity.functionAdapter!!.deactivateFunction(FunctionId.FLIP_H)
                }
                if (activity.isFlipV) {
                    activity.functionAdapter?.activateFunction(FunctionId.FLIP_V)
                } else {
                    activity.functionAdapter!!.deactivateFunction(FunctionId.FLIP_V)
                }
            }

            else -> {
                // Any code other than 0 through 9 lands here and passes the current filterIndex to
                // listSeven.k0.
                activity.binding.listSeven.k0(activity.filterIndex)
            }
        }
    }

}
