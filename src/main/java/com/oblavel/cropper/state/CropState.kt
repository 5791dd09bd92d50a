/*
 * Keeps the crop of one image as mutable state: ratio, outline and ratio entry are copied from
 * CropProperties at construction, while zoom, rotation and pan start at identity. Container and
 * draw area sizes both return the image size, and overlayRect returns cropRect itself, so any new
 * cropRect is also the overlay.
 */
package com.oblavel.cropper.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import com.oblavel.cropper.TouchRegion
import com.oblavel.cropper.model.AspectRatio
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.settings.CropOutlineProperty
import com.oblavel.cropper.settings.CropProperties

class PanValue(var value: Float)

/**
 * The crop of one image: cropRect is the chosen region in image pixels, the largest rect of the
 * chosen ratio centred in the image.
 */
abstract class CropState(val imageSize: IntSize, properties: CropProperties) {
    var cropAspectRatio: AspectRatioItem = properties.cropAspectRatio
    var aspectRatio: AspectRatio = properties.aspectRatio
    var cropOutlineProperty: CropOutlineProperty = properties.outlineProperty
    var zoom: Float = 1f
    var rotation: Float = 0f
    var pan: Offset = Offset.Zero
    val animatablePanX = PanValue(0f)
    val animatablePanY = PanValue(0f)
    var touchRegion: TouchRegion = TouchRegion.None
    val containerSize: IntSize get() = imageSize
    val drawAreaSize: IntSize get() = imageSize
    var drawAreaRect: Rect = Rect(0f, 0f, imageSize.width.toFloat(), imageSize.height.toFloat())
    /**
     * Must stay below aspectRatio, whose value its initializer reads; it is computed once, so
     * later changes to aspectRatio do not move cropRect.
     */
    var cropRect: Rect = centredRect(aspectRatio.value)
    val overlayRect: Rect get() = cropRect

    /**
     * A ratio of 0 or below returns the whole image. Otherwise the side that is too long is
     * trimmed. For 400x300 and ratio 1, 400/300 > 1 gives cw 300 and ch 300, so the rect is
     * 50,0,350,300. For ratio 2, cw is 400 and ch 200, so it is 0,50,400,250.
     */
    fun centredRect(ratio: Float): Rect {
        val w = imageSize.width.toFloat()
        val h = imageSize.height.toFloat()
        if (ratio <= 0f) return Rect(0f, 0f, w, h)
        val cw = if (w / h > ratio) h * ratio else w
        val ch = cw / ratio
        return Rect((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f)
    }

    fun updateImageDrawRectFromTransformation(): Rect = drawAreaRect
}

class DynamicCropState(imageSize: IntSize, properties: CropProperties) : CropState(imageSize, properties)

class StaticCropState(imageSize: IntSize, properties: CropProperties) : CropState(imageSize, properties)
