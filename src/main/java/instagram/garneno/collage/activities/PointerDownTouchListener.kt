package instagram.garneno.collage.activities

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a second finger on the selected-images row from starting a multi-touch gesture: a pointer
 * down event is taken by the listener, every other event goes to the list.
 */
class PointerDownTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        e.actionMasked == MotionEvent.ACTION_POINTER_DOWN

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
