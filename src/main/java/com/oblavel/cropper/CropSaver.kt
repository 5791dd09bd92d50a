/*
 * Receives the result of a crop, an image plus its state, and publishes both into shared Compose
 * state and the builder. When an image is present it packs the state into a CropDataSaved record.
 * With an activity present it also scales the image to the crop rectangle's size, writes it as a
 * PNG into a private "contents" directory, puts the record into a result Intent and finishes the
 * activity. After either branch it leaves crop mode by clearing isCropping and reporting false to
 * onCropTapped.
 */
package com.oblavel.cropper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.CropDataSaved
import com.oblavel.cropper.state.CropState
import com.oblavel.cropper.model.AspectRatioItem
import com.oblavel.cropper.model.AspectRatioList
import com.oblavel.cropper.settings.CropProperties
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import kotlin.math.roundToInt

class CropSaver(
    private val cropBuilder: Crop.Builder,
    private val onCropTapped: (Boolean) -> Unit,
    private val croppedImage: MutableState<ImageBitmap?>,
    private val mCropState: MutableState<CropState?>,
    private val pending: MutableState<Boolean>,
    private val cropProperties: CropProperties,
    private val activity: Activity?,
    private val isCropping: MutableState<Boolean>,
) : (ImageBitmap?, CropState?) -> Unit {
    /**
     * The parameters are stored into the MutableStates first because the rest of the method reads
     * croppedImage.value and mCropState.value, not the parameters.
     */
    override operator fun invoke(image: ImageBitmap?, state: CropState?) = run {
        croppedImage.value = image
        mCropState.value = state
        // pending is cleared whether or not an image arrived.
        pending.value = false
        cropBuilder.cropState = state
        if (croppedImage.value != null) {
            cropBuilder.croppedImageBitmap = croppedImage.value!!.asAndroidBitmap()
            // Copies the current selection into the state before it is recorded; with a null state
            // these writes and the record are skipped.
            state?.cropAspectRatio = cropProperties.cropAspectRatio
            state?.aspectRatio = cropProperties.aspectRatio
            state?.cropOutlineProperty = cropProperties.outlineProperty
            var mCropDataSaved: CropDataSaved? = null
            state?.let { mCropState ->
                mCropDataSaved = CropDataSaved()
                mCropDataSaved?.aspectRatio = mCropState.aspectRatio.value
                // Items are matched by title; if none matches, the id, title and img fields keep
                // their defaults, and if several match, the last one wins.
                AspectRatioList.items.forEachIndexed { _, aspectRatioItem: AspectRatioItem ->
                    if (aspectRatioItem.title == mCropState.cropAspectRatio.title) {
                        mCropDataSaved?.cropAspectRatioId = aspectRatioItem.id
                        mCropDataSaved?.cropAspectRatioTitle = aspectRatioItem.title
                        mCropDataSaved?.cropAspectRatioImg = aspectRatioItem.img
                    }
                }
                mCropDataSaved?.cropOutlineType = mCropState.cropOutlineProperty.outlineType.name
                mCropDataSaved?.cropOutlineId = mCropState.cropOutlineProperty.cropOutline.id
                mCropDataSaved?.cropOutlineTitle = mCropState.cropOutlineProperty.cropOutline.title
                mCropDataSaved?.zoom = mCropState.zoom
                // basePx and basePy come from the animated pan values, while panX and panY come
                // from pan.
                mCropDataSaved?.basePx = mCropState.animatablePanX.value.toFloat()
                mCropDataSaved?.basePy = mCropState.animatablePanY.value.toFloat()
                mCropDataSaved?.panX = mCropState.pan.x
                mCropDataSaved?.panY = mCropState.pan.y
                mCropDataSaved?.rotation = mCropState.rotation
                mCropDataSaved?.cropRectLeft = mCropState.cropRect.left
                mCropDataSaved?.cropRectTop = mCropState.cropRect.top
                mCropDataSaved?.cropRectRight = mCropState.cropRect.right
                mCropDataSaved?.cropRectBottom = mCropState.cropRect.bottom
                mCropDataSaved?.drawRectLeft = mCropState.drawAreaRect.left
                mCropDataSaved?.drawRectTop = mCropState.drawAreaRect.top
                mCropDataSaved?.drawRectRight = mCropState.drawAreaRect.right
                mCropDataSaved?.drawRectBottom = mCropState.drawAreaRect.bottom
                mCropDataSaved?.overlayRectLeft = mCropState.overlayRect.left
                mCropDataSaved?.overlayRectTop = mCropState.overlayRect.top
                mCropDataSaved?.overlayRectRight = mCropState.overlayRect.right
                mCropDataSaved?.overlayRectBottom = mCropState.overlayRect.bottom
                mCropDataSaved?.containerSizeWidth = mCropState.containerSize.width
                mCropDataSaved?.containerSizeHeight = mCropState.containerSize.height
                mCropDataSaved?.drawAreaSizeWidth = mCropState.drawAreaSize.width
                mCropDataSaved?.drawAreaSizeHeight = mCropState.drawAreaSize.height
                mCropDataSaved?.imageSizeWidth = mCropState.imageSize.width
                mCropDataSaved?.imageSizeHeight = mCropState.imageSize.height
            }
            activity?.let { activity ->
                val originalBitmap: Bitmap = croppedImage.value!!.asAndroidBitmap()
                // Needs a non-null state, since both mCropState.value and mCropDataSaved are
                // dereferenced with !!. Width is the rounded cropRect width: left 10.4 and right
                // 210.9 give 200.5, which roundToInt turns into 201.
                val croppedBitmap = Bitmap.createScaledBitmap(
                    originalBitmap, (
                        mCropState.value!!.cropRect.right - mCropState.value!!.cropRect.left
                    ).roundToInt(), (
                        mCropState.value!!.cropRect.bottom - mCropState.value!!.cropRect.top
                    ).roundToInt(), true
                )
                mCropDataSaved!!.originalImg = cropBuilder.originalImageFilePath
                croppedBitmap?.let { croppedBitmap ->
                    croppedBitmap.setHasAlpha(true)
                    // The name carries a millisecond timestamp; a second save in the same
                    // millisecond gets the same name, and the existing file is deleted below.
                    val fileName = "Crop_" + System.currentTimeMillis() + ".png" //gives unique name using system time
                    val contextWrapper = ContextWrapper(activity)
                    // getDir returns, creating it if needed, a private directory named after the
                    // last path segment of filesDir.
                    val directory = contextWrapper.getDir(activity.filesDir.name, Context.MODE_PRIVATE)
                    val dir = File(directory.absolutePath, "contents")
                    // The empty .nomedia file is written only when contents is first created; it
                    // tells the media scanner to skip the folder.
                    if (!dir.exists()) {
                        dir.mkdirs()
                        dir.mkdir()
                        val noMedia = File(dir, ".nomedia")
                        val create = FileWriter(noMedia)
                        create.flush()
                        create.close()
                    }
                    val cannonicalPath = dir.canonicalFile
                    val imageDir = File(cannonicalPath.absolutePath)
                    imageDir.setReadable(true)
                    imageDir.setExecutable(true)
                    imageDir.setWritable(true, false)
                    if (!imageDir.exists()) {
                        imageDir.mkdirs()
                        imageDir.mkdir()
                    }
                    val file = File(imageDir, fileName)
                    if (file.exists()) file.delete()
                    // Write errors are printed and swallowed, and cropImg is still set to this
                    // path afterwards.
                    try {
                        file.createNewFile()
                        FileOutputStream(file).use { out ->
                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()
                        }
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                    mCropDataSaved?.cropImg = file.absolutePath
                }
                val returnIntent = Intent()
                // The record is stored under the key KEY_RETURN_CROP_DATA, which the receiving
                // side must use to read it from the result Intent.
                returnIntent.putExtra("KEY_RETURN_CROP_DATA", mCropDataSaved)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }

        }
        // Runs on both branches, including when no image arrived, so crop mode is left either way.
        isCropping.value = false
        onCropTapped(false)
        return@run
    }
}
