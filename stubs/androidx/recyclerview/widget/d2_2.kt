// Stand-in for the colour-filter blender that the code creates as d2_2(context): b applies a lookup-table bitmap to an image.
package androidx.recyclerview.widget

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.cbrt
import kotlin.math.roundToInt

class d2_2(@JvmField val context: Context?) {
    /**
     * Maps every pixel of the image through the LUT, a cube of n levels laid out as n x n tiles of
     * n x n pixels (blue picks the tile, red the column, green the row), e.g. 512x512 for n = 64.
     */
    fun b(image: Bitmap, lut: Bitmap): Bitmap {
        val levels = cbrt((lut.width.toDouble() * lut.height)).roundToInt().coerceAtLeast(2)
        val tilesPerRow = (lut.width / levels).coerceAtLeast(1)
        val table = IntArray(lut.width * lut.height)
        lut.getPixels(table, 0, lut.width, 0, 0, lut.width, lut.height)
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        val max = levels - 1
        for (i in pixels.indices) {
            val p = pixels[i]
            val r = (p shr 16 and 0xff) * max / 255
            val g = (p shr 8 and 0xff) * max / 255
            val b = (p and 0xff) * max / 255
            val x = (b % tilesPerRow) * levels + r
            val y = (b / tilesPerRow) * levels + g
            val mapped = if (x < lut.width && y < lut.height) table[y * lut.width + x] else p
            pixels[i] = (p and 0xff000000.toInt()) or (mapped and 0x00ffffff)
        }
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, width, 0, 0, width, height)
        return out
    }
}
