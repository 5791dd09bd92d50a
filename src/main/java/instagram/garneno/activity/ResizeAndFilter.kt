package instagram.garneno.activity


import instagram.panocut.activity.BatchEditActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import instagram.garneno.R
import instagram.panocut.utils.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun BatchEditActivity.resizeAndFilter(isOriginalRatio: Boolean, inputBitmap: Ref.ObjectRef<Bitmap>, index: Int, uriPaths: ArrayList<String>) {
    try {
        if (isOriginalRatio) {
            (binding.layoutCanvas.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Builds a "w:h" string from the bitmap's pixels, e.g. 4000x3000 gives
                // "4000:3000"; currentRatio keeps it for the save step.
                currentRatio = "${inputBitmap.element!!.width}:${inputBitmap.element!!.height}"
                dimensionRatio = currentRatio
                binding.layoutCanvas.layoutParams = this
            }
        }
        // defaultRatio and zoomImageView's ratio follow the loaded bitmap even when a preset ratio
        // is selected.
        defaultRatio = "${inputBitmap.element!!.width}:${inputBitmap.element!!.height}"
        binding.ivMainImage.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "${inputBitmap.element!!.width}:${inputBitmap.element!!.height}"
            this.layoutParams = layoutParams
        }

        // May replace inputBitmap.element with the blended bitmap, so every step below uses the
        // filtered image.
        this.applyFilter(inputBitmap)

        // Only the last image's bitmap stays as originalBitmap and filterBitmap after the batch.
        if (index + 1 == uriPaths.size) {
            originalBitmap = inputBitmap.element
            filterBitmap = inputBitmap.element
        }

        val imageRequest = ImageRequest.Builder(binding.ivMainImage.context)
            .data(inputBitmap.element)
            .target(binding.ivMainImage).build()
        val loader = Coil.imageLoader(binding.ivMainImage.context)
        loader.enqueue(imageRequest)

        if (useDefaultPattern) {
            this.previewBitmap = AppUtils.blurBitmap(this, inputBitmap.element, cornerPercent)
            Glide.with(this).load(this.previewBitmap?.let {
                // RGBA_F16 previews are copied to ARGB_8888 before being passed to Glide.
                if (it.config == Bitmap.Config.RGBA_F16) it.copy(Bitmap.Config.ARGB_8888, true) else it
            }).into(binding.ivBackground)
        }

        // Waits 100 ms after enqueueing the image request before the caller captures the layout.
        delay(100)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//필터 적용
private fun BatchEditActivity.applyFilter(inputBitmap: Ref.ObjectRef<Bitmap>) { //필터 적용
    // -1 means no filter is selected.
    if (filterIndex == -1) return

    val filterName = filterItems[filterIndex].filterName.lowercase()

    // The lowercased filter name must match a drawable resource name; an empty name or the "none"
    // entry skips blending.
    if (filterName.isEmpty() || filterName == getString(R.string.filter_none).lowercase()) return

    // getIdentifier returns 0 for an unknown name, and openRawResource then throws, which
    // resizeAndFilter catches.
    val resId = resources.getIdentifier(filterName, "drawable", packageName)
    resources.openRawResource(resId).use { ins ->
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
        val lutBitmap = BitmapFactory.decodeStream(ins, null, options)
        if (lutBitmap != null) {
            // Without filterBlender the bitmap stays unfiltered; a decoded LUT is recycled either
            // way.
            filterBlender?.let { inputBitmap.element = it.b(inputBitmap.element!!, lutBitmap) }
            lutBitmap.recycle()
        }
    }
}
