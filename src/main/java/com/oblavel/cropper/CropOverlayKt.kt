/*
 * Cuts a chosen region out of an image and draws the crop frame over it. ImageCropper builds a
 * CropState from the image size and the crop properties. It then composes CropContent, which
 * copies cropRect out of the bitmap on a crop request and hands it to the CropController. It also
 * composes CropOverlay, which draws DrawingOverlay over the state's overlayRect. The top-level
 * CropOverlay draws over a whole frame. ImageCropperContent drives CropControls from outside state
 * when properties are given.
 */
package com.oblavel.cropper

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.draw.DrawingOverlay
import com.oblavel.cropper.model.CropOutline
import com.oblavel.cropper.settings.CropProperties
import com.oblavel.cropper.settings.CropStyle
import com.oblavel.cropper.settings.CropType
import com.oblavel.cropper.state.CropState
import com.oblavel.cropper.state.DynamicCropState
import com.oblavel.cropper.state.StaticCropState
import kotlin.math.roundToInt

enum class TouchRegion { None, Inside, TopLeft, TopRight, BottomLeft, BottomRight }

class OverlayConfig

/** crop asks the cropper for the image of the crop; onCropSuccess receives it with the state. */
class CropController(val crop: Boolean, val onCropSuccess: (ImageBitmap?, CropState?) -> Unit)

object CropOverlayKt {

    /** The image and its crop; when cropInfo asks, the region is cut out and handed to onCropSuccess. */
    @Composable
    @JvmStatic
    fun ImageCropper(
        modifier: Modifier?, imageBitmap: ImageBitmap?, imageUri: String?, cropStyle: CropStyle?,
        cropProperties: CropProperties, cropMode: Int, showGrid: Boolean, isCircular: Boolean, isEnabled: Boolean,
        cropBuilder: Crop.Builder, overlayConfig: OverlayConfig?, isLoading: Boolean,
        onCropStart: () -> Any?, onCropReset: () -> Any?, onHashUpdate: (Any?) -> Any?,
        onCropResult: ((Any?, Any?, Any?) -> Any?)?, cropInfo: CropController?,
        composer: Composer?, changed: Int, changed1: Int
    ) {
        // Nothing is composed until a bitmap exists, so no crop state is made without an image.
        if (imageBitmap == null) return
        // Keyed on the bitmap and the properties together, so a new image or new properties give a
        // fresh state and drop the old crop. A Dynamic crop type gets DynamicCropState, and any
        // other type gets StaticCropState.
        val cropState = remember(Pair(imageBitmap, cropProperties)) {
            val size = IntSize(imageBitmap.width, imageBitmap.height)
            if (cropProperties.cropType == CropType.Dynamic) DynamicCropState(size, cropProperties)
            else StaticCropState(size, cropProperties)
        }
        // cropState.cropRect is read at composition and passed on, but CropContent reads the rect
        // again from the state at the moment it cuts.
        CropContent(cropBuilder, isEnabled, cropState, imageBitmap, cropState.cropRect,
            cropProperties.outlineProperty.cropOutline, onCropStart, cropInfo, null, composer, changed)
        // The overlay spans the bitmap's full width and height, with a 3 by 3 grid and no corner
        // radius. A null modifier or style falls back to the defaults.
        CropOverlay(modifier ?: Modifier, !isLoading, imageBitmap, imageBitmap.width.toFloat(), imageBitmap.height.toFloat(),
            3, 3, 0f, cropProperties.cropType, cropProperties.outlineProperty.cropOutline, cropStyle ?: CropStyle(),
            cropState.overlayRect, Color.Black.value, cropBuilder, null, composer, changed, changed1)
    }

