package instagram.panocut.collage.activities

import android.graphics.Bitmap
import android.graphics.Matrix
import app.puzzle.view.PuzzlePieceView
import instagram.garneno.collage.activities.applySingleFilterResult
import instagram.garneno.views.collage.CollageOperationView
import instagram.panocut.base.CoroutineAsyncTask

/**
 * Filters the bitmap of one collage piece with the LUT named filterName and draws the result in
 * the piece. A filter picked from the list (mode is its index) keeps the piece's display matrix;
 * a piece carried over to a new template gets the given matrix.
 */
class ApplyFilterTask(
    val activity: Edit1Activity,
    val mode: Int,
    val filterName: String?,
    val source: Bitmap,
    val layout: PuzzlePieceView,
    val matrix: Matrix? = null,
) : CoroutineAsyncTask<Void, Void, Bitmap?>() {

    constructor(
        collageView: CollageOperationView,
        filterName: String?,
        source: Bitmap,
        layout: PuzzlePieceView,
        matrix: Matrix,
    ) : this(collageView.context as Edit1Activity, -1, filterName, source, layout, matrix)

    override fun doInBackground(vararg params: Void): Bitmap? {
        return try {
            activity.applyFilterToBitmap(filterName ?: return source, source)
        } catch (e: Exception) {
            e.printStackTrace()
            source
        }
    }

    override fun onPostExecute(result: Bitmap?) {
        if (result == null) {
            return
        }
        if (matrix == null) {
            applySingleFilterResult(activity, result)
        } else {
            layout.setImageBitmap(null)
            layout.drawBitmap(result, matrix, 1f, 4f)
            layout.gpuFilterType = filterName
        }
    }
}
