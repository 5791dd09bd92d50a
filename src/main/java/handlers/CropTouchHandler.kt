package handlers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView

/**
 * The intro screen's binding (variant 18): its next button and its pager.
 */
class CropTouchHandler(
    override val root: ConstraintLayout,
    val variant: Int,
    @JvmField val button: MaterialCardView,
    @JvmField val pager: ViewPager2
) : ViewBinding
