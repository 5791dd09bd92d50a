package app.crop.grid

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler

import androidx.activity.o_2

import instagram.garneno.activity.GridCropDeferredAction
import instagram.garneno.cropmodule.CropLayout

import kotlin.math.roundToInt

/** Crops the selector area out of the layout's bitmap and posts the result through the handler. */
class CropBitmapTask(val cropLayout: CropLayout, val frameBounds: Rect, val selectorFrame: RectF, val callbackHandler: Handler) : () -> Unit {
    override fun invoke() {
        val bitmap = cropLayout.bitmap
        // With no bitmap nothing is posted and no listener is told.
        if (bitmap != null) {
            // convert view coordinates to original bitmap bounds
            val left = ((bitmap.width * frameBounds.left).toFloat() / frameBounds.width()).roundToInt()
            val top = ((cropLayout.bitmap!!.height * frameBounds.top).toFloat() / frameBounds.height()).roundToInt()
            val right = ((cropLayout.bitmap!!.width * frameBounds.right).toFloat() / frameBounds.width()).roundToInt()
            val bottom = ((cropLayout.bitmap!!.height * frameBounds.bottom).toFloat() / frameBounds.height()).roundToInt()
            val realBounds = Rect(left, top, right, bottom)

            // convert selector coordinates to original bitmap bounds
            val fLeft = (realBounds.width() * selectorFrame.left / frameBounds.width()).roundToInt()
            val fTop = (realBounds.height() * selectorFrame.top / frameBounds.height()).roundToInt()
            val fRight = (realBounds.width() * selectorFrame.right / frameBounds.width()).roundToInt()
            val fBottom = (realBounds.height() * selectorFrame.bottom / frameBounds.height()).roundToInt()
            val realSelector = Rect(fLeft, fTop, fRight, fBottom)

            // offsets of the selector relative to the bitmap bounds
            val layoutOffsetW = realSelector.left - realBounds.left
            val layoutOffsetH = realSelector.top - realBounds.top

            // crop bitmap with selector and base image selections
            var bitmapWidth = realSelector.width()
            var bitmapHeight = realSelector.height()
            try {
                // Clamped so the requested region is never larger than the bitmap itself.
                if (bitmapWidth > cropLayout.bitmap!!.width) bitmapWidth = cropLayout.bitmap!!.width
                if (bitmapHeight > cropLayout.bitmap!!.height) bitmapHeight = cropLayout.bitmap!!.height

                // shift the offset when the selection runs past the bitmap's edge
                var selectorEndW = layoutOffsetW + bitmapWidth
                if (selectorEndW > cropLayout.bitmap!!.width) {
                    val leftSize = selectorEndW - cropLayout.bitmap!!.width
                    if (layoutOffsetW < 0) {
                        selectorEndW = layoutOffsetW + leftSize
                    } else {
                        // Despite its name this becomes the x origin: offset 300, width 1000,
                        // bitmap 1200 gives overflow 100, so the crop starts at 200 and ends at
                        // 1200.
                        selectorEndW = layoutOffsetW - leftSize
                    }
                } else {
                    // When nothing overflows, the origin is the offset, kept no lower than zero.
                    selectorEndW = layoutOffsetW.coerceAtLeast(0)
                }

                var selectorEndH = layoutOffsetH + bitmapHeight
                if (selectorEndH > cropLayout.bitmap!!.height) {
                    val leftSize = selectorEndH - cropLayout.bitmap!!.height
                    if (layoutOffsetH < 0) {
                        selectorEndH = layoutOffsetH + leftSize
                    } else {
                        selectorEndH = layoutOffsetH - leftSize
                    }
                } else {
                    selectorEndH = layoutOffsetH.coerceAtLeast(0)
                }
                // An origin or size outside the bitmap makes createBitmap throw, which lands in
                // the catch below.
                val selectedBitmap = Bitmap.createBitmap(cropLayout.bitmap!!, selectorEndW, selectorEndH, bitmapWidth, bitmapHeight)
                callbackHandler.post(o_2(cropLayout, 20, selectedBitmap))
            } catch (e: Exception) {
                // let every listener's activity handle the failure on the UI thread
                cropLayout.listeners.forEach {
                    // On any failure no bitmap is posted; each listener's activity gets the
                    // failure action on its UI thread instead.
                    val activity = it.activity
                    activity.runOnUiThread(GridCropDeferredAction(activity, 3))
                }
            }
        }
    }
}
