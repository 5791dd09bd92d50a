/*
 * Holds every argument of one CropControls call and replays that call each time it is invoked with
 * a Composer, so the controls can be composed again with the same inputs. Before each replay the
 * two stored change-flag words go through updateChangedFlags, and only the first has its lowest
 * bit set first.
 */
package com.oblavel.cropper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropProperties
import com.oblavel.cropper.settings.CropStyle

/**
 * Every field is set once at construction and never reassigned; two are handed on under other
 * parameter names, isCircleStyle as cropEnable and showCropFreeStyle as isCropping.
 */
class AnimationState(
    private val cropBuilder: Crop.Builder,
    private val modifier: Modifier,
    private val cropProperties: CropProperties,
    private val cropStyle: CropStyle,
    private val isCircleStyle: Boolean,
    private val showCropFreeStyle: Boolean,
    private val lockAspectRatio: Boolean,
    private val onAspectRatioChangeStart: () -> Unit,
    private val onAspectRatioChange: () -> Unit,
    private val onShapeChange: () -> Unit,
    private val onLoadImage: () -> Unit,
    private val onCropReset: () -> Unit,
    private val onCropTapped: (Boolean) -> Unit,
    private val onCropPropertiesChange: (CropProperties) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing in 1 sets bit 0 of the first word only, so stored flags 0b100 become 0b101 before
        // normalising.
        val changed = updateChangedFlags(changedFlags or 1)
        val changed1 = updateChangedFlags(changedFlags1)
        // The Composer received here is forwarded together with the normalised flags.
        CropControls(
            cropBuilder = cropBuilder,
            modifier = modifier,
            cropProperties = cropProperties,
            cropStyle = cropStyle,
            cropEnable = isCircleStyle,
            isCropping = showCropFreeStyle,
            lockAspectRatio = lockAspectRatio,
            onAspectRatioChangeStart = onAspectRatioChangeStart,
            onAspectRatioChange = onAspectRatioChange,
            onShapeChange = onShapeChange,
            onLoadImage = onLoadImage,
            onCropReset = onCropReset,
            onCropTapped = onCropTapped,
            onCropPropertiesChange = onCropPropertiesChange,
            composer = composer,
            changed = changed,
            changed1 = changed1
        )
    }
}
