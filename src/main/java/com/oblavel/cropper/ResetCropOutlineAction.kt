/*
 * Resets the crop outline to the first preset with a rectangle shape, but only when shouldReset
 * was true at construction; otherwise invoking it does nothing, and onAfterReset does not run
 * either.
 */
package com.oblavel.cropper

import androidx.compose.runtime.MutableState
import com.oblavel.cropper.model.OutlineType
import com.oblavel.cropper.model.RectCropShape
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio
import com.oblavel.cropper.model.AspectRatioPresets

internal class ResetCropOutlineAction(
    private val shouldReset: Boolean,
    private val onCropOutlinePropertyChange: (CropOutlineProperty, AspectRatio) -> Unit,
    private val onAfterReset: () -> Unit,
    private val currentIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        if(shouldReset) {
            // The index is set first, so any code the callbacks trigger already sees preset 0 as
            // selected; onAfterReset runs last.
            currentIndex.value = 0
            val cropOutlineProperty = CropOutlineProperty(
                OutlineType.Rect,
                RectCropShape(0, "Rect")
            )
            onCropOutlinePropertyChange(
                cropOutlineProperty,
                AspectRatioPresets[0]
            )
            onAfterReset()
        }
    }
}
