/*
 * Receives a loaded bitmap and sends it to one of three screens chosen by index: a list item's
 * image view, the grid preview activity, or the grid result activity. The two activity branches do
 * not size views directly. Each registers a global layout listener that finishes the work once the
 * image view has been laid out: LayoutPassListener with index 3, or RecyclerHeightListener.
 */
package instagram.garneno.activity



import instagram.panocut.activity.GridResultActivity
import instagram.panocut.activity.GridPreviewActivity
import instagram.panocut.activity.ItemViewHolder
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

/**
 * host is cast according to index: 0 expects an ItemViewHolder, 1 a GridPreviewActivity, and any
 * other value a GridResultActivity, so a mismatch throws ClassCastException.
 */
class BitmapLoadTarget(val host: Any, val index: Int) : y5.b_2() {
    private fun showPlaceholder(placeholder: Drawable?) {}

    private fun showErrorImage(value: Drawable?) {}

    private fun clearPlaceholder(placeholder: Drawable?) {}

    /**
     * value is cast to Bitmap in every branch, and the transition argument is not used.
     */
    override fun f(value: Any?, transition: z5.c_2?) {
        when (index) {
            0 -> {
                val bitmap = value as Bitmap
                ((host as ItemViewHolder).binding.imageView as ShapeableImageView).setImageBitmap(bitmap)
            }
            1 -> {
                val bitmap2 = value as Bitmap
                val gridPreviewActivity = host as GridPreviewActivity
                val glide = Glide.with(gridPreviewActivity).load(bitmap2)
                glide.into(gridPreviewActivity.mBinding.H as ImageView)
                val imageView2 = gridPreviewActivity.mBinding.H as ImageView
                val viewTreeObserver = imageView2.viewTreeObserver
                // Index 3 selects the LayoutPassListener branch that sets the RecyclerView height
                // to this image view's laid-out height.
                viewTreeObserver.addOnGlobalLayoutListener(LayoutPassListener(imageView2, viewTreeObserver, gridPreviewActivity, 3))
            }
            else -> {
                val bitmap3 = value as Bitmap
                val gridResultActivity = host as GridResultActivity
                gridResultActivity.gridBitmap = bitmap3
                val imageView3 = gridResultActivity.mBinding.gridPreview as ImageView
                val viewTreeObserver2 = imageView3.viewTreeObserver
                viewTreeObserver2.addOnGlobalLayoutListener(
                    RecyclerHeightListener(imageView3, viewTreeObserver2, gridResultActivity, bitmap3)
                )
            }
        }
    }

    override fun k(placeholder: Drawable?) {}
}
