/*
 * Loads the bitmap for the cropper on the IO dispatcher, publishes it to Compose state, then marks
 * it ready and calls back. A bitmap already held in mOriginalBitmap is copied; otherwise the image
 * at originalImageFilePath is fetched with Glide and, when larger than the limit, scaled down. The
 * result replaces mOriginalBitmap, so a second run copies it instead of reloading the file. The
 * ready flag is set 700 ms after the image state, and onLoadImage runs only after the IO block has
 * finished.
 */
package com.oblavel.cropper

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblavel.cropper.builder.Crop
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LoadImageCoroutine(
    private val onLoadImage: () -> Unit,
    private val mOriginalBitmap: Ref.ObjectRef<Bitmap?>,
    private val activity: Activity,
    private val cropBuilder: Crop.Builder,
    private val imageBitmap: MutableState<ImageBitmap?>,
    private val isBitmapReady: MutableState<Boolean>
){
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            val originalBitmap = mOriginalBitmap.element
            val sourceBitmap = if (originalBitmap != null) {
                // The copy keeps the same config and mutability; config!! throws if the held
                // bitmap reports no config.
                originalBitmap.copy(
                    /* config = */ originalBitmap.config!!,
                    /* isMutable = */ originalBitmap.isMutable,
                )
            } else {
                Glide.with(activity.applicationContext)
                    .asBitmap()
                    .load(cropBuilder.originalImageFilePath)
                    .apply(
                        RequestOptions()
                            .override(cropBuilder.sizeBuilder.localFileSize, cropBuilder.sizeBuilder.localFileSize)
                            .v()
                            .d(h5.j.c)
                    )
                    .submit()
                    .get()
                    .run {
                        // The size check uses maxFileSize, but the new longer side is
                        // localFileSize; with localFileSize 1000, a 4000x3000 image becomes
                        // 1000x750, since 3000*1000/4000 is 750. Multiplying before dividing keeps
                        // the ratio in integer math.
                        if (max(width, height) > cropBuilder.sizeBuilder.maxFileSize) {
                            if (height > width) {
                                // Portrait
                                val targetHeight = cropBuilder.sizeBuilder.localFileSize
                                val targetWidth = width * targetHeight / height
                                Bitmap.createScaledBitmap(
                                    this,
                                    targetWidth,
                                    targetHeight,
                                    true
                                )
                            } else {
                                // Landscape
                                val targetWidth = cropBuilder.sizeBuilder.localFileSize
                                val targetHeight = height * targetWidth / width
                                Bitmap.createScaledBitmap(
                                    this,
                                    targetWidth,
                                    targetHeight,
                                    true
                                )
                            }
                        } else this
                    }
            }
            imageBitmap.value = sourceBitmap!!.asImageBitmap()
            mOriginalBitmap.element = imageBitmap.value!!.asAndroidBitmap()
            delay(700)
            isBitmapReady.value = true
        }
        onLoadImage.invoke()
    }

}
