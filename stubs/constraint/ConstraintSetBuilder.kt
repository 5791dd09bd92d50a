// Stand-in for AndroidX ConstraintLayout's ConstraintSet under the renamed class the code uses.
package constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

open class ConstraintSetBuilder {
    private val set = ConstraintSet()

    fun clone(layout: ConstraintLayout) = set.clone(layout)
    fun setDimensionRatio(viewId: Int, ratio: String?) = set.setDimensionRatio(viewId, ratio)
    fun applyTo(layout: ConstraintLayout) = set.applyTo(layout)
}