    /** The image under the crop; on a crop request the cropRect of the image is cut out. */
    @Composable
    @JvmStatic
    fun CropContent(
        cropBuilder: Crop.Builder, isEnabled: Boolean, cropState: CropState?, imageBitmap: ImageBitmap, cropRect: Rect,
        cropOutline: CropOutline, onCropStart: () -> Any?, cropController: CropController?, layoutInfo: Any?,
        composer: Composer?, changed: Int
    ) {
        Box(Modifier)
        // A cut happens only while crop is true and a state exists. It runs in SideEffect after
        // each successful composition, so it repeats on every recomposition while crop stays true.
        if (cropController != null && cropController.crop && cropState != null) {
            SideEffect {
                val r = cropState.cropRect
                val source = imageBitmap.asAndroidBitmap()
                // Clamping keeps the cut inside the bitmap: the start lies within the image, and
                // the size is at least 1 and at most the room left. Example: for a 1000 by 800
                // bitmap and a rect with left 950.4 and width 120, x is 950 and the width is
                // capped at 1000 - 950 = 50.
                val x = r.left.roundToInt().coerceIn(0, source.width - 1)
                val y = r.top.roundToInt().coerceIn(0, source.height - 1)
                val cropped = Bitmap.createBitmap(source, x, y,
                    r.width.roundToInt().coerceIn(1, source.width - x), r.height.roundToInt().coerceIn(1, source.height - y))
                // The cut bitmap goes to onCropSuccess together with the state it was taken from.
                cropController.onCropSuccess(cropped.asImageBitmap(), cropState)
            }
        }
    }

    /** The overlay over the crop rect. */
    @Composable
    @JvmStatic
    fun CropOverlay(
        modifier: Modifier, showOverlay: Boolean, imageBitmap: ImageBitmap, overlayWidth: Float, overlayHeight: Float,
        gridColumns: Int, gridRows: Int, cornerRadius: Float, cropType: CropType, cropOutline: CropOutline,
        cropStyle: CropStyle, overlayRect: Rect, backgroundColor: Long, cropBuilder: Crop.Builder,
        content: ((Any?, Any?, Any?) -> Any?)?, composer: Composer?, changed: Int, changed1: Int
    ) {
        // The background colour comes from the caller, both line colours are white, and the flag
        // after strokeWidth is true only for a Dynamic crop type.
        DrawingOverlay(modifier, showOverlay, overlayRect, cropOutline, cropStyle.drawGrid, Color(backgroundColor),
            Color.White, Color.White, cropStyle.strokeWidth, cropType == CropType.Dynamic, 0f, cropBuilder, null)
    }
}

/** CropOverlay for a frame of the given size. */
@Composable
fun CropOverlay(
    modifier: Modifier, imageBitmap: ImageBitmap, frameWidth: Float, frameHeight: Float, sourceWidth: Int,
    sourceHeight: Int, cropType: CropType, cropOutline: CropOutline, cropAspectRatio: Float, cropStyle: CropStyle,
    backgroundColor: Color, rectOverlay: RectOverlayStyle, cropBuilder: Crop.Builder, onCropChange: (Rect) -> Unit
) {
    // The overlay rect covers the whole frame from (0, 0) to frameWidth by frameHeight.
    CropOverlayKt.CropOverlay(modifier, true, imageBitmap, frameWidth, frameHeight, 3, 3, 0f, cropType, cropOutline,
        cropStyle, Rect(0f, 0f, frameWidth, frameHeight), backgroundColor.value, cropBuilder, null, null, 0, 0)
}

class RectOverlayStyle

class CropOutlineState

/** A loading indicator while isLoading. */
@Composable
fun LoadingAnimationContent(isLoading: Boolean) {
    // Composes an empty Box only while isLoading is true.
    if (isLoading) Box(Modifier)
}

/** The crop controls driven by outside state. */
@Composable
internal fun ImageCropperContent(
    cropBuilder: Crop.Builder, modifier: Modifier, cropState: CropProperties?, outlineState: CropOutlineState?,
    shouldUpdateOnCropOutlineChange: Boolean, currentIndex: Boolean, isCropEnabled: Boolean, onReset: () -> Unit,
    onOutlineProceed: () -> Unit, onProcessStart: () -> Unit, onReadyToDraw: () -> Unit,
    onAspectRatioChangeComplete: () -> Unit, onOutlineChange: Function1<*, Unit>, onCropChange: (CropProperties) -> Unit
) {
    // Nothing is shown while cropState is null. Otherwise cropping is off, the ratio is unlocked
    // and crop taps do nothing. onProcessStart fills the ratio-change-start slot,
    // onAspectRatioChangeComplete the ratio change, onOutlineProceed the shape change and
    // onReadyToDraw the image load.
    if (cropState != null) {
        CropControls(cropBuilder, modifier, cropState, CropStyle(), isCropEnabled, false, false, onProcessStart,
            onAspectRatioChangeComplete, onOutlineProceed, onReadyToDraw, onReset, {}, onCropChange)
    }
}
