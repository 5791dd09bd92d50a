package instagram.panocut.collage.activities

import android.view.MotionEvent
import android.view.View
import app.clip.ElementListener
import app.clip.EventCallbackListener
import app.clip.ImageLayoutListener
import he.ImageLoadingListener
import wf.CallbackListener
import wf.CollageLoadingListener

/**
 * Listeners of the collage editor, picked by kind. activity is the Edit1Activity for every kind
 * except 9, where it is the action to run.
 * 0 piece selection, 1 image loading, 2/4 taps on the background/overlay layer, 3/5/8 touches the
 * layers and stickers pass on, 7 sticker operations, 9 the dialog action.
 */
class EditActivityCallbacks(val activity: Any, val kind: Int) :
    ImageLayoutListener, CollageLoadingListener, ImageLoadingListener, CallbackListener,
    EventCallbackListener, ElementListener, () -> Unit {

    override fun onSelectEdit(isVisible: Boolean) {
        val editor = activity as Edit1Activity
        editor.binding.layoutImageOptions.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onSingleTap(event: MotionEvent) {
        // A tap on an empty layer drops the current selection.
        val editor = activity as Edit1Activity
        editor.clearSelection()
        editor.disableMenuItems()
    }

    override fun onMotionEvent(event: MotionEvent) {
        Edit1Activity.dispatchEditorTouch(activity as Edit1Activity, event)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (activity as () -> Unit).invoke()
    }
}
