/*
 * Routes clicks from NoCropActivity's views to one action per kind value, with any value not
 * listed falling through to the rotation reset. The four crop-tab kinds show exactly one of four
 * panels. The four single-slider kinds put one seek bar back to its neutral progress and clear its
 * adjusted flag, and kind 10 does all of that at once. The flags isAdjustedA to isAdjustedD on the
 * activity are shared state: the single resets leave RADIUS active while any other flag is still
 * set.
 */
package instagram.panocut.activity

import android.view.View
import instagram.panocut.enums.FunctionId

class NoCropClickListener(private val activity: NoCropActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.onBackClicked()
            }

            // Export path: shows progress, deselects the function and panel, and lets the activity
            // prepare its views. It then starts ImageTask with an empty argument array.
            1 -> {
                activity.showProgressDialog(activity)
                activity.functionAdapter!!.selectPosition(-1)
                activity.setActivePanel(null)
                activity.prepareForExport()
                ImageTask(activity).execute(arrayOfNulls<Void>(0))
            }

            2 -> {
                // highlightCropTab marks the custom tab, then the try block selects it and shows
                // only the background layout. An exception is printed and leaves the panels as
                // they were when it was thrown.
                activity.highlightCropTab(custom = true)
                try {
                    activity.onTabSelected(activity.binding.cropCustom)
                    activity.binding.layoutPanelBackground.visibility = View.VISIBLE
                    activity.binding.panelColor.visibility = View.GONE
                    activity.binding.panelTexture.visibility = View.GONE
                    activity.binding.panelSticker.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                // Same pattern as kind 2, but the color panel is the only one left visible.
                activity.highlightCropTab(fixed = true)
                try {
                    activity.onTabSelected(activity.binding.cropFixed)
                    activity.binding.layoutPanelBackground.visibility = View.GONE
                    activity.binding.panelColor.visibility = View.VISIBLE
                    activity.binding.panelTexture.visibility = View.GONE
                    activity.binding.panelSticker.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                // Same pattern again, with only the texture panel visible.
                activity.highlightCropTab(material = true)
                try {
                    activity.onTabSelected(activity.binding.cropMaterial)
                    activity.binding.layoutPanelBackground.visibility = View.GONE
                    activity.binding.panelColor.visibility = View.GONE
                    activity.binding.panelTexture.visibility = View.VISIBLE
                    activity.binding.panelSticker.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                // Same pattern again, with only the sticker panel visible.
                activity.highlightCropTab(sticker = true)
                try {
                    activity.onTabSelected(activity.binding.cropSticker)
                    activity.binding.layoutPanelBackground.visibility = View.GONE
                    activity.binding.panelColor.visibility = View.GONE
                    activity.binding.panelTexture.visibility = View.GONE
                    activity.binding.panelSticker.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                // The neutral progress differs per slider: 100 for A, 90 for B, 100 for C and 255
                // for D, yet both labels always read "0".
                activity.binding.seekBarA0.progress = 100
                activity.binding.labelA0.setText("0")
                activity.binding.labelA.setText(0.toString() + "")
                activity.binding.cardSeekBarA0.visibility = View.INVISIBLE
                activity.isAdjustedA = false
                // RADIUS is deactivated only when none of the other three flags remain set. For
                // example, with isAdjustedB still true, the function stays active.
                if (!activity.isAdjustedB && !activity.isAdjustedC && !activity.isAdjustedD) {
                    val activity3 = activity.functionAdapter
                    activity3?.deactivateFunction(FunctionId.RADIUS)
                }
            }

            7 -> {
                // Slider B's neutral progress is 90, unlike the 100 used by A and C.
                activity.binding.seekBarB0.progress = 90
                activity.binding.labelB0.setText("0")
                activity.binding.labelB.setText(0.toString() + "")
                activity.binding.cardSeekBarB0.visibility = View.INVISIBLE
                activity.isAdjustedB = false
                if (!activity.isAdjustedA && !activity.isAdjustedC && !activity.isAdjustedD) {
                    val activity3 = activity.functionAdapter
                    activity3?.deactivateFunction(FunctionId.RADIUS)
                }
            }

            8 -> {
                // Same reset for slider C, whose neutral progress is 100.
                activity.binding.seekBarC0.progress = 100
                activity.binding.labelC0.setText("0")
                activity.binding.labelC.setText(0.toString() + "")
                activity.binding.cardSeekBarC0.visibility = View.INVISIBLE
                activity.isAdjustedC = false
                if (!activity.isAdjustedA && !activity.isAdjustedB && !activity.isAdjustedD) {
                    val activity3 = activity.functionAdapter
                    activity3?.deactivateFunction(FunctionId.RADIUS)
                }
            }

            9 -> {

                // Slider D resets to 255, the highest neutral value of the four.
                activity.binding.seekBarD11.progress = 255
                activity.binding.labelD11.setText("0")
                activity.binding.labelD.setText(0.toString() + "")
                activity.binding.cardSeekBarD11.visibility = View.INVISIBLE
                activity.isAdjustedD = false
                if (!activity.isAdjustedA && !activity.isAdjustedB && !activity.isAdjustedC) {
                    val activity3 = activity.functionAdapter
                    activity3?.deactivateFunction(FunctionId.RADIUS)
                }
            }

            10 -> {

                // Applies the same neutral values as kinds 6 to 9 to all four sliders. INVISIBLE
                // then hides every card and panel but keeps its layout space, unlike the GONE used
                // by the tab branches.
                activity.binding.seekBarA0.progress = 100
                activity.binding.labelA0.setText("0")
                activity.binding.labelA.setText(0.toString() + "")
                activity.binding.seekBarB0.progress = 90
                activity.binding.labelB0.setText("0")
                activity.binding.labelB.setText(0.toString() + "")
                activity.binding.seekBarC0.progress = 100
                activity.binding.labelC0.setText("0")
                activity.binding.labelC.setText(0.toString() + "")
                activity.binding.seekBarD11.progress = 255
                activity.binding.labelD11.setText("0")
                activity.binding.labelD.setText(0.toString() + "")

                activity.binding.cardSeekBarA0.visibility = View.INVISIBLE
                activity.binding.cardSeekBarB0.visibility = View.INVISIBLE
                activity.binding.cardSeekBarC0.visibility = View.INVISIBLE
                activity.binding.cardSeekBarD11.visibility = View.INVISIBLE

                activity.binding.layoutPanelBackground.visibility = View.INVISIBLE
                activity.binding.panelColor.visibility = View.INVISIBLE
                activity.binding.panelTexture.visibility = View.INVISIBLE
                activity.binding.panelSticker.visibility = View.INVISIBLE

                // After resetAdjustments the four flags are cleared, and this branch deactivates
                // ADJUST rather than RADIUS. Both adapter calls are skipped when the adapter is
                // null.
                activity.resetAdjustments()
                activity.setActivePanel(null)
                activity.isAdjustedA = false
                activity.isAdjustedB = false
                activity.isAdjustedC = false
                activity.isAdjustedD = false
                val activity3 = activity.functionAdapter
                if (activity3 != null) {
                    activity3.selectPosition(-1)
                    activity.functionAdapter!!.deactivateFunction(FunctionId.ADJUST)
                }
            }

            11 -> activity.onPrimaryActionClick()
            12 -> activity.onSecondaryActionClick()
            else -> {
                // applyRotation receives 100 and the seek bar is set to the same 100, so the two
                // agree. The zoom view's matrix is copied back from initialMatrix and redrawn.
                activity.applyRotation(100)
                val bitmapMatrixTouchListener = activity.binding.zoomImageView
                bitmapMatrixTouchListener.bitmapMatrix.set(bitmapMatrixTouchListener.initialMatrix)
                bitmapMatrixTouchListener.invalidate()
                activity.binding.seekBarRotate.progress = 100
            }
        }
    }
}
