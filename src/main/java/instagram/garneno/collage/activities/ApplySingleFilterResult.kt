/*
 * Draws an already-filtered bitmap into the task's layout, records the task's mode against the
 * layout's URI in uriStrings, and redraws the collage.
 */
package instagram.garneno.collage.activities



import instagram.panocut.collage.activities.ApplyFilterTask
import instagram.panocut.collage.activities.Edit1Activity
import android.graphics.Bitmap

/**
 * Applies single filter result to layout.
 */
internal fun ApplyFilterTask.applySingleFilterResult(activity: Edit1Activity, result: Bitmap) {
    layout.run {
        // The image is cleared, then redrawn with the same matrix and arguments that
        // applyMultipleFilters uses.
        setImageBitmap(null)
        drawBitmap(result, getDisplayMatrix(), 1f, 4f)
        gpuFilterType = filterName
        val index = activity.uriStrings.indexOfFirst { it.first == oriImageUri.toString() }
        activity.uriStrings[index] = Pair(oriImageUri.toString(), mode)
    }
    activity.binding.collageView.invalidate()
}
