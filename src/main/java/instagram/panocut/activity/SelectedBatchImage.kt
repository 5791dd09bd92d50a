/*
 * Loads the image chosen from the batch and resets the editor around it. The bitmap is decoded on
 * the IO dispatcher and stored in originalBitmap. Then a main-thread coroutine derives the default
 * ratio and blurred preview, reapplies filters, and clears function, panel, filter and sticker
 * selection.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import instagram.panocut.enums.ElementType
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BatchEditActivity.loadSelectedBatchImage(selectedIndex: Int) {

    // selectedIndex must be a valid position in imagePaths, or the list lookup throws.
    val originalImagePath = imagePaths[selectedIndex]

    originalBitmap = withContext(Dispatchers.IO) {
        loadBitmapWithGlide(
            context = this@loadSelectedBatchImage,
            originalImagePath,
            false,
            false
        )
    }
    // The rest touches views, so it runs on the main thread
    lifecycleScope.launch(Dispatchers.Main) {
        // If decoding gave null, none of the reset below happens.
        originalBitmap?.let { bitmap ->
            defaultRatio = "${bitmap.width}:${bitmap.height}"

            previewBitmap = AppUtils.blurBitmap(this@loadSelectedBatchImage, bitmap, cornerPercent)
            // An RGBA_F16 bitmap is blurred through a mutable ARGB_8888 copy, and other configs
            // are blurred as they are.
            previewBitmap = if (bitmap.config == Bitmap.Config.RGBA_F16) {
                AppUtils.blurBitmap(
                    this@loadSelectedBatchImage, bitmap.copy(Bitmap.Config.ARGB_8888, true),
                    cornerPercent
                )
            } else {
                AppUtils.blurBitmap(this@loadSelectedBatchImage, bitmap, cornerPercent)
            }
            applyFilterAsync(false)
            mainFunctionAdapter!!.selectFunction(-1)
            showPanel(null)
            resetFilterList()
            // A selected sticker is redrawn, then the global index, element type and icon are
            // reset.
            selectedSticker?.let { sticker ->
                sticker.invalidate()
                AppConfig.selectedIndex = -1
                selectedSticker = null
                AppUtils.setElementType(ElementType.NONE)
                updateSelectedIcon(null, false)
                mainFunctionAdapter!!.selectFunction(-1)
                showPanel(null)

            }
        }
    }
}
