/*
 * Lays out the cropper screen by reading each piece of state and handing the current values to
 * ImageCropperContent, then drawing a loading animation over it. Reading value inside the
 * composable ties recomposition to those states. Each callback is a StateResetter or StateSetter
 * built from one of these same states plus a number, so the cropper is wired to the states this
 * function reads.
 */
package com.oblavel.cropper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.oblavel.commons.languages.StateResetter
import com.oblavel.commons.languages.StateSetter
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.CropOutlineState
import com.oblavel.cropper.settings.CropProperties
import com.oblavel.cropper.LoadingAnimationContent

@Composable
internal fun cropContent(
    paddingValues: PaddingValues,
    cropBuilder: Crop.Builder,
    cropState: MutableState<CropProperties?>,
    outlineState: MutableState<CropOutlineState?>,
    isAspectRatioChangeManually: MutableState<Boolean>,
    currentIndex: MutableState<Boolean>,
    isCropEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    onCropOutlinePropertyChange: MutableState<*>
) {

    ImageCropperContent(
        cropBuilder = cropBuilder,
        modifier = Modifier.padding(paddingValues),
        cropState = cropState.value,
        outlineState = outlineState.value,
        shouldUpdateOnCropOutlineChange = isAspectRatioChangeManually.value,
        currentIndex = currentIndex.value,
        isCropEnabled = isCropEnabled.value,
        onReset = StateResetter(currentIndex, 2),
        onOutlineProceed = StateResetter(currentIndex, 3),
        onProcessStart = StateResetter(isCropEnabled, 4),
        onReadyToDraw = StateResetter(isLoading, 5),
        onAspectRatioChangeComplete = StateResetter(isAspectRatioChangeManually, 6),
        onOutlineChange = StateSetter(onCropOutlinePropertyChange, 2),
        onCropChange = StateSetter(cropState, 3)
    )

    // The animation shows during a manual aspect ratio change as well as while loading, and it
    // hides only when both flags are false.
    LoadingAnimationContent(
        isLoading = isAspectRatioChangeManually.value || isLoading.value,
    )
}
