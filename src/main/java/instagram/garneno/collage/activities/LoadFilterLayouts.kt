/*
 * Shows a progress dialog, applies the filter at index i to every hint group of the collage's
 * puzzle, and dismisses the dialog when all pieces are done.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.model.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads filter onto layouts using coroutines.
 */
internal suspend fun Edit1Activity.loadFilterLayouts(i: Int) {
    showProgressDialog(this@loadFilterLayouts)

    val imageLayouts = binding.collageView.getPuzzle()!!.hintGroups
    val filterName = (filterItems[i] as FilterItem).filterName

    // applyMultipleFilters blocks on Glide loads, so it runs on IO and switches to Main itself for
    // view updates.
    withContext(Dispatchers.IO) {
        applyMultipleFilters(imageLayouts, filterName, i)
    }

    dismissProgressDialog()
}
