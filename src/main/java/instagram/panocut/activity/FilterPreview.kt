/*
 * Builds filter previews for BatchEditActivity from its current original bitmap, using the items
 * already held by the filter adapter.
 */
package instagram.panocut.activity

import instagram.panocut.utils.AppUtils

private suspend fun BatchEditActivity.setupFilterPreview() {
    // Without adapter items there is nothing to preview, so it returns early.
    val filterList = filterAdapter?.items ?: return
    // A null originalBitmap also skips the preview load.
    originalBitmap?.let { originalBitmap ->
        originalBitmap.apply {
            val bitmapResizedForPreview = AppUtils.cropAndScaleCenter(
                originalBitmap,
            )
            loadPreviewImages(bitmapResizedForPreview, filterList)
        }
    }
}
