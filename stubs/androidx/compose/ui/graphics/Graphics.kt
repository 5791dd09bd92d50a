// Stand-in for Jetpack Compose UI graphics (colours, bitmaps, paths, shapes).
package androidx.compose.ui.graphics

import android.graphics.Bitmap

@JvmInline
value class Color(val value: Long) {
    companion object {
        val Black = Color(0xFF000000L)
        val White = Color(0xFFFFFFFFL)
    }
}

fun Color(argb: Int): Color = Color(argb.toLong() and 0xFFFFFFFFL)

/** A boxed colour (a is its value). */
class o_2(@JvmField val a: Long) {
    companion object {
        @JvmField val f: Long = 0xFF000000L
    }
}

interface Shape
val RectangleShape: Shape = object : Shape {}

/** Colour and shape helpers under their obfuscated name. */
object v_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun c(argb: Int): Long = argb.toLong() and 0xFFFFFFFFL
    @JvmStatic fun C(color: Long): Int = color.toInt()
    /** A fill drawn on a draw scope (plain: nothing is drawn). */
    @JvmStatic fun k(scope: e0.e_2, value: d0_2, color: Long, a: Int, mask: Int) {}
    @JvmStatic fun u(color: Long): Float {
        val c = color.toInt()
        return (0.2126f * android.graphics.Color.red(c) + 0.7152f * android.graphics.Color.green(c) +
            0.0722f * android.graphics.Color.blue(c)) / 255f
    }
}

interface ImageBitmap {
    val bitmap: Bitmap
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}

typealias y_2 = ImageBitmap

fun Bitmap.asImageBitmap(): ImageBitmap = object : ImageBitmap { override val bitmap = this@asImageBitmap }
fun ImageBitmap.asAndroidBitmap(): Bitmap = bitmap

class Path

/** Drawing values under their obfuscated names (plain). */
open class d0_2
open class e0_2

/** Shape under its obfuscated name: l(size, layoutDirection, density) = createOutline. */
interface i0_2 {
    fun l(size: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection, density: unit.DensityScale): d0_2
}
interface Outline

enum class BlendMode { SrcOver, DstOut }

/** Unsupported-operation helpers under their obfuscated name (callers throw right after). */
object s_2 {
    @JvmStatic fun q() {}
    @JvmStatic fun z() {}
    @JvmStatic fun A() {}
}
