package crop

import geometry.CropRect
import geometry.PanUtil

/**
 * Equality compares pan through PanUtil.isSame and every other field directly. toString prints pan
 * through PanUtil.toText.
 */
class CropData constructor(val zoom : Float, val pan : Long, val rotation: Float, val overlayRect : CropRect, val cropRect : CropRect) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropData) return false

        // compareTo makes NaN equal NaN and keeps 0.0f distinct from -0.0f, which matches
        // Float.hashCode below.
        if (zoom.compareTo(other.zoom) != 0) return false
        if (!PanUtil.isSame(pan, other.pan)) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (overlayRect != other.overlayRect) return false
        if (cropRect != other.cropRect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zoom.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + overlayRect.hashCode()
        result = 31 * result + cropRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropData(zoom=$zoom, pan=${PanUtil.toText(pan)}, rotation=$rotation, overlayRect=$overlayRect, cropRect=$cropRect)"
    }


}
