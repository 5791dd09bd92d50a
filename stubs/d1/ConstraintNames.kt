// Stand-in for AndroidX ConstraintLayout names under the obfuscated package the code uses.
package d1

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** ConstraintLayout.LayoutParams. */
typealias f_2 = ConstraintLayout.LayoutParams

/** ConstraintSet: c = clone, k = setDimensionRatio, a = applyTo. */
class p_2 {
    private val set = ConstraintSet()

    fun c(layout: ConstraintLayout) = set.clone(layout)
    fun k(viewId: Int, ratio: String?) = set.setDimensionRatio(viewId, ratio)
    fun a(layout: ConstraintLayout) = set.applyTo(layout)
}
