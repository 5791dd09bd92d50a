/*
 * Immutable crop state made of zoom, pan offset, rotation, and the overlay and image rectangles,
 * with value equality and a matching hash.
 */
package crop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * Equality compares every field directly.
 */
class CropData constructor(val zoom : Float, val pan : Offset, val rotation: Float, val overlayRect : Rect, val imageRect : Rect) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropData) return false

        // zoom and rotation use compareTo, so NaN equals NaN and 0f differs from -0f. pan and the
        // rectangles use their own equals.
        if (zoom.compareTo(other.zoom) != 0) return false
        if (pan != other.pan) return false
        if (rotation.compareTo(other.rotation) != 0) return false
        if (overlayRect != other.overlayRect) return false
        if (imageRect != other.imageRect) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds the same five fields with multiplier 31, so objects that are equal hash
        // equally.
        var result = zoom.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + overlayRect.hashCode()
        result = 31 * result + imageRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropData(zoom=$zoom, pan=$pan, rotation=$rotation, overlayRect=$overlayRect, imageRect=$imageRect)"
    }


}
