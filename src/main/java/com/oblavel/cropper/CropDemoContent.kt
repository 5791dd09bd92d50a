/*
 * Wraps AnimatedAspectRatioSelection as a (Composer, Int) lambda so it can be called again later
 * with the arguments captured at construction.
 */
package com.oblavel.cropper

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio

internal class CropDemoContent(
    private val cropBuilder: Crop.Builder,
    private val cropOutlineProperty: CropOutlineProperty,
    private val initialIndex: Int,
    private val activity: Activity,
    private val enableCrop: Boolean,
    private val onAspectRatioChangeStart: () -> Unit,
    private val onCropReset: () -> Unit,
    private val onCropOutlinePropertyChange: (CropOutlineProperty, AspectRatio) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored; instead the stored changed flags, with the lowest bit set, go
     * through updateChangedFlags, so each call uses the same flags whatever value the caller
     * supplies.
     */
    override fun invoke(composer: Composer, force: Int) {
        AnimatedAspectRatioSelection(
            cropBuilder,
            cropOutlineProperty,
            initialIndex,
            activity,
            enableCrop,
            onAspectRatioChangeStart,
            onCropReset,
            onCropOutlinePropertyChange,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
