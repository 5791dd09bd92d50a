// Stand-in for the on-device background-removal model, which is not in the tree: it cuts out a plain
// background only, the pixels joined to the photo's edge whose colour is close to the edge's colour.
package segmentation

import android.graphics.Bitmap
import android.graphics.Color

object BackgroundRemover {
    private const val TOLERANCE = 24

    /** The photo's subject on a transparent ground, or null when no subject is found. */
    fun removeBackground(photo: Bitmap): Bitmap? {
        val w = photo.width
        val h = photo.height
        val pixels = IntArray(w * h)
        photo.getPixels(pixels, 0, w, 0, 0, w, h)
        val border = (0 until w).flatMap { listOf(it, (h - 1) * w + it) } + (0 until h).flatMap { listOf(it * w, it * w + w - 1) }
        // The edge's colour is the mean of the border: on a ground that isn't plain, no border pixel is near it
        val edge = intArrayOf(16, 8, 0).map { shift -> border.sumOf { pixels[it] shr shift and 0xff } / border.size }
        fun isGround(c: Int) = intArrayOf(16, 8, 0).withIndex().all { (i, shift) -> Math.abs((c shr shift and 0xff) - edge[i]) <= TOLERANCE }
        val cut = BooleanArray(w * h)
        val stack = ArrayDeque<Int>()
        for (p in border) if (!cut[p] && isGround(pixels[p])) { cut[p] = true; stack.addLast(p) }
        var count = 0
        while (stack.isNotEmpty()) {
            val p = stack.removeLast()
            count++
            val x = p % w
            for (q in intArrayOf(if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1, p - w, p + w)) {
                if (q in 0 until w * h && !cut[q] && isGround(pixels[q])) { cut[q] = true; stack.addLast(q) }
            }
        }
        if (count == 0 || count == w * h) return null
        for (p in pixels.indices) if (cut[p]) pixels[p] = Color.TRANSPARENT
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }
}
