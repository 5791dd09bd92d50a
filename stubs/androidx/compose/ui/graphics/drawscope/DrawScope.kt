// Stand-in for Jetpack Compose UI DrawScope (plain: nothing is rendered).
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntSize

interface DrawScope {
    val size: Size
    fun drawRect(color: Color) {}
    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f) {}
    fun drawPath(path: Path, color: Color, blendMode: BlendMode = BlendMode.SrcOver) {}
    fun drawImage(image: ImageBitmap, dstSize: IntSize, blendMode: BlendMode = BlendMode.SrcOver) {}
    fun drawImage(image: ImageBitmap, srcSize: IntSize, dstOffset: androidx.compose.ui.unit.IntOffset, dstSize: IntSize) {}
}

/**
 * The block runs with no shift of the origin, unlike Compose, which offsets it by left and top.
 */
fun DrawScope.translate(left: Float = 0f, top: Float = 0f, block: DrawScope.() -> Unit) = block()
