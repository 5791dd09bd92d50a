/*
 * One-shot layout listener that sizes the grid result's recycler once layout has run. It uses the
 * watched view's height when that is nonzero, otherwise a height scaled from the bitmap's aspect
 * ratio to the preview's width. It also turns off nested scrolling and the scroll-container role,
 * then unregisters itself.
 */
package instagram.garneno.activity


import instagram.panocut.activity.GridResultActivity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class RecyclerHeightListener(
    val view: View,
    val viewTreeObserver: ViewTreeObserver,
    private val activity: GridResultActivity,
    private val bitmap: Bitmap
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = this.activity
        val imageViewWidth = (activity.mBinding.gridPreview as ImageView).width
        // Integer math: a 1000x500 bitmap on a preview 360 px wide gives 500*360/1000 = 180.
        val calculatedHeight = (bitmap.height * imageViewWidth) / bitmap.width

        val layoutParams = (activity.mBinding.gridRecycler as RecyclerView).layoutParams
        layoutParams.height = if (view.height != 0) view.height else calculatedHeight
        (activity.mBinding.gridRecycler as RecyclerView).layoutParams = layoutParams
        (activity.mBinding.gridRecycler as RecyclerView).isNestedScrollingEnabled = false
        (activity.mBinding.gridRecycler as RecyclerView).isScrollContainer = false

        // A captured observer that is no longer alive can't be used, so the view's current
        // observer is asked instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
