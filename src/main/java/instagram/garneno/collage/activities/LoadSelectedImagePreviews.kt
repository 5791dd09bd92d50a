/*
 * Loads a thumbnail of the selected piece's image. It then starts a separate job that builds the
 * adapter's preview images from it. That job runs only if this coroutine is still active, the
 * adapter has thumbnail items and the thumbnail is not null.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import androidx.lifecycle.lifecycleScope
import instagram.panocut.utils.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.puzzle.view.PuzzlePieceView

/**
 * Loads the bitmap of the selected image layout and starts loading the adapter's preview images from it.
 */
internal suspend fun CoroutineScope.loadSelectedImagePreviews(
    activity: Edit1Activity,
    selectedImageLayout: PuzzlePieceView
) {
    try {
        // Both isActive checks let a cancelled caller skip the thumbnail load and skip starting
        // the preview job.
        if (!isActive) return
        val bitmap = AppUtils.loadThumbnail(activity, selectedImageLayout.oriImageUri!!)

        if (isActive) {
            activity.collageSelectAdapter?.thumbnailItems?.let { safeItems ->
                if (bitmap != null) {
                    // The job is launched in the activity's lifecycleScope, not in this scope, so
                    // cancelling this scope does not cancel it; loadingJob keeps a handle to it.
                    activity.loadingJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                        activity.loadPreviewImages(this, safeItems, bitmap)
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
