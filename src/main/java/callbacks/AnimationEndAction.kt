package callbacks

import android.view.View

/**
 * Click action handed to AnimationEndClickListener, run once a fade-out has hidden its view; kind 2
 * (the panorama preview's tooltip) has nothing more to do.
 */
class AnimationEndAction(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
