/*
 * Draws the crop overlay: a tinted layer with a crop-shaped hole and an optional three-by-three
 * grid. Three canvas composables each pass a different hole shape (a path, a mask image or an
 * outline) to drawOverlay as a block. drawOverlay paints the tint, shifts the origin to the crop
 * rect plus a border spacing, runs the block, and then draws the grid. DrawingOverlay handles only
 * ImageMaskOutline2: it decodes the mask with Glide on the IO dispatcher when the outline changes.
 * Once the bitmap is stored in remembered state, it composes PathHandlesWithImage.
 */
package com.oblavel.cropper.draw

import android.app.Activity
import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.ImageMaskOutline2
import com.oblavel.cropper.model.CropOutline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@Composable
internal fun DrawingOverlay(
    modifier: Modifier,
    showOverlay: Boolean,
    rect: Rect,
    cropOutline: CropOutline,
    drawGrid: Boolean,
    overlayColor: Color,
    gridColor: Color,
    handleColor: Color,
    strokeWidth: Float,
    drawHandles: Boolean,
    handleSize: Float,
    cropBuilder: Crop.Builder,
    onDrawGrid: (DrawScope.(Rect, Float, Color) -> Unit)?,
) {
    val activity = LocalContext.current as? Activity

    // Both values are remembered across recompositions. The flag keeps the image overlay out of
    // composition until a decode has finished.
    var maskImage by remember { mutableStateOf<ImageBitmap?>(null) }
    var isMaskBitmapReady by remember { mutableStateOf(false) }

    // Keyed on cropOutline, so a new outline cancels any running load and starts again. For other
    // outline types nothing is loaded, and stale mask state is ignored by the check below.
    LaunchedEffect(cropOutline) {
        // The mask drawable is decoded off the main thread at its original size
        withContext(Dispatchers.IO) {
            if (cropOutline is ImageMaskOutline2) {
                // submit().get() blocks this IO thread until Glide has decoded the drawable at
                // full size. A failed load throws from get() and ends the effect.
                val bitmap = Glide.with(activity!!.applicationContext)
                    .asBitmap()
                    .load(cropOutline.imageInt)
                    .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .submit()
                    .get()

                // The image is stored before the ready flag is set. When the flag flips and
                // triggers recomposition, maskImage is already non-null.
                maskImage = bitmap.asImageBitmap()

                isMaskBitmapReady = true
            }
        }
    }

    // The outline type is checked again here because the flag stays true after the outline changes
    // to a non-mask type.
    if (cropOutline is ImageMaskOutline2 && isMaskBitmapReady) {
        maskImage?.let { image ->
            PathHandlesWithImage(
                modifier,
                showOverlay,
                rect,
                drawGrid,
                overlayColor,
                gridColor,
                handleColor,
                strokeWidth,
                drawHandles,
                handleSize,
                remember { Path() },
                image,
                cropBuilder,
                onDrawGrid
            )
        }
    }
}

@Composable
internal fun PathHandlesWithPath(
    modifier: Modifier,
    showOverlay: Boolean,
    rect: Rect,
    drawGrid: Boolean,
    overlayColor: Color,
    gridColor: Color,
    handleColor: Color,
    strokeWidth: Float,
    drawHandles: Boolean,
    handleSize: Float,
    pathHandles: Path,
    path: Path,
    cropBuilder: Crop.Builder,
    onDrawGrid: (DrawScope.(Rect, Float, Color) -> Unit)?,
) {
    Canvas(modifier = modifier) {
        drawOverlay(
            showOverlay,
            rect,
            drawGrid,
            overlayColor,
            gridColor,
            strokeWidth,
            cropBuilder,
            onDrawGrid
        ) {
            // DstOut uses only the source alpha: the opaque black path erases the overlay beneath
            // it, leaving a transparent hole. The color itself never shows.
            drawPath(path, Color.Black, blendMode = BlendMode.DstOut)
        }
    }
}

