package app.crop.grid

import android.view.ViewTreeObserver
import instagram.garneno.cropmodule.CropLayout

/** Lays the frame out once the crop layout has its size (kind 0), then stops listening. */
class CropPreDrawListener(val layout: CropLayout, val kind: Int, val observer: ViewTreeObserver) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        layout.setFrame(layout.numRows)
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            layout.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}
