/*
 * Runs the preview setup after a layout pass of the K view, first removing itself from that view's
 * observer so later layout passes do not repeat the work. For NO_CROP and BATCH_EDIT previews it
 * hides the dots indicator and, when the source screen left a shared bitmap, adds it to the
 * activity's bitmaps and posts a DeferredUiAction of kind 2 after 15 ms. Any other preview type
 * starts an ActivityTask of kind 3 with no arguments. Every branch then launches the ad setup
 * coroutine on the activity.
 */
package instagram.panocut.activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch
import instagram.panocut.view.viewpagerdotsindicator.SpringDotsIndicator

class PreviewLayoutListener(private val activity: PanoramaPreviewActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val a = activity.binding

        (a.K as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
        val previewType = activity.previewType

        if (previewType == "NO_CROP") {
            (a.L as SpringDotsIndicator).visibility = View.GONE

            val bitmap = NoCropActivity.sharedBitmap
            if (bitmap != null) {
                activity.bitmaps.add(bitmap)
                val deferredUiAction1 = DeferredUiAction(activity, 2)
                (a.K as ConstraintLayout).postDelayed(deferredUiAction1, 15L)
            }
        } else if (previewType == "BATCH_EDIT") {
            (a.L as SpringDotsIndicator).visibility = View.GONE

            val bitmap = BatchEditActivity.sharedBitmap
            if (bitmap != null) {
                activity.bitmaps.add(bitmap)
                val deferredUiAction1 = DeferredUiAction(activity, 2)
                (a.K as ConstraintLayout).postDelayed(deferredUiAction1, 15L)
            }
        } else {
            val activityTask1 = ActivityTask(activity, 3)
            val params = emptyArray<Void?>()
            activityTask1.execute(*params)
        }
        // Continues the setup in a coroutine started on the activity's scope
        activity.launch { activity.onLayoutAdLoad() }
    }
}
