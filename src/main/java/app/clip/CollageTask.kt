package app.clip

import androidx.recyclerview.widget.d2_2
import instagram.panocut.base.CoroutineAsyncTask
import instagram.garneno.collage.collageclasses.view.CollageView

class CollageTask(val view: CollageView) : CoroutineAsyncTask<Void, Void, Void?>() {

    override fun onPreExecute() {
    }


    override fun doInBackground(vararg voids: Void): Void? {
        // Builds a blender (d2_2) from the view's context in the background; nothing is returned
        // and the pre and post hooks do nothing.
        d2_2(view.context)
        return null
    }



    override fun onPostExecute(void: Void?) {
    }

}
