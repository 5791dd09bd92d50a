/*
 * Passes every argument unchanged to CropOverlay, so this composable only forwards the frame size,
 * the source size, the crop settings and the change callback.
 */
package com.oblavel.cropper

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropType
import com.oblavel.cropper.model.CropOutline
import com.oblavel.cropper.settings.CropStyle
import com.oblavel.cropper.RectOverlayStyle

/**
 * Passes the frame and source sizes and the crop settings on to [CropOverlay].
 */
@Composable
fun CropOverlayContent2(
    modifier: Modifier,
    imageBitmap: ImageBitmap,
    frameWidth: Float,
    frameHeight: Float,
    sourceWidth: Int,
    sourceHeight: Int,
    cropType: CropType,
    cropOutline: CropOutline,
    cropAspectRatio: Float,
    cropStyle: CropStyle,
    backgroundColor: Color,
    rectOverlay: RectOverlayStyle,
    cropBuilder: Crop.Builder,
    onCropChange: (Rect) -> Unit
) {
    // The arguments are positional, so their order must stay the same as CropOverlay's parameter
    // order; onCropChange is handed over as is, so every Rect CropOverlay reports reaches the
    // caller directly.
    CropOverlay(
        modifier,
        imageBitmap,
        frameWidth,
        frameHeight,
        sourceWidth,
        sourceHeight,
        cropType,
        cropOutline,
        cropAspectRatio,
        cropStyle,
        backgroundColor,
        rectOverlay,
        cropBuilder,
        onCropChange
    )
}
