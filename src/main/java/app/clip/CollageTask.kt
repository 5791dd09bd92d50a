package app.clip

import app.blend.BitmapBlender
import com.oblavel.commons.base.CoroutineAsyncTask
import instagram.garneno.collage.collageclasses.view.CollageView

class CollageTask(val view: CollageView) : CoroutineAsyncTask<Void, Void>() {

    override fun onPreExecute() {
    }


    override fun doInBackground(vararg voids: Void): Void? {
        // Builds a BitmapBlender from the view's context in the background; nothing is returned
        // and the pre and post hooks do nothing.
        BitmapBlender(view.context)
        return null
    }



    override fun onPostExecute(void: Void?) {
    }

}
