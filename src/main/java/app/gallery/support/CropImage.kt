package app.gallery.support

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Scales the whole bitmap into a width×height box centred on the canvas; the aspect ratio follows
 * width and height, not the bitmap.
 */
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
        // Integer division drops half a pixel on odd gaps, and a box larger than the canvas gets a
        // negative offset. Example: a 1080 wide canvas with width 800 gives left 140.
        val top: Int = (canvasH - height) / 2

        drawImage(
            image = imageBitmap,
            srcSize = intrinsicSize,
            dstOffset = IntOffset(left, top),
            dstSize = IntSize(width, height),
        )
    }
}

/**
 * The activity's default view-model factory: the app's view models are made by a
 * ViewModelComponent over the application's AppComponent, with their services; any other class
 * goes to delegate.
 */
fun activityFactory(activity: androidx.activity.ComponentActivity, delegate: androidx.lifecycle.y0_2): androidx.lifecycle.y0_2 {
    val application = activity.application as? components.ComponentProvider ?: return delegate
    val appComponent = application.component() as instagram.panocut.base.AppComponent
    val component = instagram.panocut.base.ViewModelComponent(appComponent, instagram.panocut.base.ApplicationComponent(appComponent))
    val providers = mapOf(
        instagram.panocut.viewmodel.CommonViewModel::class.java to component.providerB,
        instagram.panocut.viewmodel.CountryViewModel::class.java to component.providerC,
        instagram.panocut.viewmodel.GraphicViewModel::class.java to component.providerD,
        instagram.panocut.viewmodel.SplashViewModel::class.java to component.providerE
    )
    return object : androidx.lifecycle.y0_2 {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            providers[modelClass]?.get() as T? ?: delegate.create(modelClass)
    }
}
