package layouts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of a grid cell (item_grid): tint overlay, thumbnail, image, selection mark and count.
 * The adapter fills the fields after creating it.
 */
class PanelBinding : ViewBinding {
    override lateinit var root: ConstraintLayout
    lateinit var tintView: View
    lateinit var thumbView: ImageView
    lateinit var container: ConstraintLayout
    lateinit var imageView: ImageView
    lateinit var selectView: View
    lateinit var countView: TextView
}
