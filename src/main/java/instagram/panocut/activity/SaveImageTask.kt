/*
 * Saves the result images on a coroutine-backed async task. Before the work it locks the screen's
 * controls and shows progress; the background step passes the bitmap to an ActivityActionHandler
 * of kind 1 that holds this task. Afterwards it scans savedPaths into the media store, restores
 * the controls and marks the activity as saved. It can then open MainActivity and close the
 * activity.
 */
package instagram.panocut.activity


import instagram.garneno.activity.ActivityActionHandler
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import instagram.panocut.R
import instagram.panocut.base.CoroutineAsyncTask
import app.garneno.layout.ThumbnailBinding

class SaveImageTask(
    val activity: GridResultActivity,
    val finishAfter: Boolean,
    val launchMain: Boolean
) : CoroutineAsyncTask<Void?, Void?, Void?>() {

    /**
     * Paths handed to the media scan when the save finishes; cleared at the start of each run.
     */
    val savedPaths = ArrayList<String>()

    override fun onPreExecute() {
        with(activity.mBinding) {
            (layoutSave as ConstraintLayout).isEnabled = false
            (backButton as ImageView).isEnabled = false
            (ivShare as ImageView).isEnabled = false
            (thumbnail as ThumbnailBinding).thumbnail.isEnabled = false
            (progressBar as ProgressBar).visibility = View.VISIBLE
            (ivSaveStatus as ImageView).visibility = View.INVISIBLE
        }
        // Clearing here keeps a reused task from rescanning the paths of a previous save.
        savedPaths.clear()
        // isReady stays true for the length of the save and goes back to false in onPostExecute.
        activity.isReady = true
    }

    override fun doInBackground(vararg params: Void?): Void? {
        val saveTiles = ActivityActionHandler(activity, this, 1)
        // The bitmap is loaded first if it is null or recycled, then given to the handler.
        activity.loadBitmapIfNullOrRecycled { saveTiles(it) }
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        with(activity.mBinding) {
            (progressBar as ProgressBar).visibility = View.INVISIBLE

            // A failed scan is only logged, so the controls below are still restored.
            try {
                MediaScannerConnection.scanFile(
                    activity.activity,
                    savedPaths.toTypedArray(),
                    null,
                    MediaScanCompletedListener()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            (ivSaveStatus as ImageView).setImageResource(R.drawable.ic_done)
            (ivSaveStatus as ImageView).visibility = View.VISIBLE
            (tvSave as TextView).text = activity.getString(R.string.saved)
            (backButton as ImageView).isEnabled = true
            (ivShare as ImageView).isEnabled = true
            (thumbnail as ThumbnailBinding).thumbnail.isEnabled = true
            (layoutSave as ConstraintLayout).isEnabled = false
            // The save control stays disabled after success, while back, share and thumbnail are
            // enabled again.
            activity.isReady = false
            activity.isSaved = true
        }

        // MainActivity is started before finish is called, so both can happen in one run.
        if (launchMain) activity.startActivity(Intent(activity, MainActivity::class.java))
        if (finishAfter) activity.finish()
    }
}
