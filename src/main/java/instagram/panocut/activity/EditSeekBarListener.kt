/*
 * Routes seek-bar movement to editing screens, with one listener per bar and mode choosing the
 * effect. Modes 0 to 11 cast the host to BatchEditActivity and push the new progress into its
 * blur, border, scale, corner, shadow or color-adjustment state, usually echoing the number into a
 * text view. Any other mode casts the host to GridCropActivity and changes the shared grid alpha.
 * For shadow modes 4 to 7, lifting the finger also decides whether the shadow function is shown as
 * active. A host of the wrong type for the mode fails its cast on the first callback.
 */
package instagram.panocut.activity

import android.widget.SeekBar
import instagram.garneno.base.BaseActivity
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils

class EditSeekBarListener(val host: BaseActivity, val mode: Int) : SeekBar.OnSeekBarChangeListener {
    //region Operations

    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
        var n = 1.0f
        when (this.mode) {
            0 -> {
                val activity = this.host as BatchEditActivity
                // Progress 0 maps to 1.0, and any other value is divided by four, so 8 gives 2.0
                // and 1 gives 0.25.
                if (p1 == 0) n = 1.0f else n = p1 / 4.0f
                try {
                    activity.cornerPercent = n
                    // The blur starts from the filtered bitmap when one exists, else the original,
                    // so earlier filters stay in the preview; if blurring throws, the trace is
                    // printed and the previous preview and text are left as they were.
                    activity.previewBitmap =
                        AppUtils.blurBitmap(activity.activity,
                            activity.filterBitmap ?: activity.originalBitmap, activity.cornerPercent)
                    activity.binding.ivBackground.setImageBitmap(activity.previewBitmap!!)
                    activity.binding.cornerPercentText.setText(p1.toString())
                } catch (e: Exception) { e.printStackTrace() }
            }
            1 -> {
                val activity = this.host as BatchEditActivity
                activity.binding.borderWidthText.setText(p1.toString())
                activity.borderWidth = p1  // Store directly
                // applyBorderSettings runs only after borderWidth holds the new progress, so it
                // reads the updated value.
                activity.applyBorderSettings()
            }
            2 -> {
                (this.host as BatchEditActivity).applyScale(p1)
            }
            3 -> {
                val activity = this.host as BatchEditActivity
                activity.pendingRatioIndex = p1
                activity.applyCornerRadius(p1)
                activity.binding.cornerRadiusText.setText(p1.toString())
            }
            4 -> {
                val activity = this.host as BatchEditActivity
                try {
                    // Shadow values go to the image view unchanged and invalidate forces a redraw;
                    // opacity, in mode 7, is the only one rescaled.
                    activity.binding.ivMainImage.setShadowValue(p1.toFloat())
                    activity.binding.ivMainImage.invalidate()
                    activity.binding.shadowValueText.setText(p1.toString())
                } catch (e: Exception) { e.printStackTrace() }
            }
            5 -> {
                val activity = this.host as BatchEditActivity
                try {
                    activity.binding.ivMainImage.setShadowAngle(p1.toFloat())
                    activity.binding.ivMainImage.invalidate()
                    activity.binding.shadowAngleText.setText(p1.toString())
                } catch (e: Exception) { e.printStackTrace() }
            }
            6 -> {
                val activity = this.host as BatchEditActivity
                try {
                    activity.binding.ivMainImage.setShadowDistance(p1.toFloat())
                    activity.binding.ivMainImage.invalidate()
                    activity.binding.shadowDistanceText.setText(p1.toString())
                } catch (e: Exception) { e.printStackTrace() }
            }
            7 -> {
                val activity = this.host as BatchEditActivity
                try {
                    // Opacity progress is read as a percentage: 50 becomes 0.5.
                    activity.binding.ivMainImage.setShadowOpacity(p1 / 100f)
                    activity.binding.ivMainImage.invalidate()
                    activity.binding.shadowOpacityText.setText(p1.toString())
                } catch (e: Exception) { e.printStackTrace() }
            }
            8 -> {
                val activity = this.host as BatchEditActivity
                activity.binding.sbBrightness.progress = p1
                // Color adjustments are reapplied, then the matching changed flag is set and the
                // ADJUST function is marked active; modes 9 to 11 do the same for their own bar
                // and flag.
                activity.applyColorAdjustments()
                activity.brightnessChanged = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }
            9 -> {
                val activity = this.host as BatchEditActivity
                activity.binding.sbContrast.progress = p1
                activity.applyColorAdjustments()
                activity.contrastChanged = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }
            10 -> {
                val activity = this.host as BatchEditActivity
                activity.binding.sbSaturation.progress = p1
                activity.applyColorAdjustments()
                activity.saturationChanged = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }
            11 -> {
                val activity = this.host as BatchEditActivity
                activity.binding.sbOpacity.progress = p1
                activity.applyColorAdjustments()
                activity.opacityChanged = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }
            else -> {
                // Only changes made by the user count here; progress set from code is ignored in
                // this branch.
                if (p2) {
                    val activity = this.host as GridCropActivity
                    activity.isColorDirty = false
                    // The alpha lives in AppConfig rather than the activity, as progress over 255,
                    // so 128 gives about 0.502; the grid is then rebuilt for the current row count
                    // and the list redrawn to show it.
                    AppConfig.defaultAlpha = p1.toFloat() / 255
                    activity.setGridFrame(activity.currentRows, false)
                    activity.mainAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
        when (this.mode) {
            4, 5, 6, 7 -> {}
        }
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
        when (this.mode) {
            0, 1, 2, 3 -> {}
            // When the finger lifts, SHADOW is active only while opacity is above zero, so
            // dragging opacity to 0 deactivates it; all four shadow bars run this same test.
            4, 5, 6, 7 -> {
                val activity = this.host as BatchEditActivity
                if (activity.binding.ivMainImage.shadowOpacity > 0f) activity.mainFunctionAdapter?.activateFunction(FunctionId.SHADOW)
                else activity.mainFunctionAdapter?.deactivateFunction(FunctionId.SHADOW)
            }
        }
    }

    //endregion
}
