/*
 * Runs one-time setup after a view's layout pass, with index choosing both the host activity and
 * the task: defer main-screen setup, store canvas sizes in AppConfig and attach guide frames to a
 * zoom view, restart the crop animator, match a RecyclerView's height to an image, or schedule a
 * video preview scroll. Every branch removes the listener at the end, so each registration does
 * its work once. Removal uses the captured observer while it is still alive and otherwise the
 * view's current observer, because a ViewTreeObserver can die after it was obtained.
 */
package instagram.garneno.activity


import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.GridCropActivity
import instagram.panocut.activity.GridPreviewActivity
import instagram.panocut.activity.PanoramaVideoPreviewActivity
import instagram.panocut.activity.VideoProgressRunnable
import instagram.panocut.activity.MainActivity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.base.BaseActivity
import instagram.garneno.cropmodule.CropLayout
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.ZoomImageView
import instagram.panocut.activity.NoCropActivity
import instagram.panocut.utils.ZoomImageViewBatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * host must match index: 0 MainActivity, 1 BatchEditActivity, 2 GridCropActivity, 3
 * GridPreviewActivity, 4 NoCropActivity, any other value PanoramaVideoPreviewActivity. In the
 * fallback removal path, view is cast to ConstraintLayout, ZoomImageViewBatch, CropLayout or
 * ZoomImageView depending on the branch.
 */
class LayoutPassListener(
    val view: View,
    val observer: ViewTreeObserver,
    val host: BaseActivity,
    val index: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layout = view
        val observer = observer
        val activity = host
        when(index) {
            0 -> {
                val mainActivity = activity as MainActivity
                // Dispatchers.Main dispatches the coroutine rather than running it inline, so
                // initViewsAfterLayout runs after this callback returns and after the listener has
                // been removed.
                mainActivity.lifecycleScope.launch(Dispatchers.Main) {
                    mainActivity.initViewsAfterLayout()
                }
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    (layout as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            1 -> {
                val batchEditActivity = activity as BatchEditActivity
                // Sizes are read here because before the first layout pass width and height are
                // still 0. The screen* values start equal to the preview* ones.
                AppConfig.previewHeight = batchEditActivity.binding.layoutCanvas.height
                AppConfig.previewWidth = batchEditActivity.binding.layoutCanvas.width
                AppConfig.screenHeight = batchEditActivity.binding.layoutCanvas.height
                AppConfig.screenWidth = batchEditActivity.binding.layoutCanvas.width
                min(batchEditActivity.binding.ivMainImage.getWidth(), batchEditActivity.binding.ivMainImage.getHeight())
                val batchBinding = batchEditActivity.binding
                val startFrameLayout = batchEditActivity.binding.flGuideHorizontal
                val endFrameLayout = batchEditActivity.binding.flGuideVertical
                val zoomImageView = batchBinding.ivMainImage
                // The zoom view receives the horizontal and vertical guide frames only once the
                // canvas sizes above are known.
                zoomImageView.startFrame = startFrameLayout
                zoomImageView.endFrame = endFrameLayout
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    (layout as ZoomImageViewBatch).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            2 -> {
                val gridCropActivity = activity as GridCropActivity
                val animator = gridCropActivity.binding.cropView.animator
                // Stopping and then starting makes the animator run again against the laid-out
                // crop view; each call is skipped when animator is null.
                animator?.stop()
                val animator2 = gridCropActivity.binding.cropView.animator
                animator2?.start()
                gridCropActivity.dismissProgressDialog()
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    (layout as CropLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            3 -> {
                val gridPreviewActivity = activity as GridPreviewActivity
                val viewHeight = (gridPreviewActivity.mBinding.H as ImageView).height
                // A height of 0 leaves the RecyclerView unchanged. Because the listener is still
                // removed below, no later pass retries.
                if (viewHeight > 0) {
                    val layoutParams = (gridPreviewActivity.mBinding.I as RecyclerView).layoutParams
                    layoutParams.height = viewHeight
                    (gridPreviewActivity.mBinding.I as RecyclerView).setLayoutParams(layoutParams)
                    (gridPreviewActivity.mBinding.I as RecyclerView).setNestedScrollingEnabled(false)
                    (gridPreviewActivity.mBinding.I as RecyclerView).setScrollContainer(false)
                }
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            }
            4 -> {
                val noCropActivity = activity as NoCropActivity
                AppConfig.previewHeight = noCropActivity.binding.previewContainer.height
                AppConfig.previewWidth = noCropActivity.binding.previewContainer.width
                AppConfig.screenHeight = noCropActivity.binding.previewContainer.height
                AppConfig.screenWidth = noCropActivity.binding.previewContainer.width
                // Unlike the batch branch, this branch hands the source bitmap to the zoom view,
                // after the preview sizes have been stored in AppConfig.
                noCropActivity.binding.zoomImageView.setMBitmap(noCropActivity.sourceBitmap)
                min(noCropActivity.binding.zoomImageView.getWidth(), noCropActivity.binding.zoomImageView.getHeight())
                val noCropBinding = noCropActivity.binding
                val startFrameLayout = noCropActivity.binding.startFrameLayout
                val endFrameLayout = noCropActivity.binding.endFrameLayout
                val zoomImageView = noCropBinding.zoomImageView
                zoomImageView.startFrame = startFrameLayout
                zoomImageView.endFrame = endFrameLayout
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    (layout as ZoomImageView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            else -> {
                val panoramaVideoPreviewActivity = activity as PanoramaVideoPreviewActivity
                // isScrollScheduled keeps VideoProgressRunnable from being posted more than once;
                // it is set before the 100 ms post and is not cleared here.
                if (!panoramaVideoPreviewActivity.isScrollScheduled) {
                    panoramaVideoPreviewActivity.isScrollScheduled = true
                    Handler(Looper.getMainLooper()).postDelayed(VideoProgressRunnable(panoramaVideoPreviewActivity, 0), 100L)
                }
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            }
        }
    }
}
