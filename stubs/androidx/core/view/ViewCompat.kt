// Stand-in for AndroidX core ViewCompat and its helpers under the names the code calls.
package androidx.core.view

import android.view.View
import android.view.WindowInsets

object ViewCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: q_2?) {
        if (listener == null) view.setOnApplyWindowInsetsListener(null)
        else view.setOnApplyWindowInsetsListener { v, insets: WindowInsets ->
            listener.o(v, WindowInsetsCompat(insets)).toWindowInsets() ?: WindowInsets.CONSUMED
        }
    }

    @JvmStatic
    fun setElevation(view: View, elevation: Float) { view.elevation = elevation }

    @JvmStatic
    fun getElevation(view: View): Float = view.elevation

    @JvmStatic
    fun getFitsSystemWindows(view: View): Boolean = view.fitsSystemWindows
}

/** A runnable the code posts as w_2(view, kind): shows the soft keyboard for the focused field. */
class w_2(@JvmField val view: View, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.showSoftInput(view, 0)
    }
}
