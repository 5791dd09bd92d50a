/*
 * Bundles what a crop state is built from: CropProperties carries the crop type, the outline
 * paired with its type, the ratio and the chosen ratio entry, and CropState copies all but the
 * type.
 */
package com.oblavel.cropper.settings

import com.oblavel.cropper.model.AspectRatio
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.model.CropOutline
import com.oblavel.cropper.model.OutlineType
import java.io.Serializable

data class CropOutlineProperty(val outlineType: OutlineType, val cropOutline: CropOutline) : Serializable

enum class CropType { Static, Dynamic }

data class CropProperties(
    val cropType: CropType,
    val outlineProperty: CropOutlineProperty,
    val aspectRatio: AspectRatio,
    val cropAspectRatio: AspectRatioItem
)

class CropStyle(val drawGrid: Boolean = true, val strokeWidth: Float = 1f)
