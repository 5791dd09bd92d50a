package callbacks

import android.view.View

/**
 * Action of the media picker's snack bar; kind 0 has nothing to do beyond the dismissal that the
 * snack bar does itself.
 */
class ActionClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
