/*
 * Renders one filter thumbnail by applying its LUT to the shared preview bitmap and storing the
 * result on the item. The semaphore limits how many renders run at once.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import kotlinx.coroutines.sync.Semaphore

internal suspend fun loadPreviewTask(
    semaphore: Semaphore,
    thumbnailItem: FilterItem,
    mUnRealLutToolkit: UnrealLutToolkit,
    context: GridCropActivity,
    previewBitmap: Bitmap
) {
    semaphore.acquire()
    try {
        val lutToolkit = mUnRealLutToolkit
        val preview = previewBitmap
        thumbnailItem.thumbPreview = lutToolkit.loadLutNew(context, thumbnailItem, preview)
    } finally {
        semaphore.release()
    }
}
