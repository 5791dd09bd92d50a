// Stand-in for AndroidX ConstraintLayout's ConstraintSet under the second renamed class the code uses (constraint.ConstraintSetBuilder with clone named cloneFrom).
package constraints

import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintSetBuilder : constraint.ConstraintSetBuilder() {
    fun cloneFrom(layout: ConstraintLayout) = clone(layout)
}
