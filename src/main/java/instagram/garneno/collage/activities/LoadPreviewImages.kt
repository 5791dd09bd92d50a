/*
 * Loads filter previews concurrently: each item becomes an async child of the given scope running
 * loadPreviewTask with a shared four-permit semaphore, all are awaited together, then the activity
 * is notified on the main thread.
 */
package instagram.garneno.collage.activities

import instagram.panocut.collage.activities.Edit1Activity

import android.graphics.Bitmap
import instagram.panocut.model.FilterItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

// scope is the launching coroutine's scope; the preview tasks run as its children
internal suspend fun Edit1Activity.loadPreviewImages(
    scope: CoroutineScope,
    thumbnailItems: ArrayList<FilterItem>,
    previewBitmap: Bitmap
) {
    // Held across the whole batch and the callback; the finally block releases it even when a task
    // throws.
    editorMutex.lock()
    try {
        val semaphore = Semaphore(4)

        val deferredList = thumbnailItems.map { item ->
            scope.async {
                loadPreviewTask(semaphore, this@loadPreviewImages, item, previewBitmap)
            }
        }

        // Any failed task makes awaitAll throw, so the callback below is skipped.
        deferredList.awaitAll()

        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                onAllPreviewsLoaded()
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        editorMutex.unlock()
    }
}
