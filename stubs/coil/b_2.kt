// Stand-in for a merged view binding under Coil's obfuscated name: x = root, y/G/H/I = the four child views.
package coil

import android.view.View
import androidx.viewbinding.ViewBinding

class b_2(
    @JvmField val x: View,
    @JvmField val y: View,
    @JvmField val G: View,
    @JvmField val H: View,
    @JvmField val I: View,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : ViewBinding {
    override val root: View get() = x
}
