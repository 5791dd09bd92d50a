/*
 * Runs one of several image jobs for the editing screens, chosen by kind: loading a picture as a
 * sticker bitmap, cropping and saving a panorama, saving the canvas to the gallery, or saving
 * panorama pieces. Each job runs in up to three phases: onPreExecute, then doInBackground off the
 * UI thread, then onPostExecute back on it. The field arg carries state between the phases: a
 * content item, a target Uri, a saved File or a list of saved paths. Because the casts depend on
 * kind, each constructor pairs one activity type with the matching arg.
 */
package instagram.panocut.activity

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import app.clip.StickerView
import app.imageedit.StickerImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import content.ContentItem2
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.CoroutineAsyncTask
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.customtextview.enums.ElementType
import instagram.garneno.model.ContentItem
import instagram.panocut.urop.CropImageView
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.AppConfig
import util.ViewUtils
import java.io.File
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * doInBackground takes its inputs from kind and arg, not from params. It returns a Bitmap for the
 * sticker kinds 0, 2 and any other, and null for kinds 1, 3 and 4.
 */
class ImageTask : CoroutineAsyncTask<Any?, Void?, Any?> {
    /**
     * 0 = BatchEditActivity item -> rehydrate ContentItem into a sticker
     * 1 = crop the PANORAMA image and save it to the prepared uri (CropActivity)
     * 2 = NoCropActivity item -> rehydrate ContentItem into a sticker
     * 3 = save NoCrop design to gallery (NoCropActivity)
     * 4 = save each panorama piece (PanoramaResultActivity)
     * any other = Edit1Activity item -> rehydrate ContentItem2 into a sticker
     */
    @JvmField
    val kind: Int
    /**
     * Cast to a concrete activity in each branch. An activity type that does not match kind makes
     * the cast throw, and most branches catch and log that.
     */
    @JvmField
    val activity: BaseActivity
    /**
     * Shared between phases: ContentItem for kinds 0 and 2, ContentItem2 for the Edit1 kind, the
     * output Uri for kind 1 (set in onPreExecute), the saved File for kind 3 and the collected
     * paths for kind 4.
     */
    @JvmField
    var arg: Any? = null

    /**
     * arg stays null until onPreExecute replaces it with the output file Uri.
     */
    constructor(activity: CropActivity) { this.kind = 1; this.activity = activity }
    /**
     * The placeholder File is replaced with the real target path once doInBackground computes it.
     */
    constructor(activity: NoCropActivity) { this.kind = 3; this.activity = activity; this.arg = File("") }
    /**
     * The list starts empty and is filled with one path per saved piece.
     */
    constructor(activity: PanoramaResultActivity) { this.kind = 4; this.activity = activity; this.arg = ArrayList<String>() }
    /**
     * Used for kinds 0 and 2, where the caller supplies the kind together with the item to load.
     */
    constructor(activity: BaseActivity, ci: ContentItem, kind: Int) { this.kind = kind; this.activity = activity; this.arg = ci }
    /**
     * Kind 5 has no branch of its own, so it takes the else branches in both phases.
     */
    constructor(activity: Edit1Activity, ci2: ContentItem2?, stickerType: ElementType) { this.kind = 5; this.activity = activity; this.arg = ci2 }

