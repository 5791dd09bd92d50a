/*
 * Renders LUT filter thumbnails for filter items, skipping the first item and any item that
 * already has a preview, then refreshes the owning screen's adapter. The batch-edit version runs
 * the renders on Dispatchers.Default, at most four at a time, and writes each result into
 * thumbPreview. The grid-crop version runs each item through loadPreviewTask on Dispatchers.IO
 * with a shared one-permit semaphore. It then marks previews ready and, if the frame is shown,
 * refreshes the adapter and posts onAllPreviewsLoaded.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun CoroutineScope.loadPreviewImages(
    thumbnailItems: ArrayList<FilterItem>,
    activity: BatchEditActivity,
    toolkit: UnrealLutToolkit,
    bitmap: Bitmap
) {
    // At most four thumbnails are rendered at the same time
    val semaphore = Semaphore(4)
    // Skipped items map to null. For example, five items with the third already previewed yield
    // three jobs.
    val jobs = thumbnailItems.mapIndexed { idx, item ->
        if (idx == 0 || item.thumbPreview != null) null else async(Dispatchers.Default) {
            semaphore.withPermit {
                item.thumbPreview = toolkit.loadLutNew(activity, item, bitmap)
            }
        }
    }
    jobs.filterNotNull().awaitAll()
    // This runs only after every job finishes; if any render throws, awaitAll rethrows and the
    // refresh is skipped.
    activity.filterAdapter?.notifyDataSetChanged()
}

internal suspend fun loadPreviewImages(
    thumbnailItems: ArrayList<FilterItem>,
    context: GridCropActivity,
    mUnRealLutToolkit: UnrealLutToolkit,
    previewBitmap: Bitmap
) {
    val semaphore = Semaphore(1)
    coroutineScope {
        // The first item and items that already have a preview are skipped
        thumbnailItems.mapIndexedNotNull { index, filterItem ->
            if (index == 0 || filterItem.thumbPreview != null) {
                null
            } else {
                val lutToolkit = mUnRealLutToolkit
                val preview = previewBitmap
                async(Dispatchers.IO) {
                    loadPreviewTask(
                        semaphore,
                        filterItem,
                        lutToolkit,
                        context,
                        preview
                    )
                }
            }
        }.awaitAll()
    }
    // The flag is set whether or not the frame is shown, but the refresh and callback run only
    // when isFrameShown is true.
    context.isPreviewReady = true
    if (context.isFrameShown) {
        context.presetAdapter?.notifyDataSetChanged()
        context.lifecycleScope.launch(Dispatchers.Main) {
            context.onAllPreviewsLoaded()
        }
    }
}
