/*
 * Shows the panorama in the crop frame. setImageInFrameResult runs on IO and reports through a
 * CompletableDeferred whether the frame is ready. If panoramaBitmap exists, the preset list is
 * rebuilt and thumbnail generation starts whatever that answer is. On failure one retry is posted
 * after 500 ms. On success the color list, grid frame, tooltip and optional filter reset follow,
 * and isFrameShown is set.
 */
package instagram.panocut.activity

import instagram.garneno.activity.GridCropCallbacks
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import instagram.garneno.adapter.FilterAdapter
import instagram.garneno.collage.activities.ImageLoadTask
import instagram.panocut.utils.ItemCatalog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.LinearLayoutManager

suspend fun GridCropActivity.setImageInFrame(resetFilter: Boolean) {
    withContext(Dispatchers.Main) {
        // Set frame image; the deferred result tells whether the frame is ready
        val frameLoaded = CompletableDeferred<Boolean>()
        withContext(Dispatchers.IO) {
            // If the deferred is never completed, the await below suspends this coroutine
            // indefinitely.
            setImageInFrameResult(frameLoaded)
        }
        // Suspends until setImageInFrameResult completes the deferred. Its value picks between the retry
        // path and the display path.
        val isFrameLoaded = frameLoaded.await()

        // This block runs before the readiness check, so each retry rebuilds the presets and
        // thumbnails again.
        if (panoramaBitmap != null) {
            // Prepare preset items for displaying in preset adapter
            try {
                frameItems.clear()
                frameItems.addAll(ItemCatalog.getGridItems())
                ActivityTask(this@setImageInFrame, 2).execute()

                binding.listOne.apply {
                    layoutManager = LinearLayoutManager(this@setImageInFrame, LinearLayoutManager.HORIZONTAL, false)
                    presetAdapter = FilterAdapter(this@setImageInFrame)
                    adapter = presetAdapter
                }
                presetAdapter?.items = frameItems
                presetAdapter?.items?.let { items ->
                    val copy = panoramaBitmap?.config != Bitmap.Config.ARGB_8888
                    panoramaBitmap = if (copy) panoramaBitmap?.copy(Bitmap.Config.ARGB_8888, true) else panoramaBitmap
                    lifecycleScope.launch(Dispatchers.Main) {
                        loadFilterPreviews(items)
                    }
                }
                presetAdapter?.selectListener = GridCropCallbacks(this@setImageInFrame)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isFrameLoaded != true) {
            // The flag lets only one retry be pending; the retry calls back with resetFilter
            // false.
            if (!isRetryScheduled) {
                isRetryScheduled = true
                Handler(Looper.getMainLooper()).postDelayed({
                    lifecycleScope.launch(Dispatchers.Main) {
                        setImageInFrame(false)
                    }
                }, 500)
            }
            return@withContext
        }

        // Prepare the color pattern items for the preview
        colorPatternSetup()

        // Display the frame
        setGridFrame(currentRows, false)

        dismissProgressDialog()

        // Display tooltip
        previewTooltip()

        // Reached only on the success path, and retries pass false, so a failed first attempt
        // never triggers the filter reset.
        if (resetFilter) ImageLoadTask(0, 2, this@setImageInFrame).execute()

        isFrameShown = true
        // When isPreviewReady is already set, the adapter is refreshed once more and the dialog
        // dismissed a second time.
        if (isPreviewReady) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    presetAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dismissProgressDialog()
        }

    }

}