    /**
     * Glide's submit().get() blocks until the load ends, which is why the loads happen here and
     * not on the UI thread.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        val cacheStrategy = h5.j.c
        // Overriding with SIZE_ORIGINAL asks Glide for the image at its own pixel size, with no
        // downscaling to a view.
        val glideSize = Target.SIZE_ORIGINAL
        when (kind) {
            // The loaded bitmap is returned so that onPostExecute can size and place the sticker.
            // Any load failure returns null, and then no sticker is added.
            0 -> try {
                val content = arg as ContentItem
                return Glide.with(activity as BatchEditActivity)
                    .asBitmap()
                    .load(content.img)
                    .apply(RequestOptions().d(cacheStrategy).v().e().override(glideSize, glideSize))
                    .submit().get()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                return null
            }
            // Needs the Uri set by onPreExecute. Failures are caught here rather than returned,
            // and they clear arg so that onPostExecute opens no preview.
            1 -> try {
                val cropActivity = activity as CropActivity
                // choose the decode size from the screen width and the available memory
                val manager = cropActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(memoryInfo)
                // Converts bytes to MiB. For example, 2,147,483,648 bytes available gives 2048.
                val availableMb = memoryInfo.availMem / 1048576
                val metrics = DisplayMetrics()
                cropActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics)
                // With a 1080-pixel-wide screen and 2048 MiB free, the decode size is 8000. A
                // 720-pixel screen never qualifies, whatever the memory, and falls back to 5000 or
                // 3000.
                val imageSize = if (metrics.widthPixels > 720 && availableMb > 700L) {
                    8000
                } else {
                    val application = MyApplication.instance2
                    // A missing application instance counts like the background case and gets the
                    // smaller size, 3000.
                    if (application != null && application.isAppInForeground) 5000 else 3000
                }
                // load the (possibly huge) panorama at that size and crop the requested region
                val loaded = AppUtils.loadScaledBitmap(imageSize, cropActivity, cropActivity.cropUri)
                // Stored in a static field on CropActivity so that other code can reach the
                // cropped result. It is null whenever the load, the transform or the crop rect
                // fails.
                CropActivity.sourceBitmap = if (loaded != null) {
                    val cropView = cropActivity.mBinding.cropView as CropImageView
                    val width = loaded.width
                    val height = loaded.height
                    // The crop rect is computed from the loaded bitmap's width and height, which
                    // are read before the transform is applied.
                    val transformed = cropView.applyTransform(loaded)
                    if (transformed != null && height > 0) {
                        val rect = cropView.getCropRect(width, height)
                        // A rect with zero height would make createBitmap throw, so that case
                        // yields null instead.
                        if (rect.height() > 0) {
                            Bitmap.createBitmap(transformed, rect.left, rect.top, rect.width(), rect.height(), null, false)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // save image
                val uri = arg as Uri?
                if (uri != null) {
                    // Writes to the file Uri prepared in onPreExecute.
                    val stream = cropActivity.activity.getContentResolver().openOutputStream(uri)
                    if (stream != null) {
                        // The safe call skips compress when no cropped bitmap exists. The stream
                        // is still opened and then closed.
                        CropActivity.sourceBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A null arg tells onPostExecute not to open the preview.
                this.arg = null
            }
            // Same as kind 0, but the load is tied to the NoCropActivity.
            2 -> try {
                val noCrop = activity as NoCropActivity
                val content = arg as ContentItem
                return Glide.with(noCrop)
                    .asBitmap()
                    .load(content.img)
                    .apply(RequestOptions().d(cacheStrategy).v().e().override(glideSize, glideSize))
                    .submit().get()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                return null
            }
            // Renders the canvas at the activity's ratio, inserts a MediaStore image entry under
            // Pictures/<app name> and writes a full-quality JPEG into it.
            3 -> {
                val activity = this.activity as NoCropActivity
                // Reset to false in onPostExecute.
                activity.isProcessing = true
                var out: OutputStream? = null
                var fileName: String
                try {
                    // check if app is background then force GC takes place
                    val application = MyApplication.instance2
                    // GC is forced when the app is in the background or the instance is missing,
                    // before a bitmap of the whole canvas is allocated.
                    if (application == null || !application.isAppInForeground) {
                        System.gc()
                    }
                    // save image
                    NoCropActivity.sharedBitmap = ViewUtils.captureScaledBitmap(
                        activity.binding.canvasView,
                        activity.binding.canvasView.width,
                        activity.binding.canvasView.height,
                        activity.ratio,
                        activity
                    )
                    // The millisecond timestamp keeps names distinct between saves, for example
                    // <app name>1700000000000.jpg.
                    fileName = activity.getString(R.string.brand_app_name) + System.currentTimeMillis() + ".jpg"
                    var path: File
                    val appDirectoryName = activity.getApplicationContext().getString(R.string.brand_app_name)
                    val imageRoot = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + appDirectoryName)
                    if (!imageRoot.exists()) {
                        imageRoot.mkdirs()
                        imageRoot.mkdir()
                    }
                    // This path is where the MediaStore entry below is expected to land, since it
                    // shares the Pictures/<app name> folder and the display name. onPostExecute
                    // opens the preview only if a file exists here.
                    path = File(imageRoot.absolutePath + "/" + fileName)
                    // Stored before the early return, so onPostExecute still gets the computed
                    // path when nothing is written.
                    this.arg = path
                    // An existing file with this name, or a failed capture, ends the save without
                    // writing anything.
                    if (path.exists() || NoCropActivity.sharedBitmap == null) {
                        return null
                    }
                    // With no resolver, or if insert returns null, out stays null and the compress
                    // step is skipped.
                    val resolver = activity.getContentResolver()
                    if (resolver != null) {
                        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + activity.activity.getString(R.string.brand_app_name))
                        val imageUri = resolver.insert(collection, contentValues)
                        out = if (imageUri != null) resolver.openOutputStream(imageUri) else null
                    }
                    // use closes the stream after compress, including when compress throws.
                    out?.use { stream ->
                        NoCropActivity.sharedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
                try {
                    out?.flush()
                    out?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each piece from the activity goes to its saveBitmapToGallery together with its
            // index, and each returned path is collected in arg for the media scan. If a piece
            // fails, the paths saved before it remain in the list.
            4 -> try {
                val panoramaActivity = activity as PanoramaResultActivity
                val result = arg as ArrayList<String>
                panoramaActivity.pieces.forEachIndexed { index, bitmap ->
                    result.add(panoramaActivity.saveBitmapToGallery(bitmap as Bitmap, index))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                // A null ContentItem2 fails the !! below with an exception that is caught, so null
                // is returned and no sticker is added.
                val content2 = arg as ContentItem2?
                return Glide.with(activity as Edit1Activity)
                    .asBitmap()
                    .load(content2!!.image)
                    .apply(RequestOptions().d(cacheStrategy).v().e().override(glideSize, glideSize))
                    .submit().get()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                return null
            }
        }
        // Kinds 1, 3 and 4 reach this line and so always hand null to onPostExecute.
        return null
    }

    /**
     * Only kind 1 has preparation work. The progress dialog shown here is dismissed in
     * onPostExecute.
     */
    override fun onPreExecute() {
        when (kind) {
            1 -> {
                val cropActivity = activity as CropActivity
                cropActivity.showProgressDialog(cropActivity)
                // The Uri is built before the background phase starts, so doInBackground only
                // reads it.
                val path = AppUtils.createGarneNoImagePath(cropActivity.getApplicationContext())
                this.arg = Uri.fromFile(File(path))
            }
        }
    }

