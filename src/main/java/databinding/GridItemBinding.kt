package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import instagram.panocut.R

/**
 * View binding of a collage template cell (grid_item): the template icon and its lock badge.
 */
class GridItemBinding private constructor(override val root: ConstraintLayout) : ViewBinding {
    val iconView: View = root.findViewById<View>(R.id.iconView)!!
    val lockBadge: View = root.findViewById<View>(R.id.lockBadge)!!

    companion object {
        @JvmStatic
        fun bind(view: View): GridItemBinding = GridItemBinding(view as ConstraintLayout)
    }
}
