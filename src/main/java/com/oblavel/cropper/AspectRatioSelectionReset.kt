/*
 * Builds a ResetCropOutlineAction from the reset flag, both callbacks and the shared index state,
 * and passes it to b_2.r.
 */
package com.oblavel.cropper

import androidx.compose.runtime.MutableState

suspend fun resetCropOutline(
    resetCrop: Boolean,
    conCropOutlinePropertyChange: (Any?, Any?) -> Unit,
    onCropReset: () -> Unit,
    currentIndex: MutableState<Int>
) {
    androidx.compose.runtime.b_2.r(ResetCropOutlineAction(resetCrop, conCropOutlinePropertyChange, onCropReset, currentIndex))
}
