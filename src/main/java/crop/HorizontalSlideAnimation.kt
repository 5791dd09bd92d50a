package crop

import android.view.View

/** Horizontal pan of the crop image between the frame's left and right edges. */
class HorizontalSlideAnimation(view: View, val left: Float, val right: Float, val maxScale: Float) :
    AxisPanAnimation(view, View.TRANSLATION_X) {
    fun start() = settle(left, right, view.left, view.width, view.scaleX)
}
