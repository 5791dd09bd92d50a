// Stand-in for an R8-merged view binding class that the app reaches under a Compose runtime name (root x and nine views).
package androidx.compose.runtime.internal

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class h_2(
    @JvmField val x: ConstraintLayout,
    @JvmField val y: View, @JvmField val G: View, @JvmField val H: View, @JvmField val I: View, @JvmField val J: View,
    @JvmField val K: View, @JvmField val L: View, @JvmField val M: View, @JvmField val N: View,
    @JvmField val variant: Int
) : androidx.viewbinding.ViewBinding {
    override val root: View get() = x
}
