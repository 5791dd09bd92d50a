/*
 * Stores the arguments of one CropTopBar call and repeats that call whenever it is invoked with a
 * Composer, so the top bar can be composed again with the same inputs. A single change-flag word
 * is kept; its lowest bit is set and it is normalised through updateChangedFlags before being
 * passed as flags.
 */
package com.oblavel.cropper

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.room.g0_2
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.settings.CropProperties

/**
 * cropEnable is forwarded as isEnabled; activity and onApplyClick may be null and are handed on as
 * they are.
 */
class CropActivityClickListener(
    private val cropBuilder: Crop.Builder,
    private val cropProperties: CropProperties,
    private val cropEnable: Boolean,
    private val aspectRatio: AspectRatioItem,
    private val activity: Activity?,
    private val isCropping: Boolean,
    private val onCropPropertiesChange: (CropProperties) -> Unit,
    private val onAspectRatioChangeStart: () -> Unit,
    private val onApplyClick: g0_2?,
    private val onCropReset: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // For example, stored flags 6 become 7 before normalising.
        val changed = updateChangedFlags(changedFlags or 1)
        CropTopBar(
            cropBuilder = cropBuilder,
            cropProperties = cropProperties,
            isEnabled = cropEnable,
            aspectRatio = aspectRatio,
            activity = activity,
            isCropping = isCropping,
            onCropPropertiesChange = onCropPropertiesChange,
            onAspectRatioChangeStart = onAspectRatioChangeStart,
            onApplyClick = onApplyClick,
            onCropReset = onCropReset,
            composer = composer,
            flags = changed
        )
    }
}
