/*
 * Performs one UI step on a BatchEditActivity, chosen by kind each time run is called. The steps
 * are: saving all images on the IO dispatcher, fading the inner panel in or out, showing
 * frameExtra, reselecting the current ratio in toolList, applying the corner radius for
 * pendingRatioIndex, showing a one-button notice dialog, and syncing the flip function buttons
 * with the activity's flags. Kind 4 does no work itself; it posts a new kind 6 runnable to
 * toolList. Kind 5 and every kind above 8 do the same thing.
 */
package instagram.panocut.activity

import instagram.garneno.activity.saveAllImages
import instagram.garneno.model.RatioNoCropModel

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import dialogs.DialogBinding
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.ItemCatalog.fadeOutView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import math.MathUtils
import util.ViewUtils
import kotlin.math.roundToInt

class BatchEditRunnable(
    val activity: BatchEditActivity,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // 4 is View.INVISIBLE, so the panel is hidden but still takes up its space in the
                // layout.
                activity.binding.panelE.setVisibility(4)
                // The imagePaths reference is read before the launch, so the coroutine uses the
                // list the field held at this moment even if the field is reassigned later.
                val imagePaths = activity.imagePaths
                // Because the save runs in lifecycleScope, it is cancelled when the activity's
                // lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.saveAllImages(imagePaths)
                }
            }

            1 -> {
                activity.binding.innerBinding
                    .textView.setText(
                        activity.getNonNullString(
                            2131952134
                        )
                    )
                // The panel is set to alpha 0 and made visible before animating, so it fades in
                // from 0 to 1 over 500 ms. setListener(null) clears any listener left from an
                // earlier animation on the same view.
                activity.binding.run {
                    val group = innerBinding
                    val v = group.root
                    v.setAlpha(0f)
                    v.setVisibility(0)
                    v.animate()
                        .alpha(1f)
                        .setDuration(500L)
                        .setListener(null)
                }
            }

            // Kind 2 passes the same inner root that kind 1 fades in to fadeOutView.
            2 -> fadeOutView(
                activity.binding.innerBinding.root
            )

            3 -> activity.binding.frameExtra.setVisibility(0)

            // Posting defers the kind 6 ratio selection to a later turn of the UI thread's queue
            // instead of running it now.
            4 -> activity.binding.toolList.post(
                BatchEditRunnable(activity, 6)
            )

            // Kind 5 does the same as the else branch: both apply the corner radius for
            // pendingRatioIndex.
            5 -> activity.applyCornerRadius(
                activity.pendingRatioIndex
            )

            // Does nothing when ratioAdapter is null.
            6 -> activity.ratioAdapter?.items?.let {
                // The cast throws ClassCastException if items is not an ArrayList. Element types
                // are not checked, because generic types are erased at runtime.
                @Suppress("UNCHECKED_CAST")
                val pos = BatchEditActivity
                    .getSelectedRatioIndex(it as ArrayList<RatioNoCropModel>)
                activity.binding.toolList
                    .k0(pos)
            }

            7 -> {
                // The progress dialog is dismissed before the notice dialog is built, so the two
                // are never on screen together.
                activity.dismissProgressDialog()
                val a = activity
                val title =
                    a.getNonNullString(2131951659)
                val message =
                    a.getNonNullString(2131951993)
                val gotIt =
                    a.getNonNullString(2131952016)
                val clickListener = BatchEditClickListener2(a, 10)
                try {
                    // The second argument is the dialog's theme resource. Any failure while
                    // building or showing the dialog is only printed, and progressDialog2 then
                    // keeps its previous value because it is assigned last.
                    val dialog = Dialog(
                        a,
                        2132017459
                    )
                    val dialogBinding =
                        DialogBinding.inflate(
                            LayoutInflater.from(a)
                        )
                    val messageTv = dialogBinding.messageView
                    val titleTv = dialogBinding.titleView
                    val negativeTv = dialogBinding.negativeButton
                    val positiveTv = dialogBinding.positiveButton
                    val neutralTv = dialogBinding.neutralButton
                    titleTv.text = title
                    messageTv.text = message
                    val hPadding =
                        MathUtils.dpToPx(32f)
                    ViewUtils.setHorizontalPadding(
                        messageTv,
                        hPadding
                    )
                    // The neutral and negative buttons get empty text and are hidden along with
                    // their spacers, which leaves a single positive button.
                    neutralTv.text = ""
                    positiveTv.text = gotIt
                    negativeTv.text = ""
                    // 8 is View.GONE, so an empty title or positive label takes up no space
                    // instead of leaving a blank row.
                    titleTv.setVisibility(
                        if (title.isNotEmpty()) 0 else 8
                    )
                    neutralTv.setVisibility(8)
                    positiveTv.setVisibility(
                        if (gotIt.isNotEmpty()) 0 else 8
                    )
                    dialogBinding.neutralSpace.setVisibility(8)
                    negativeTv.setVisibility(8)
                    dialogBinding.negativeSpace.setVisibility(8)
                    dialog.setContentView(dialogBinding.root)
                    neutralTv.setOnClickListener(null)
                    positiveTv.setOnClickListener(clickListener)
                    negativeTv.setOnClickListener(null)
                    // show() is skipped when the activity is finishing or destroyed, because
                    // showing a dialog for such an activity can throw. The dialog is still set up
                    // and stored in either case.
                    if (!a.isFinishing() &&
                        !a.isDestroyed() &&
                        !dialog.isShowing()
                    ) {
                        dialog.show()
                    }
                    // With cancelable set to false, the back key and touches outside the dialog do
                    // not close it.
                    dialog.setCancelable(false)
                    dialog.setOnDismissListener(null)
                    dialog.setOnCancelListener(null)
                    dialog.setOnKeyListener(null)
                    // The dialog is kept in progressDialog2 so that other code can dismiss it
                    // later.
                    a.progressDialog2 = dialog
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                // Syncs the flip buttons with flipHorizontal and flipVertical.
                if (activity.flipHorizontal) {
                    // mainFunctionAdapter must be non-null whenever a flag is false, because the
                    // deactivate calls use !!. When a flag is true, a null adapter is simply
                    // skipped.
                    activity.mainFunctionAdapter
                        ?.activateFunction(FunctionId.FLIP_H)
                } else {
                    activity.mainFunctionAdapter!!
                        .deactivateFunction(
                            FunctionId.FLIP_H
                        )
                }
                if (activity.flipVertical) {
                    activity.mainFunctionAdapter
                        ?.activateFunction(FunctionId.FLIP_V)
                } else {
                    activity.mainFunctionAdapter!!
                        .deactivateFunction(
                            FunctionId.FLIP_V
                        )
                }
            }

            else -> activity.applyCornerRadius(
                activity.pendingRatioIndex
            )
        }
    }
}
