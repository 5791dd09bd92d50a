/*
 * Turns a bitmap into a square of the given side: run center-crops to the shorter dimension, then
 * scales that crop to size by size.
 */
package instagram.garneno.utils

import android.graphics.Bitmap
import android.media.ThumbnailUtils

class CropAndScaleCenter(bmp: Bitmap, size: Int) {
    private val bmp: Bitmap
    private val size: Int
    fun run(): Bitmap {
        // For a 400x300 source minDim is 300, so a centered 300x300 square is cut before scaling.
        val minDim = Math.min(bmp.width, bmp.height)
        val cropped = ThumbnailUtils.extractThumbnail(bmp, minDim, minDim)!!
        val scaledImage = Bitmap.createScaledBitmap(
            cropped,
            size,
            size,
            false
        )
        // Free the intermediate square crop unless it is the source or the returned bitmap
        if (cropped != bmp && cropped != scaledImage) {
            cropped.recycle()
        }
        return scaledImage
    }

    init {
        this.bmp = bmp
        this.size = size
    }
}
