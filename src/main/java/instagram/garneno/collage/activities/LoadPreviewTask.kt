/*
 * Builds one filter thumbnail by loading a LUT for the item and applying it to the shared preview
 * bitmap. A semaphore limits how many of these run at once, and the activity's lutToolkit is
 * locked so that one item's load and process pair is never mixed with another's.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import android.graphics.Bitmap

import instagram.panocut.model.FilterItem

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore

internal suspend fun CoroutineScope.loadPreviewTask(
    semaphore: Semaphore,
    activity: Edit1Activity,
    thumbnailItem: FilterItem,
    previewBitmap: Bitmap?,
) {
    // The permit is acquired before the try, so finally releases only a permit that was actually
    // obtained.
    semaphore.acquire()
    try {
        // This skips the work when the scope was cancelled while waiting for a permit.
        if (isActive) {
            // Same lock as Edit1Activity.applyFilterToBitmap: load and process must not interleave.
            synchronized(activity.lutToolkit) {
                activity.lutToolkit.loadLutCollage(activity, thumbnailItem)
                // A null bitmap throws here and is caught below, which leaves thumbPreview
                // unchanged.
                val result = activity.lutToolkit.process(previewBitmap!!)
                thumbnailItem.thumbPreview = result
            }
        }
    } catch (e: CancellationException) {
        // Both catches only print the exception, so nothing propagates to the caller, not even
        // cancellation.
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        semaphore.release()
    }
}
