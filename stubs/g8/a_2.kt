// Stand-in for AndroidX ViewBindings.findChildViewById under a merged obfuscated name.
package g8

import android.view.View
import android.view.ViewGroup

object a_2 {
    /** findChildViewById(rootView, id): the first view below rootView with that id, or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> i(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view as T
        }
        return null
    }
}
