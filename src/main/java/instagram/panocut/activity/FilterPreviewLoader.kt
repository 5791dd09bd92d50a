/*
 * Renders a filter thumbnail for each FilterItem from a center-cropped copy of panoramaBitmap. A
 * main-thread coroutine starts one async job per item on the Default dispatcher and awaits them
 * all. Each job stores its bitmap in thumbPreview, then refreshes presetAdapter on Main. The
 * function returns as soon as that coroutine is launched, not when the thumbnails are done.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun GridCropActivity.loadFilterPreviews(filterItems: ArrayList<FilterItem>) {
    // A null panoramaBitmap leaves scaledBitmap null, so nothing is launched.
    val scaledBitmap = panoramaBitmap?.let { AppUtils.cropAndScaleCenter(it) }
    try {
        val toolkit = UnrealLutToolkit()
        scaledBitmap?.let {
            // The try only covers setup; failures inside the launched jobs are not caught by it.
            lifecycleScope.launch(Dispatchers.Main) {
                // Load each filter preview image concurrently
                filterItems.map { filterItem ->
                    async(Dispatchers.Default) {
                        if (filterItem.filterPreset == FilterPreset.ORIGINAL) {
                            filterItem.thumbPreview = it
                        } else {
                            // Adjust and apply the filter, then assign it to the filterItem
                            val sampledBitmap = Bitmap.createScaledBitmap(
                                it,
                                it.width / 10,
                                it.height / 10,
                                true
                            )
                            // Works on a one-tenth sample, e.g. a 1000x800 crop becomes 100x80;
                            // with integer division a side under 10 px gives 0, which
                            // createScaledBitmap rejects.
                            val adjustedBitmap = toolkit.adjust(
                                sampledBitmap,
                                filterItem.filterPreset
                            )

                            // Apply the filter and set the result to filterItem.bitmap
                            filterItem.thumbPreview = toolkit.apply(sampledBitmap, adjustedBitmap)
                        }

                        // Update the adapter on the main thread
                        withContext(Dispatchers.Main) {
                            // One full adapter refresh per finished item.
                            presetAdapter?.notifyDataSetChanged()
                        }
                    }
                }.awaitAll() // Await completion of all coroutines
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
