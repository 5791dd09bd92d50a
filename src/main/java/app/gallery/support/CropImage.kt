/*
 * Draws a bitmap stretched to a requested width and height and centered on the canvas. The whole
 * intrinsic bitmap is mapped onto that box, so the aspect ratio is kept only when the caller's
 * size matches it.
 */
@file:JvmName("CropImageComposable")

package app.gallery.support

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

@Composable
fun CropImage(
    modifier: Modifier,
    imageBitmap: ImageBitmap,
    width: Int,
    height: Int,
) {
    Canvas(modifier = modifier) {
        val canvasW: Int = size.width.roundToInt()
        val canvasH: Int = size.height.roundToInt()

        // android Bitmap for reading intrinsic size
        val androidBitmap = imageBitmap.asAndroidBitmap()
        val intrinsicSize = IntSize(androidBitmap.width, androidBitmap.height)

        // centers the image at the requested size
        val left: Int = (canvasW - width) / 2
        // Integer division truncates. A 400 px canvas with width 301 gives left 49. A width larger
        // than the canvas gives a negative offset, so the image overflows on both sides.
        val top: Int = (canvasH - height) / 2

        drawImage(
            image = imageBitmap,
            srcSize = intrinsicSize,
            dstOffset = IntOffset(left, top),
            dstSize = IntSize(width, height),
        )
    }
}

