package instagram.garneno.activity

import instagram.panocut.activity.GridCropActivity
import instagram.panocut.base.CoroutineAsyncTask

/**
 * Leaving step of the grid screen: shows the progress dialog, then on the main thread hands over to
 * GridCropDeferredAction 4 (afterPurchase) or 2, which close the dialog and ask before leaving.
 */
class LoadStripImagesTask(val activity: GridCropActivity, val afterPurchase: Boolean) :
    CoroutineAsyncTask<Void?, Void?, Unit>() {

    override fun onPreExecute() {
        activity.showProgressDialog(activity)
    }

    override fun doInBackground(vararg params: Void?) {}

    override fun onPostExecute(result: Unit) {
        activity.runOnUiThread(GridCropDeferredAction(activity, if (afterPurchase) 4 else 2))
    }
}
