// Stand-in for the animation listeners that the code creates as f_2(view, kind).
package androidx.swiperefreshlayout.widget

import android.view.View
import android.view.animation.Animation

/** Listens to a view's fade animation; its per-screen body is not known, so it does nothing. */
class f_2(@JvmField val view: View?, @JvmField val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
