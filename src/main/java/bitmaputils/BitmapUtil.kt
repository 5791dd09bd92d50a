/*
 * Bitmap drawables give back their own bitmap object, shared with the drawable; any other drawable
 * is rendered onto a fresh ARGB_8888 bitmap.
 */
package bitmaputils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Drawable to bitmap for the sticker handle icons.
 */
object BitmapUtil {
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // An intrinsic size of -1 (none) becomes 1, so createBitmap never gets a zero or negative
        // size.
        val width = Math.max(1, drawable.intrinsicWidth)
        val height = Math.max(1, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
