/*
 * Runs applyFilter on Dispatchers.Default and then, back in the caller's context, shows its result
 * in the main image view. When applyRatio is set, it resets the image's aspect ratio to the
 * original bitmap's size, and the canvas ratio too when the first ratio entry is selected. It then
 * reapplies border settings and updates the filter function's active state. When applyFilter
 * returns null, nothing changes.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import instagram.panocut.enums.FunctionId
import instagram.garneno.model.RatioNoCropModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BatchEditActivity.applyFilterAsync(applyRatio: Boolean) {
    val result:Bitmap? = withContext(Dispatchers.Default) {
        applyFilter()
    }
    if (result != null) {
        binding.ivMainImage.visibility = View.GONE
        filterBitmap = result!!
        if (useDefaultPattern) {
            // previewBitmap is filled as a side effect of applyFilter, so it is read only after
            // the background call has returned.
            binding.iconTop.setImageBitmap(previewBitmap!!)
        }
        if (applyRatio) {
            // A 3000x2000 original gives "3000:2000", which ConstraintLayout reads as a
            // width:height ratio.
            defaultRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
            val params = binding.ivMainImage.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = defaultRatio
            binding.ivMainImage.layoutParams = params

            // The canvas is changed only when getSelectedRatioIndex reports index 0 for the ratio
            // list; any other selection keeps currentRatio.
            if (ratioAdapter?.items?.let { BatchEditActivity.getSelectedRatioIndex(it as ArrayList<RatioNoCropModel>) } == 0) {
                val params = (binding.layoutCanvas.layoutParams as ConstraintLayout.LayoutParams)
                params.dimensionRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
                currentRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
                binding.layoutCanvas.layoutParams = params
            }
        }
        binding.ivMainImage.setImageBitmap(result)
        binding.ivMainImage.post(BatchEditRunnable(this ,9))
        binding.ivMainImage.visibility = View.VISIBLE
        applyBorderSettings()
        mainFunctionAdapter?.apply {
            // Both 0 and -1 count as no filter, so the FILTER function is shown inactive for
            // either.
            if(filterIndex == 0 || filterIndex == -1){
                deactivateFunction(FunctionId.FILTER)
            } else {
                activateFunction(FunctionId.FILTER)
            }
        }
    }
}
