package crop

import android.view.View

/** Vertical pan of the crop image between the frame's top and bottom edges. */
class TranslationAnimatorY(view: View, val top: Float, val bottom: Float, val maxScale: Float) :
    AxisPanAnimation(view, View.TRANSLATION_Y) {
    fun start() = settle(top, bottom, view.top, view.height, view.scaleY)
}
