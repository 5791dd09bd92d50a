package instagram.panocut.collage.activities

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import app.clip.StickerView
import content.ContentItem2
import instagram.panocut.utils.ResultCallback
import app.clip.ElementListener
import app.clip.EventCallbackListener
import app.clip.ImageLayoutListener
import wf.CallbackListener
import wf.CollageLoadingListener

/**
 * Listeners of the collage editor, picked by kind. activity is the Edit1Activity for every kind
 * except 9, where it is the action to run.
 * 0 piece selection, 1 image loading, 2/4 taps on the background/overlay layer, 3/5/8 touches the
 * layers and stickers pass on, 6 the sticker picked in the graphics library, 7 sticker operations,
 * 9 the dialog action.
 */
class EditActivityCallbacks(val activity: Any, val kind: Int) :
    ImageLayoutListener, CollageLoadingListener, CallbackListener,
    EventCallbackListener, ElementListener, ResultCallback, () -> Unit {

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

    /**
     * The graphic picked in the library (key_graphic_path) becomes a sticker in the middle of the
     * canvas, at the graphic's own size.
     */
    override fun onResult(obj: Any?) {
        val editor = activity as Edit1Activity
        val result = obj as ActivityResult
        if (result.resultCode != Activity.RESULT_OK) return
        val path = result.data?.getStringExtra("key_graphic_path") ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val container = editor.binding.layoutStickerContainer
        val item = ContentItem2()
        item.width = bitmap.width.toDouble()
        item.height = bitmap.height.toDouble()
        item.x = (container.width - bitmap.width) / 2.0
        item.y = (container.height - bitmap.height) / 2.0
        Edit1Activity.addSticker(editor, StickerView(editor), bitmap, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (activity as () -> Unit).invoke()
    }
}
