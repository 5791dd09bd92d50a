package app.clip

import instagram.garneno.collage.collageclasses.view.CollageView

class CollageRunnable(val view: CollageView, val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 switches drawHelper drawing off and needs drawHelper non-null; any other mode
        // runs the posted update.
        when (mode) {
            0 -> view.drawHelper!!.drawEnabled = false
            else -> CollageView.runPostedUpdate(view)
        }
    }
}