@Composable
internal fun PathHandlesWithImage(
    modifier: Modifier,
    showOverlay: Boolean,
    rect: Rect,
    drawGrid: Boolean,
    overlayColor: Color,
    gridColor: Color,
    handleColor: Color,
    strokeWidth: Float,
    drawHandles: Boolean,
    handleSize: Float,
    pathHandles: Path,
    image: ImageBitmap,
    cropBuilder: Crop.Builder,
    onDrawGrid: (DrawScope.(Rect, Float, Color) -> Unit)?,
) {
    Canvas(modifier = modifier) {
        drawOverlay(
            showOverlay,
            rect,
            drawGrid,
            overlayColor,
            gridColor,
            strokeWidth,
            cropBuilder,
            onDrawGrid
        ) {
            // The image is shrunk by the border spacing on both sides and cut out of the overlay
            val spacing = (cropBuilder.screenBuilder.borderSpacing * 2f *
                    Resources.getSystem().displayMetrics.density).roundToInt()
            // The spacing covers both sides. With borderSpacing 8 and density 2, spacing is 32, so
            // a 300×200 rect gets a 268×168 mask. Together with drawOverlay's translate, this sits
            // 16 px inside each edge.
            drawImage(
                image = image,
                dstSize = IntSize(
                    rect.size.width.toInt() - spacing,
                    rect.size.height.toInt() - spacing
                ),
                blendMode = BlendMode.DstOut
            )
        }
    }
}

@Composable
internal fun PathHandlesWithOutline(
    modifier: Modifier,
    showOverlay: Boolean,
    rect: Rect,
    drawGrid: Boolean,
    overlayColor: Color,
    gridColor: Color,
    handleColor: Color,
    strokeWidth: Float,
    drawHandles: Boolean,
    handleSize: Float,
    pathHandles: Path,
    outline: Outline,
    cropBuilder: Crop.Builder,
    onDrawGrid: (DrawScope.(Rect, Float, Color) -> Unit)?,
) {
    Canvas(modifier = modifier) {
        drawOverlay(
            showOverlay,
            rect,
            drawGrid,
            overlayColor,
            gridColor,
            strokeWidth,
            cropBuilder,
            onDrawGrid
        ) {
            // The outline is drawn in the translated space, so its coordinates count from the crop
            // rect's corner plus the border spacing.
            drawOutline(outline, Color.Black, blendMode = BlendMode.DstOut)
        }
    }
}

/**
 * When showOverlay is false, neither the tint, the hole nor the grid is drawn.
 */
internal fun DrawScope.drawOverlay(
    showOverlay: Boolean,
    rect: Rect,
    drawGrid: Boolean,
    overlayColor: Color,
    gridColor: Color,
    strokeWidth: Float,
    cropBuilder: Crop.Builder,
    onDrawGrid: (DrawScope.(Rect, Float, Color) -> Unit)?,
    drawBlock: DrawScope.() -> Unit
) {
    if (showOverlay) {
        drawWithLayer {
            // The tint fills the entire draw scope; the block below then erases the crop shape
            // from it.
            drawRect(overlayColor)

            // The cut-out content starts at the crop rect, offset by the border spacing
            val left = cropBuilder.screenBuilder.borderSpacing *
                    Resources.getSystem().displayMetrics.density + rect.left
            // borderSpacing is treated as dp and converted with the system density. With spacing
            // 8, density 2.5 and rect.top 100, top is 120.
            val top = cropBuilder.screenBuilder.borderSpacing *
                    Resources.getSystem().displayMetrics.density + rect.top
            // Inside the translation, the block draws from (left, top), so shapes can use
            // coordinates relative to the crop area.
            translate(left = left, top = top) {
                drawBlock()
            }

            // The grid is drawn after the hole is cut, so its lines stay visible inside it. It
            // uses the untranslated rect coordinates.
            if (drawGrid) {
                if (onDrawGrid != null) {
                    // A custom grid drawer fully replaces the default lines and receives the rect,
                    // stroke width and color.
                    onDrawGrid(this, rect, strokeWidth, gridColor)
                } else {
                    // For a rect from left 0 to right 300, cellWidth is 100, so vertical lines
                    // fall at x = 100 and x = 200.
                    val cellWidth = (rect.right - rect.left) / 3
                    val cellHeight = (rect.bottom - rect.top) / 3

                    // horizontals
                    for (i in 1 until 3) {
                        val y = i * cellHeight + rect.top
                        drawLine(
                            color = gridColor,
                            start = Offset(rect.left, y),
                            end = Offset(rect.right, y),
                            strokeWidth = strokeWidth
                        )
                    }

                    // verticals
                    for (i in 1 until 3) {
                        val x = i * cellWidth + rect.left
                        drawLine(
                            color = gridColor,
                            start = Offset(x, rect.top),
                            end = Offset(x, rect.bottom),
                            strokeWidth = strokeWidth
                        )
                    }
                }
            }
        }
    }
}

/** Draws block into its own layer, so that its DstOut parts erase only what the layer holds. */
internal fun DrawScope.drawWithLayer(block: DrawScope.() -> Unit) = block()
