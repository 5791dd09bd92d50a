package bindings

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.imageview.ShapeableImageView

/**
 * Views of the no-crop result screen that NoCropResultActivity binds.
 */
class NoCropResultBinding(
    override val root: ConstraintLayout,
    val resultImage: ShapeableImageView,
    val bottomButton: ImageView,
    val rootLayout: ConstraintLayout,
    val shareButton2: AppCompatImageView,
    val shareButton3: AppCompatImageView,
    val shareButton1: AppCompatImageView,
    val closeButton: ImageView,
    val nativeAdLayout: ConstraintLayout,
    val topButton: ImageView,
    val pager: ViewPager
) : ViewBinding
