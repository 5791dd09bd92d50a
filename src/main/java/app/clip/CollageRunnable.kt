package app.clip

import instagram.garneno.collage.collageclasses.view.CollageView

class CollageRunnable(val view: CollageView, val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 switches hint drawing off and needs hintView non-null; any other mode
        // runs the posted update.
        when (mode) {
            0 -> view.hintView!!.drawEnabled = false
            else -> CollageView.runPostedUpdate(view)
        }
    }
}
