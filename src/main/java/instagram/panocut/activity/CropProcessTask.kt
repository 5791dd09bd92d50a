package instagram.panocut.activity

import instagram.garneno.base.BaseActivity
import instagram.panocut.base.CoroutineAsyncTask

/**
 * The crop step behind the next button (kind 0): the previous crop is let go, then the panorama is
 * cut and saved, or any other crop type is saved for the no-crop editor.
 */
class CropProcessTask(
    val host: BaseActivity,
    val kind: Int,
) : CoroutineAsyncTask<Void?, Void, Any?>() {

    override fun doInBackground(vararg params: Void?): Any? {
        CropActivity.sourceBitmap = null
        return null
    }

    override fun onPostExecute(result: Any?) {
        val activity = host as CropActivity
        if (activity.cropType == "PANORAMA") {
            activity.savePanorama()
        } else if (!activity.isSaving) {
            CropSaveTask(activity, 0).execute()
        }
    }
}
