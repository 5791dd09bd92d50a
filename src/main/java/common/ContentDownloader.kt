package common

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of a light/texture tile (res/layout/editor_thumb.xml): the thumbnail, the "none" tile,
 * the selection mark, the lock badge and the extra mark.
 */
class ContentDownloader(
    override val root: ConstraintLayout,
    @JvmField val thumbImage: ShapeableImageView,
    @JvmField val noneTile: ShapeableImageView,
    @JvmField val selectedMark: AppCompatImageView,
    @JvmField val lockBadge: AppCompatImageView,
    @JvmField val extraMark: AppCompatImageView,
    @JvmField val variant: Int
) : ViewBinding
