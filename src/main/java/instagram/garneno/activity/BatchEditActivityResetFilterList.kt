/*
 * Rebuilds filter thumbnails from a centre-cropped, scaled copy of the original bitmap. It stops
 * early if there is no adapter, no items or no bitmap.
 */
package instagram.garneno.activity


import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.utils.AppUtils

internal suspend fun BatchEditActivity.reloadFilterThumbnails() {
    val adapter = filterAdapter ?: return
    val filterItems = adapter.items ?: return
    if (originalBitmap == null) return
    val thumbnail2 = AppUtils.cropAndScaleCenter(originalBitmap!!)
    loadPreviewImages(thumbnail2, filterItems)
}
