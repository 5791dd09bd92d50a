package instagram.panocut.activity

import android.view.View
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.ItemCatalog

/**
 * Runs one of the UI actions posted by [NoCropActivity]; [action] selects which one.
 */
class NoCropActionRunnable(val activity: NoCropActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Action 0 does no work itself. It posts action 2 to filterList's queue, so the
                // ratio lookup runs later rather than now.
                activity.getBinding().filterList.post(NoCropActionRunnable(activity, 2))
            }

            1 -> {
                // While AppConfig.isProcessing is set, the selection is skipped, not queued to run
                // later.
                if (!AppConfig.isProcessing) {
                    activity.applySelection(activity.currentSelection)
                }
            }

            2 -> {
                // Index of the selected ratio, or -1 when none is selected
                val obj =
                    activity.ratioAdapter?.items?.indexOfFirst { obj -> return@indexOfFirst obj.isSelected } ?: return
                activity.getBinding().filterList.h0(obj)
                activity.getBinding().filterList.k0(obj)
            }

            3 -> {
                activity.getBinding().panelItem.titleText.text = activity.getLocalizedString(2131952134)
                val mView = activity.getBinding().panelItem.root
                // Alpha is set to zero before the view becomes visible, so it fades in over 500 ms
                // instead of showing at full opacity first.
                mView.alpha = 0f
                mView.visibility = View.VISIBLE
                // Passing null clears any listener left on this view's animator by an earlier
                // animation.
                mView.animate().alpha(1f).setDuration(500L).setListener(null)
            }

            4 -> {
                ItemCatalog.fadeOutView(activity.getBinding().panelItem.root)
            }

            5 -> activity.getBinding().bottomFrame.visibility = View.VISIBLE
            6 -> activity.hideProgress()
            7 -> activity.hideProgress()
            8 -> {
                // Marks each function as active when its setting differs from the default
                activity.functionAdapter?.apply {

                    // For FILTER, both 0 and -1 count as the default.
                    if (activity.selectedFilter != 0 && activity.selectedFilter != -1) {
                        this.activateFunction(FunctionId.FILTER)
                    } else {
                        this.deactivateFunction(FunctionId.FILTER)
                    }
                    if (activity.isFlipHorizontal) {
                        this.activateFunction(FunctionId.FLIP_H)
                    } else {
                        this.deactivateFunction(FunctionId.FLIP_H)
                    }
                    if (activity.isFlipVertical) {
                        this.activateFunction(FunctionId.FLIP_V)
                    } else {
                        this.deactivateFunction(FunctionId.FLIP_V)
                    }

                    // For light and texture, only 0 counts as the default.
                    if (activity.selectedLight != 0) {
                        this.activateFunction(FunctionId.LIGHT)
                    } else {
                        this.deactivateFunction(FunctionId.LIGHT)
                    }
                    if (activity.selectedTexture != 0) {
                        this.activateFunction(FunctionId.TEXTURE)
                    } else {
                        this.deactivateFunction(FunctionId.TEXTURE)
                    }
                }
            }

            9 -> {
                // Only the two flip states are refreshed here. The filter, light and texture marks
                // stay as they are.
                if (activity.isFlipHorizontal) {
                    activity.functionAdapter?.activateFunction(FunctionId.FLIP_H)
                } else {
                    activity.functionAdapter!!.deactivateFunction(FunctionId.FLIP_H)
                }
                if (activity.isFlipVertical) {
                    activity.functionAdapter?.activateFunction(FunctionId.FLIP_V)
                } else {
                    activity.functionAdapter!!.deactivateFunction(FunctionId.FLIP_V)
                }
            }

            else -> {
                // Any action value outside 0 to 9 ends up here.
                activity.getBinding().listSeven.k0(activity.selectedFilter)
            }
        }
    }

}
