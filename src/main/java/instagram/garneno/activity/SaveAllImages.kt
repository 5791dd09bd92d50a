package instagram.garneno.activity

import instagram.garneno.model.RatioNoCropModel


import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.loadBitmapWithGlide
import android.graphics.Bitmap
import android.util.Log
import instagram.garneno.base.MyApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ViewUtils

suspend fun BatchEditActivity.saveAllImages(uriPaths: ArrayList<String>) {
    // Counts as original ratio only when the selected ratio index is 0; a null scroll helper or
    // item list counts as not original.
    val isOriginalRatio = ratioAdapter?.items?.let { BatchEditActivity.getSelectedRatioIndex(it as ArrayList<RatioNoCropModel>) == 0 } == true //원본 해상도 비율 체크
    val savedImagePaths = ArrayList<String>()

    for ((index, uriPath) in uriPaths.withIndex()) {
        try {
            val inputBitmap = Ref.ObjectRef<Bitmap>()

            inputBitmap.element = withContext(Dispatchers.IO) {
                loadBitmapWithGlide(this@saveAllImages, uriPath, flipHorizontal, flipVertical)
            }

            // A failed load skips this image, but later images keep their own index, so their file
            // names still use their original position.
            if (inputBitmap.element == null) continue

            // Runs on Main because resizeAndFilter changes layout params and views, and the
            // capture below reads the layout it sized.
            withContext(Dispatchers.Main) {
                resizeAndFilter(isOriginalRatio, inputBitmap, index, uriPaths)
            }

            if (MyApplication.instance2?.isAppInForeground != true) { System.gc() }

            // In original-ratio mode the capture uses the filtered bitmap's pixel size; otherwise
            // it uses captureLayout's on-screen size.
            val width = if (isOriginalRatio) inputBitmap.element!!.width else binding.layoutCanvas.width
            val height = if (isOriginalRatio) inputBitmap.element!!.height else binding.layoutCanvas.height
            val previewBitmap = ViewUtils.captureLayoutBitmap(binding.layoutCanvas, width, height, isOriginalRatio)

            // Each write runs in its own IO scope, so the loop moves on to the next image while
            // the file is written.
            val job = CoroutineScope(Dispatchers.IO)
            job.launch {
                writeSavedImage(isOriginalRatio, previewBitmap, index, uriPaths, savedImagePaths)
            }
        } catch (e: Exception) {
            Log.e("Save Image Error", e.message ?: "Unknown Error")
            continue
        }
    }
}
