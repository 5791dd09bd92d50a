package layouts

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of a picked-photo tile of the batch strip (res/layout/card_item.xml): the photo, the
 * selection card around it and the corner remove icon.
 */
class FragmentGraphicBinding(
    override val root: ConstraintLayout,
    @JvmField val cornerIcon: ImageView,
    @JvmField val thumbnailImage: ShapeableImageView,
    @JvmField val selectionCard: MaterialCardView,
    @JvmField val variant: Int
) : ViewBinding
