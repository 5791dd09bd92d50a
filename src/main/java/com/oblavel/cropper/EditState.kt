package com.oblavel.cropper

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.oblavel.cropper.builder.Crop
import utils.BitmapUtil

/**
 * Click handler for the crop action. With no change and no forced crop, it returns RESULT_OK with
 * an empty Intent and finishes instead of cropping.
 */
class EditState(
    private val cropBuilder: Crop.Builder,
    private val onCropTapped: (Boolean) -> Unit,
    private val activity: Activity?,
    private val hashChange: State<Boolean>,
    private val isCropping: MutableState<Boolean>,
    private val crop: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (hashChange.value || cropBuilder.forceCrop) {
            // Crop action is enabled when there is a change in the image
            val now = SystemClock.elapsedRealtime()
            // Ignore taps that come within 350 ms of the previous one
            if ((now - BitmapUtil.lastTapTime) < 350L)
                return
            // The tap time lives in BitmapUtil, not in this instance, so the 350 ms window spans
            // every handler that reads it.
            BitmapUtil.lastTapTime = SystemClock.elapsedRealtime()
            isCropping.value = true
            crop.value = true
            onCropTapped(true)
        } else {
            // The Intent carries no crop data; the caller sees success with no result.
            activity?.setResult(Activity.RESULT_OK, Intent())
            activity?.finish()
        }
    }
}
