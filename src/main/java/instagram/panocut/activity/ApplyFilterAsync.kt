package instagram.panocut.activity

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import instagram.panocut.enums.FunctionId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Filtering runs on Dispatchers.Default. The view updates after withContext resume on the caller's
 * dispatcher, which must be the main thread.
 */
private suspend fun BatchEditActivity.applyFilterAsync(applyRatio: Boolean) {
    val result:Bitmap? = withContext(Dispatchers.Default) {
        applyFilter()
    }
    // A null result leaves the current image, ratio and filter state untouched.
    if (result != null) {
        binding.zoomView.visibility = View.GONE
        filterBitmap = result!!
        if (useDefaultPattern) {
            binding.iconTop.setImageBitmap(previewBitmap!!)
        }
        if (applyRatio) {
            // The ratio is "width:height" of the original. For example, 3000x2000 gives
            // "3000:2000", a form ConstraintLayout accepts.
            defaultRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
            val params = binding.zoomView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = defaultRatio
            binding.zoomView.layoutParams = params

            // The ratio frame follows the image shape only when the first ratio entry is selected.
            if (scrollHelper?.items?.findSelectedRatioIndex() == 0) {
                val params = (binding.ratioFrame.layoutParams as ConstraintLayout.LayoutParams)
                params.dimensionRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
                currentRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
                binding.ratioFrame.layoutParams = params
            }
        }
        binding.zoomView.setImageBitmap(result)
        // Posted so it runs after the new image and layout params are in place.
        binding.zoomView.post(BatchEditRunnable(this ,9))
        binding.zoomView.visibility = View.VISIBLE
        applyBorderStyle()
        mainFunctionAdapter?.apply {
            // Indexes 0 and -1 both count as no filter.
            if(filterIndex == 0 || filterIndex == -1){
                deactivateFunction(FunctionId.FILTER)
            } else {
                activateFunction(FunctionId.FILTER)
            }
        }
    }
}
