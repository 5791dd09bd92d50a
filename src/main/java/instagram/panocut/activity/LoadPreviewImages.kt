package instagram.panocut.activity

import android.graphics.Bitmap
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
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
    // Item 0 and items already holding a preview map to null, so no render starts for them.
    val jobs = thumbnailItems.mapIndexed { idx, item ->
        if (idx == 0 || item.thumbPreview != null) null else async(Dispatchers.Default) {
            semaphore.withPermit {
                item.thumbPreview = toolkit.loadLutNew(activity, item, bitmap)
            }
        }
    }
    // Waits for every started render; a failing render is rethrown here.
    jobs.filterNotNull().awaitAll()
    activity.filterAdapter?.notifyDataSetChanged()
}
