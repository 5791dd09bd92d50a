/*
 * One listener class serves many sliders of the no-crop editor; the sliderId fixed at construction
 * picks which setting a progress change writes. Slider 0 sets blur, 1 sets border width, 2 selects
 * a texture and 3 sets scale. Sliders 4 to 7 set shadow value, angle, distance and opacity on
 * zoomImageView. Sliders 8 and up copy progress onto an adjustment seek bar, recompute and mark
 * ADJUST active. On release, only shadow sliders update SHADOW, based on the current opacity.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import android.widget.SeekBar
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.AppUtils

class SeekBarListener(
    private val activity: NoCropActivity,
    private val sliderId: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // sliderId picks the control this listener drives; any id above 10 goes to seekBarD11.
        when (sliderId) {
            0 -> {
                // Calculate zoom scale and store it in activity
                val newZoomScale = if (progress == 0) 1.0f else (progress / 4.0f)
                // Example: progress 2 gives radius 0.5 and progress 8 gives 2.0, while progress 0
                // gives 1.0 rather than 0.
                try {
                    activity.blurRadius = newZoomScale

                    // Ensure bitmaps are not RGBA_F16 format
                    if (activity.filterBitmap?.config == Bitmap.Config.RGBA_F16) {
                        // The mutable ARGB_8888 copy replaces the stored bitmap, so later moves of
                        // this slider skip the conversion.
                        activity.filterBitmap =
                            activity.filterBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    }
                    if (activity.originalBitmap?.config == Bitmap.Config.RGBA_F16) {
                        activity.originalBitmap =
                            activity.originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    }

                    // The blur reads filterBitmap when present, else originalBitmap. A null
                    // preview makes the !! below throw, and the catch only prints that error.
                    activity.previewBitmap = AppUtils.blurBitmap(
                        activity.activity,
                        activity.filterBitmap ?: activity.originalBitmap,
                        activity.blurRadius
                    )
                    activity.binding.backgroundImage.setImageBitmap(activity.previewBitmap!!)

                    // Update zoom value text
                    activity.binding.zoomValueText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // Border width adjustment
                activity.binding.borderWidthText.setText(progress.toString())
                // The width is stored on the activity first; applyBorderStyle takes no argument.
                activity.borderWidth = progress
                activity.applyBorderStyle()
            }

            2 -> {
                // The raw progress is passed as the texture argument, and no label is updated.
                activity.selectTextureEffect(progress)
            }

            3 -> {
                // Scale slider functionality
                activity.scaleProgress = progress
                // Progress is both kept in scaleProgress and passed straight to
                // applyScaleProgress.
                activity.applyScaleProgress(progress)
                activity.binding.scaleValueText.setText(progress.toString())
            }

            4 -> {
                try {
                    // Value, angle and distance take the raw progress as a float, and each change
                    // invalidates the view so it redraws.
                    activity.binding.zoomImageView.setShadowValue(progress.toFloat())
                    activity.binding.zoomImageView.invalidate()
                    activity.binding.shadowValueText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                try {
                    activity.binding.zoomImageView.setShadowAngle(progress.toFloat())
                    activity.binding.zoomImageView.invalidate()
                    activity.binding.shadowAngleText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                try {
                    activity.binding.zoomImageView.setShadowDistance(progress.toFloat())
                    activity.binding.zoomImageView.invalidate()
                    activity.binding.shadowDistanceText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                try {
                    // Opacity is progress divided by 100, so 50 gives 0.5 while the label still
                    // shows 50.
                    activity.binding.zoomImageView.setShadowOpacity(
                        progress / 100.0f
                    )
                    activity.binding.zoomImageView.invalidate()
                    activity.binding.shadowOpacityText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                // Copies progress onto seekBarA0 and recomputes, then marks this adjustment
                // as used and highlights ADJUST.
                activity.binding.seekBarA0.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedA = true
                activity.functionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            9 -> {
                // Same as slider 8, for seekBarB0 and isAdjustedB.
                activity.binding.seekBarB0.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedB = true
                activity.functionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            10 -> {
                // Same as slider 8, for seekBarC0 and isAdjustedC.
                activity.binding.seekBarC0.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedC = true
                activity.functionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            else -> {
                // Same as slider 8, for seekBarD11 and isAdjustedD.
                activity.binding.seekBarD11.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedD = true
                activity.functionAdapter?.activateFunction(FunctionId.ADJUST)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * SHADOW stays active only while opacity is above zero. For example, after slider 7 is dragged
     * to 0, releasing any shadow slider deactivates it, even with angle or distance set.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (sliderId) {
            4 -> {
                if (activity.binding.zoomImageView.getShadowOpacity() > 0) {
                    activity.functionAdapter?.activateFunction(FunctionId.SHADOW)
                } else {
                    activity.functionAdapter?.deactivateFunction(FunctionId.SHADOW)
                }
            }

            // Same test as slider 4; all four shadow sliders share it.
            5, 6, 7 -> {
                if (activity.binding.zoomImageView.getShadowOpacity() > 0) {
                    activity.functionAdapter?.activateFunction(FunctionId.SHADOW)
                } else {
                    activity.functionAdapter?.deactivateFunction(FunctionId.SHADOW)
                }
            }
        }
    }
}
