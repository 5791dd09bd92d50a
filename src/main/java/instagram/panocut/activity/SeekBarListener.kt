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
        // sliderId picks the control this listener drives; any id above 10 goes to adjustSeekBarD.
        when (sliderId) {
            0 -> {
                // Calculate zoom scale and store it in activity
                val newZoomScale = if (progress == 0) 1.0f else (progress / 4.0f)
                try {
                    activity.zoomScale = newZoomScale

                    // Ensure bitmaps are not RGBA_F16 format
                    if (activity.workingBitmap?.config == Bitmap.Config.RGBA_F16) {
                        activity.workingBitmap =
                            activity.workingBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    }
                    if (activity.originalBitmap?.config == Bitmap.Config.RGBA_F16) {
                        activity.originalBitmap =
                            activity.originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    }

                    // Blurs the working copy when present, otherwise the original.
                    activity.previewBitmap = AppUtils.blurBitmap(
                        activity.getActivity(),
                        activity.workingBitmap ?: activity.originalBitmap,
                        activity.zoomScale
                    )
                    // If blurBitmap returns null, the !! throws and the catch below absorbs it,
                    // leaving the old preview.
                    activity.getBinding().previewImage.setImageBitmap(activity.previewBitmap!!)

                    // Update zoom value text
                    activity.getBinding().zoomValueText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // Border width adjustment
                activity.getBinding().borderWidthText.setText(progress.toString())
                activity.borderWidth = progress
                activity.applyBorderStyle()
            }

            2 -> {
                // Progress is used directly as the texture index.
                activity.selectTextureEffect(progress)
            }

            3 -> {
                // Scale slider functionality
                activity.scaleProgress = progress
                activity.applyScaleProgress(progress)
                activity.getBinding().scaleValueText.setText(progress.toString())
            }

            4 -> {
                try {
                    activity.getBinding().shadowView.setShadowValue(progress)
                    activity.getBinding().shadowView.invalidate()
                    activity.getBinding().shadowValueText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                try {
                    activity.getBinding().shadowView.setShadowAngle(progress)
                    activity.getBinding().shadowView.invalidate()
                    activity.getBinding().shadowAngleText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                try {
                    activity.getBinding().shadowView.setShadowDistance(progress)
                    activity.getBinding().shadowView.invalidate()
                    activity.getBinding().shadowDistanceText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                try {
                    // Opacity is passed as a fraction. For example, progress 40 sets 0.4.
                    activity.getBinding().shadowView.setShadowOpacity(
                        progress / 100.0f
                    )
                    activity.getBinding().shadowView.invalidate()
                    activity.getBinding().shadowOpacityText.setText(progress.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                // Copies progress onto adjustSeekBarA and recomputes, then marks this adjustment
                // as used and highlights ADJUST.
                activity.getBinding().adjustSeekBarA.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedA = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            9 -> {
                // Same as slider 8, for adjustSeekBarB and isAdjustedB.
                activity.getBinding().adjustSeekBarB.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedB = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            10 -> {
                // Same as slider 8, for adjustSeekBarC and isAdjustedC.
                activity.getBinding().adjustSeekBarC.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedC = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }

            else -> {
                // Same as slider 8, for adjustSeekBarD and isAdjustedD.
                activity.getBinding().adjustSeekBarD.progress = progress
                activity.applyAdjustments()
                activity.isAdjustedD = true
                activity.mainFunctionAdapter?.activateFunction(FunctionId.ADJUST)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * The SHADOW highlight is settled when the touch ends. It stays on only while opacity is above
     * zero, whichever shadow slider moved.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (sliderId) {
            4 -> {
                if (activity.getBinding().shadowView.getShadowOpacity() > 0) {
                    activity.mainFunctionAdapter?.activateFunction(FunctionId.SHADOW)
                } else {
                    activity.mainFunctionAdapter?.deactivateFunction(FunctionId.SHADOW)
                }
            }

            5, 6, 7 -> {
                if (activity.getBinding().shadowView.getShadowOpacity() > 0) {
                    activity.mainFunctionAdapter?.activateFunction(FunctionId.SHADOW)
                } else {
                    activity.mainFunctionAdapter?.deactivateFunction(FunctionId.SHADOW)
                }
            }
        }
    }
}
