/*
 * Routes every click on BatchEditActivity controls by a role number fixed at construction, so one
 * class serves many buttons. Roles 1 to 4 each open one adjustment panel and show only its
 * matching card. Roles 5 to 8 reset a single slider, and role 9 resets all four. The remaining
 * roles handle back, leaving to MainActivity, zoom reset and tool switching. The activity's four
 * changed flags are shared state: each single reset clears its own flag and reads the other three
 * to decide whether RADIUS is deactivated in mainFunctionAdapter.
 */
package instagram.panocut.activity

import android.content.Intent
import android.view.View
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.ZoomImageViewBatch

// Click handlers of BatchEditActivity, selected by [role].
class BatchEditClickListener2(val activity: BatchEditActivity, val role: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Branches are listed out of numeric order (4 before 1), but only the role value picks
        // one. Any role outside 0 to 13 falls through to dismissing activity.dialog, if one is
        // shown.
        when (role) {
            0 -> {
                // Going through the dispatcher instead of finishing directly lets any back
                // callbacks registered on the activity run first.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                // Each panel role sets exactly one of the four booleans: role 1 the first, role 2
                // the second, role 4 the third and role 3 the fourth.
                activity.updateResetVisibility(false, false, true, false)
                // updateResetVisibility runs before the try, so its change stays even if showPanel
                // or a visibility update throws. The exception is only printed, and any view
                // updates made before it remain.
                try {
                    activity.showPanel(activity.binding.panelNine)
                    // Exactly one of cardTwo, cardThree, divider and cardFour ends VISIBLE per
                    // panel role; here panelNine pairs with cardFour.
                    activity.binding.cardTwo.visibility = View.GONE
                    activity.binding.cardThree.visibility = View.GONE
                    activity.binding.divider.visibility = View.GONE
                    activity.binding.cardFour.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                activity.updateResetVisibility(true, false, false, false)
                try {
                    // Role 1 pairs panelFive with cardTwo.
                    activity.showPanel(activity.binding.panelFive)
                    activity.binding.cardTwo.visibility = View.VISIBLE
                    activity.binding.cardThree.visibility = View.GONE
                    activity.binding.divider.visibility = View.GONE
                    activity.binding.cardFour.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                activity.updateResetVisibility(false, true, false, false)
                try {
                    // Role 2 pairs panelSeven with cardThree.
                    activity.showPanel(activity.binding.panelSeven)
                    activity.binding.cardTwo.visibility = View.GONE
                    activity.binding.cardThree.visibility = View.VISIBLE
                    activity.binding.divider.visibility = View.GONE
                    activity.binding.cardFour.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                activity.updateResetVisibility(false, false, false, true)
                try {
                    // Role 3 pairs panelTwelve with the divider view rather than a card.
                    activity.showPanel(activity.binding.panelTwelve)
                    activity.binding.cardTwo.visibility = View.GONE
                    activity.binding.cardThree.visibility = View.GONE
                    activity.binding.divider.visibility = View.VISIBLE
                    activity.binding.cardFour.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // Restores this slider's default of 100 and clears brightnessChanged. RADIUS is
                // deactivated only when none of the other three flags is still set.
                activity.binding.seekFive.progress = 100
                // Both labels read "0" while progress is 100, so the slider's default position is
                // shown as zero.
                activity.binding.valueSix.text = "0"
                activity.binding.valueFive.text = "0"
                activity.binding.iconNine.visibility = View.INVISIBLE
                activity.brightnessChanged = false
                // Example: if brightness and opacity were both changed, resetting brightness
                // leaves opacityChanged true, so RADIUS stays active until opacity is reset too.
                if (!activity.contrastChanged && !activity.saturationChanged && !activity.opacityChanged) {
                    val mainAdapter = activity.mainFunctionAdapter
                    // When mainFunctionAdapter is null the flag is still cleared, but nothing is
                    // deactivated.
                    mainAdapter?.deactivateFunction(FunctionId.RADIUS)
                }
            }
            6 -> {
                // This slider's default is 90, not 100. This role clears contrastChanged.
                activity.binding.seekSeven.progress = 90
                activity.binding.valueEight.text = "0"
                activity.binding.valueSeven.text = "0"
                activity.binding.iconTen.visibility = View.INVISIBLE
                activity.contrastChanged = false
                if (!activity.brightnessChanged && !activity.saturationChanged && !activity.opacityChanged) {
                    val mainAdapter = activity.mainFunctionAdapter
                    mainAdapter?.deactivateFunction(FunctionId.RADIUS)
                }
            }
            7 -> {
                // Clears saturationChanged. RADIUS follows the same rule as the other slider resets.
                activity.binding.seekNine.progress = 100
                // This slider's labels are frameTwo and frameOne, not value views; role 9 resets
                // the same pair.
                activity.binding.frameTwo.text = "0"
                activity.binding.frameOne.text = "0"
                activity.binding.iconTwelve.visibility = View.INVISIBLE
                activity.saturationChanged = false
                if (!activity.brightnessChanged && !activity.contrastChanged && !activity.opacityChanged) {
                    val mainAdapter = activity.mainFunctionAdapter
                    mainAdapter?.deactivateFunction(FunctionId.RADIUS)
                }
            }
            8 -> {
                // This slider resets to 255. This role clears opacityChanged.
                activity.binding.seekEight.progress = 255
                // The labels read "0" at progress 255, the same way the other sliders show their
                // defaults.
                activity.binding.valueTen.text = "0"
                activity.binding.valueNine.text = "0"
                activity.binding.iconEleven.visibility = View.INVISIBLE
                activity.opacityChanged = false
                if (!activity.brightnessChanged && !activity.contrastChanged && !activity.saturationChanged) {
                    val mainAdapter = activity.mainFunctionAdapter
                    mainAdapter?.deactivateFunction(FunctionId.RADIUS)
                }
            }
            // Role 9 repeats the four single resets with the same defaults of 100, 90, 100 and
            // 255. A default changed in one place must also be changed in the other, or the two
            // resets will disagree.
            9 -> {
                activity.binding.seekFive.progress = 100
                activity.binding.valueSix.text = "0"
                activity.binding.valueFive.text = "0"

                activity.binding.seekSeven.progress = 90
                activity.binding.valueEight.text = "0"
                activity.binding.valueSeven.text = "0"

                activity.binding.seekNine.progress = 100
                activity.binding.frameTwo.text = "0"
                activity.binding.frameOne.text = "0"

                activity.binding.seekEight.progress = 255
                activity.binding.valueTen.text = "0"
                activity.binding.valueNine.text = "0"
                activity.binding.iconNine.visibility = View.INVISIBLE
                activity.binding.iconTen.visibility = View.INVISIBLE
                activity.binding.iconTwelve.visibility = View.INVISIBLE
                activity.binding.iconEleven.visibility = View.INVISIBLE
                activity.binding.cardTwo.visibility = View.INVISIBLE
                activity.binding.cardThree.visibility = View.INVISIBLE
                activity.binding.divider.visibility = View.INVISIBLE
                activity.binding.cardFour.visibility = View.INVISIBLE
                // applyColorAdjustments runs only after all four progress values are restored, so
                // it works from the defaults. showPanel then receives null, unlike in the panel
                // roles.
                activity.applyColorAdjustments()
                activity.showPanel(null)

                // Unlike the single resets, this path never touches RADIUS. It deactivates ADJUST
                // instead, and only when the adapter exists.
                activity.brightnessChanged = false
                activity.contrastChanged = false
                activity.saturationChanged = false
                activity.opacityChanged = false
                val mainAdapter = activity.mainFunctionAdapter
                if (mainAdapter != null) {
                    mainAdapter.selectFunction(-1)
                    activity.mainFunctionAdapter!!.deactivateFunction(FunctionId.ADJUST)
                }
            }
            10 -> {
                // The progress dialog, if present, is dismissed before MainActivity starts and
                // this activity finishes, so it is not left attached to a finishing window.
                activity.progressDialog2?.dismiss()
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            11 -> {
                // Scale goes back to 100 both through applyScale and, at the end, on sbScale, so
                // the applied scale and the slider agree.
                activity.applyScale(100)
                // Restore the zoom view's matrix to its initial state
                val zoomView: ZoomImageViewBatch = activity.binding.ivMainImage
                zoomView.bitmapMatrix.set(zoomView.initialMatrix)
                // Copying into bitmapMatrix changes it in place without redrawing, so invalidate
                // is needed for the restored matrix to show.
                zoomView.invalidate()
                activity.binding.sbScale.progress = 100
            }
            12 -> {
                activity.showDefaultTools()
            }
            13 -> {
                activity.resetOverlayTools()
            }
            else -> {
                activity.dialog?.dismiss()
            }
        }
    }
}
