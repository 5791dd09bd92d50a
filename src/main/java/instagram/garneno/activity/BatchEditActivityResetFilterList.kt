package instagram.garneno.activity


import instagram.panocut.activity.BatchEditActivity
import instagram.garneno.utils.BitmapUtils

/**
 * Does nothing without an adapter, its items, or originalBitmap. Filters are applied to a
 * thumbnail.
 */
private suspend fun BatchEditActivity.resetFilterList() {
    val adapter = filterAdapter ?: return
    val filterItems = adapter.items ?: return
    if (originalBitmap == null) return
    val thumbnail2 = BitmapUtils.createThumbnail(originalBitmap!!)
    applyFilterEffect(this, thumbnail2, filterItems)
}
