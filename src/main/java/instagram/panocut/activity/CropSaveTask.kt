package instagram.panocut.activity

import instagram.garneno.base.BaseActivity
import instagram.panocut.base.CoroutineAsyncTask

/**
 * Saves a non-panorama crop (kind 0). isSaving stays set while it runs, so a second request is
 * dropped; ActivityTask then takes the cropped bitmap to the no-crop editor.
 */
class CropSaveTask(
    val host: BaseActivity,
    val kind: Int,
) : CoroutineAsyncTask<Void?, Void, Any?>() {

    override fun onPreExecute() {
        (host as CropActivity).isSaving = true
    }

    override fun doInBackground(vararg params: Void?): Any? = null

    override fun onPostExecute(result: Any?) {
        val activity = host as CropActivity
        activity.isSaving = false
        ActivityTask(activity, 0).execute()
    }
}