    /**
     * The sticker kinds turn the loaded bitmap into a size in preview-grid units, scale that to
     * screen pixels and center the sticker. The save kinds update the UI state and move to the
     * next screen.
     */
    override fun onPostExecute(result: Any?) {
        when (kind) {
            // A null bitmap, meaning the load failed, adds nothing.
            0 -> {
                val bitmap = result as Bitmap?
                val content = arg as ContentItem
                // adjust sticker dimensions based on its image dimension
                if (bitmap != null) {
                    try {
                        // sticker size determined from its aspect ratio
                        var ratioWidth: Int
                        var ratioHeight: Int
                        // The sticker size is chosen in grid units from the aspect ratio. For a
                        // 600x1200 portrait, if previewHeight / 2 were 6, ratioWidth would be
                        // floor(0.5 * 6) = 3. Integer division truncates previewHeight / 2.
                        if (bitmap.getHeight() > bitmap.getWidth()) {
                            // portrait
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            // Math.floor already gives a whole number, so roundToInt only converts
                            // it. The fraction is dropped, not rounded.
                            ratioWidth = (Math.floor((bitmap.getWidth().toDouble() / bitmap.getHeight()) * ratioHeight)).roundToInt()

                            // if the width reaches previewWidth make the sticker smaller
                            if (ratioWidth >= AppConfig.previewWidth) {
                                // Retried at a third of the preview height. For example, with
                                // previewWidth 10, previewHeight 12 and a 5000x1200 image, 4.17*6
                                // gives 25, and 4.17*4 gives 16.
                                ratioHeight = AppConfig.previewHeight / 3
                                ratioWidth = (Math.floor((bitmap.getWidth().toDouble() / bitmap.getHeight()) * ratioHeight)).roundToInt()
                            }
                        } else if (bitmap.getHeight() == bitmap.getWidth()) {
                            // square
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            // A square image takes half the preview height on both sides, even
                            // when previewWidth differs.
                            ratioWidth = AppConfig.previewHeight / 2 // default
                        } else {
                            // landscape
                            ratioWidth = AppConfig.previewWidth / 2 // default
                            // For example, with previewWidth 10 and a 1200x600 image, ratioWidth
                            // is 5 and ratioHeight is floor(0.5*5) = 2.
                            ratioHeight = (Math.floor((bitmap.getHeight().toDouble() / bitmap.getWidth()) * ratioWidth)).roundToInt()

                            // if the height reaches previewHeight make the sticker smaller
                            if (ratioHeight >= AppConfig.previewHeight) {
                                // For example, with previewWidth 10, 10/3.1 = 3.226 rounds to 3.
                                // The height then uses the unrounded 3.226 times the height/width
                                // ratio.
                                ratioWidth = (AppConfig.previewWidth / 3.1).roundToInt()
                                ratioHeight = (Math.floor((AppConfig.previewWidth / 3.1) * (bitmap.getHeight().toDouble() / bitmap.getWidth()))).roundToInt()
                            }
                        }
                        // initial width x, height y (sticker placed at screen center)
                        content.w = (ratioWidth * AppConfig.screenWidth).toDouble() / AppConfig.previewWidth
                        content.h = (ratioHeight * AppConfig.screenHeight).toDouble() / AppConfig.previewHeight
                        content.opa = 100
                        content.img = content.img
                        // The sticker is centered: with w 540 on a 1080 screen, x = 540 - 270 =
                        // 270.
                        content.x = (AppConfig.screenWidth / 2.0) - (content.w / 2)
                        content.y = (AppConfig.screenHeight / 2.0) - (content.h / 2)

                        // A failure to add the view is logged separately, so the content fields
                        // are already updated when it happens.
                        try {
                            val batchActivity = activity as BatchEditActivity
                            BatchEditActivity.Companion.addStickerView(batchActivity, StickerImageView(batchActivity.activity), bitmap, content)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
            // Dismissing the dialog and opening the preview both happen only when cropType is
            // PANORAMA.
            1 -> {
                val cropActivity = activity as CropActivity
                // open preview activity
                try {
                    // A null arg means the background crop failed, so no preview opens.
                    if (cropActivity.cropType == "PANORAMA") {
                        cropActivity.dismissProgressDialog()
                        val path = arg as Uri?
                        if (path != null) {
                            // The preview works from the saved file's path together with the grid
                            // columns, rows and Y ratio.
                            cropActivity.largeImagePath = path.getPath()
                            cropActivity.openPreview(
                                cropActivity,
                                cropActivity.gridColumns,
                                cropActivity.gridRows,
                                cropActivity.panoramaYRatio.toString(),
                                cropActivity.activeFlag
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Sizing is the same as in kind 0. The sticker is added to the NoCropActivity.
            2 -> {
                val icon = result as Bitmap?
                val content = arg as ContentItem
                // adjust sticker dimensions based on its image dimension
                if (icon != null) {
                    try {
                        // sticker size determined from its aspect ratio
                        var ratioWidth: Int
                        var ratioHeight: Int
                        if (icon.getHeight() > icon.getWidth()) {
                            // portrait
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            ratioWidth = (Math.floor((icon.getWidth().toDouble() / icon.getHeight()) * ratioHeight)).roundToInt()

                            // if the width reaches previewWidth make the sticker smaller
                            if (ratioWidth >= AppConfig.previewWidth) {
                                ratioHeight = AppConfig.previewHeight / 3
                                ratioWidth = (Math.floor((icon.getWidth().toDouble() / icon.getHeight()) * ratioHeight)).roundToInt()
                            }
                        } else if (icon.getHeight() == icon.getWidth()) {
                            // square
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            ratioWidth = AppConfig.previewHeight / 2 // default
                        } else {
                            // landscape
                            ratioWidth = AppConfig.previewWidth / 2 // default
                            ratioHeight = (Math.floor((icon.getHeight().toDouble() / icon.getWidth()) * ratioWidth)).roundToInt()

                            // if the height reaches previewHeight make the sticker smaller
                            if (ratioHeight >= AppConfig.previewHeight) {
                                ratioWidth = (AppConfig.previewWidth / 3.1).roundToInt()
                                ratioHeight = (Math.floor((AppConfig.previewWidth / 3.1) * (icon.getHeight().toDouble() / icon.getWidth()))).roundToInt()
                            }
                        }
                        // initial width x, height y (sticker placed at screen center)
                        content.w = (ratioWidth * AppConfig.screenWidth).toDouble() / AppConfig.previewWidth
                        content.h = (ratioHeight * AppConfig.screenHeight).toDouble() / AppConfig.previewHeight
                        content.opa = 100
                        content.img = content.img
                        content.x = (AppConfig.screenWidth / 2.0) - (content.w / 2)
                        content.y = (AppConfig.screenHeight / 2.0) - (content.h / 2)

                        try {
                            val noCrop = activity as NoCropActivity
                            // Errors from adding the view are logged and do not undo the size and
                            // position set above.
                            NoCropActivity.Companion.addStickerView(noCrop, StickerImageView(noCrop.activity), icon, content)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
            // Runs even when the save returned early, so isProcessing and the dialog are always
            // reset. The next screen opens only if the file exists.
            3 -> {
                // saved to gallery, open preview for confirmation
                val noCrop = activity as NoCropActivity
                noCrop.isProcessing = false

                val filePath = arrayOf((arg as File).absolutePath)
                // The saved path is scanned so that gallery apps can list the new image.
                MediaScannerConnection.scanFile(activity, filePath, null, MediaScanCompletedListener())

                noCrop.dismissProgressDialog()

                // The flag is recorded in the app component's shared preferences after a save made
                // while isBgRemoved is set.
                if (AppConfig.isBgRemoved) {
                    val sp = MyApplication.instance2!!.getAppComponent().sharedPreferences!!
                    val ed = sp.edit()
                    ed.putBoolean("REMOVE_BG_CREDIT", true)
                    ed.apply()
                }

                // check the saved image file exists
                if ((arg as File).exists()) {
                    // open preview with path
                    noCrop.startActivity(Intent(activity, NoCropResultActivity::class.java)
                        .putExtra("ratio", noCrop.ratio)
                        .putExtra("PREVIEW_TYPE", "NO_CROP")
                        .putExtra("NO_CROP_IMAGE_PATH", (arg as File).absolutePath))
                    // The editor is finished only on success, so after a failed save the user
                    // stays on the canvas.
                    noCrop.finish()
                }
            }
            // Scans every path collected in doInBackground, then removes tempTest.jpg from the
            // Pictures/<app name> folder, creating the folder first if it is missing.
            4 -> {
                val result = activity as PanoramaResultActivity
                // The list may be empty or partial if saving pieces failed midway.
                val filePaths = (arg as ArrayList<String>).toTypedArray()
                MediaScannerConnection.scanFile(result.activity, filePaths, null, MediaScanCompletedListener())
                val path = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + result.getApplicationContext().getString(R.string.brand_app_name))
                if (!path.exists()) {
                    path.mkdirs()
                    path.mkdir()
                }
                val logFile = File(path, "tempTest.jpg")
                if (logFile.exists()) {
                    logFile.delete()
                }
            }
            else -> {
                // The same sizing, applied to ContentItem2 fields for Edit1Activity. A null
                // content2 would throw at the !! below, and that exception is caught and logged.
                val content2 = arg as ContentItem2?
                val icon2 = result as Bitmap?
                // adjust sticker dimensions based on its image dimension
                if (icon2 != null) {
                    try {
                        // sticker size determined from its aspect ratio
                        var ratioWidth: Int
                        var ratioHeight: Int
                        // The square case uses previewHeight / 2 for both sides.
                        if (icon2.getHeight() > icon2.getWidth()) { // portrait
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            ratioWidth = (Math.floor((icon2.getWidth().toDouble() / icon2.getHeight()) * ratioHeight)).roundToInt()

                            // if the width reaches previewWidth make the sticker smaller
                            if (ratioWidth >= AppConfig.previewWidth) {
                                ratioHeight = AppConfig.previewHeight / 3
                                ratioWidth = (Math.floor((icon2.getWidth().toDouble() / icon2.getHeight()) * ratioHeight)).roundToInt()
                            }
                        } else if (icon2.getHeight() == icon2.getWidth()) { // square
                            ratioHeight = AppConfig.previewHeight / 2 // default
                            ratioWidth = AppConfig.previewHeight / 2 // default
                        } else { // landscape
                            ratioWidth = AppConfig.previewWidth / 2 // default
                            ratioHeight = (Math.floor((icon2.getHeight().toDouble() / icon2.getWidth()) * ratioWidth)).roundToInt()

                            // if the height reaches IMAGE_HEIGHT make the sticker smaller
                            if (ratioHeight >= AppConfig.previewHeight) {
                                ratioWidth = (AppConfig.previewWidth / 3.1).roundToInt()
                                ratioHeight = (Math.floor((AppConfig.previewWidth / 3.1) * (icon2.getHeight().toDouble() / icon2.getWidth()))).roundToInt()
                            }
                        }
                        // initial width x, height y (sticker placed at screen center)
                        content2!!.width = (ratioWidth * AppConfig.screenWidth).toDouble() / AppConfig.previewWidth
                        // The same grid-to-pixel scaling as the other kinds, but written to width,
                        // height and opacity instead of w, h and opa.
                        content2.height = (ratioHeight * AppConfig.screenHeight).toDouble() / AppConfig.previewHeight
                        content2.opacity = 100
                        val b: String = content2.image
                        content2.image = b

                        // Centering uses the pixel sizes just computed, so these lines must come
                        // after the scaling.
                        content2.x = (AppConfig.screenWidth / 2.0) - (content2.width / 2)
                        content2.y = (AppConfig.screenHeight / 2.0) - (content2.height / 2)

                        try {
                            val edit1 = activity as Edit1Activity
                            // Edit1Activity receives a StickerView, where the other two sticker
                            // kinds use StickerImageView.
                            Edit1Activity.Companion.addSticker(edit1, StickerView(edit1.activity), icon2, content2)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
        }
    }
}
