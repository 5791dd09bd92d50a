/*
 * Stores every number and string of a crop as separate mutable fields, so one Serializable object
 * carries the ratio and outline, the transform, three rectangles and three sizes.
 */
package com.oblavel.cropper.model

import java.io.Serializable

/** What CropSaver records of a crop, returned under KEY_RETURN_CROP_DATA. */
class CropDataSaved : Serializable {
    var aspectRatio: Float = 0f
    var cropAspectRatioId: Int = 0
    var cropAspectRatioTitle: String = ""
    var cropAspectRatioImg: Int = 0
    var cropOutlineType: String = ""
    var cropOutlineId: Int = 0
    var cropOutlineTitle: String = ""
    /**
     * zoom alone defaults to 1, every other number to 0 and the title strings to empty, so a
     * record that was never filled reads as an unscaled, unrotated crop with empty rectangles.
     */
    var zoom: Float = 1f
    var basePx: Float = 0f
    var basePy: Float = 0f
    var panX: Float = 0f
    var panY: Float = 0f
    var rotation: Float = 0f
    var cropRectLeft: Float = 0f
    var cropRectTop: Float = 0f
    var cropRectRight: Float = 0f
    var cropRectBottom: Float = 0f
    var drawRectLeft: Float = 0f
    var drawRectTop: Float = 0f
    var drawRectRight: Float = 0f
    var drawRectBottom: Float = 0f
    var overlayRectLeft: Float = 0f
    var overlayRectTop: Float = 0f
    var overlayRectRight: Float = 0f
    var overlayRectBottom: Float = 0f
    var containerSizeWidth: Int = 0
    var containerSizeHeight: Int = 0
    var drawAreaSizeWidth: Int = 0
    var drawAreaSizeHeight: Int = 0
    var imageSizeWidth: Int = 0
    var imageSizeHeight: Int = 0
    /**
     * Both stay null until assigned, unlike the other strings, which start empty.
     */
    var originalImg: String? = null
    var cropImg: String? = null
}
