/*
 * Saves one grid panel bitmap to the shared pictures collection off the main thread, then tries to
 * share it to Instagram on the main thread. doInBackground stores the result of saveBitmap in
 * outputPath. onPostExecute reads that field, not its result argument, to choose between the
 * failure toast, sharing, or one of two dialogs. saveBitmap first overlays the selected pattern or
 * tints with the selected colour when the panel is marked for it, optionally fits the image to a
 * fixed size, then writes a JPEG through MediaStore. The adapter's context must be a
 * GridResultActivity, because both stages cast it.
 */
package instagram.panocut.adapter

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast

import instagram.panocut.R
import instagram.panocut.activity.GridResultActivity
import instagram.panocut.activity.MediaScanCompletedListener
import instagram.panocut.base.CoroutineAsyncTask
import instagram.panocut.model.GridResult
import instagram.panocut.utils.AppConfig
import instagram.garneno.utils.isPackageInstalled
import instagram.garneno.utils.shareToInstagram

import java.io.File
import java.io.OutputStream

class SaveImageTask(
    val host: MultiTypeAdapter,
    val bitmap: Bitmap,
    val index: Int,
    val holder: PanelViewHolder
) : CoroutineAsyncTask<Void?, Void?, String?>() {

    /**
     * Stays empty when saveBitmap throws, and onPostExecute treats an empty value as failure.
     */
    var outputPath: String = ""

    override fun doInBackground(vararg params: Void?): String? {
        try {
            // Any exception, including a malformed colour string, is printed and swallowed, which
            // leaves outputPath empty.
            outputPath = saveBitmap(bitmap, index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(result: String?) {
        if (outputPath.isNotEmpty()) {
            MediaScannerConnection.scanFile(
                host.context as GridResultActivity, arrayOf(outputPath), null,
                MediaScanCompletedListener()
            )
            val act = host.context as GridResultActivity
            // There are three outcomes: installed with a launch intent shares the image and marks
            // the item shared; installed without a launch intent shows dialog kind 1; not
            // installed shows dialog kind 2.
            if (isPackageInstalled(act, "com.instagram.android")) {
                val list = host.items as ArrayList<GridResult>
                // In both installed cases the path is stored on the item before the launch intent
                // is checked.
                list[index].path = outputPath
                if (act.packageManager.getLaunchIntentForPackage(
                        "com.instagram.android"
                    ) != null
                ) {
                    shareToInstagram(act, outputPath)
                    list[index].shared = true
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    // The shared panel's row is redrawn as shared one second later, posted on the
                    // main looper.
                    handler.postDelayed(
                        { MultiTypeAdapter.removeItemFromGrid(this@SaveImageTask, host) },
                        1000
                    )
                } else {
                    MultiTypeAdapter.showDialog(
                        host, "",
                        act.getNonNullString(R.string.label_failed_to_save_all_some_missing_because_app_not_installed),
                        act.getNonNullString(R.string.label_continue),
                        DialogDismissListener(host, 1), act
                    )
                }
            } else {
                MultiTypeAdapter.showDialog(
                    host, "",
                    act.getNonNullString(R.string.label_failed_to_save_all_some_missing_because_app_not_installed),
                    act.getNonNullString(R.string.label_continue),
                    DialogDismissListener(host, 2), act
                )
                val list = host.items as ArrayList<GridResult>
                // Shows how many panels remain from this one to the end; for example, 9 items and
                // index 2 give 7.
                holder.binding.countView.text = (list.size - index).toString()
            }
        } else {
            Toast.makeText(host.context, "Could not save the image", Toast.LENGTH_SHORT).show()
        }
    }

    fun saveBitmap(input: Bitmap, number: Int): String {
        val applyBitmap: Bitmap
        val call = host.context as GridResultActivity
        val selectedGridPosition = call.selectedPatternGrid

        // selectedPatternGrid is used as a drawable resource id, so 0 means no pattern; the panel
        // must also be of pattern type and either selected or preselected.
        if (selectedGridPosition != 0 && call.patternDataList[number].colorPatternOrNone ==
                AppConfig.typePattern && (call.patternDataList[number].isSelected || call.patternDataList[number].preSelected)
        ) {
            val scaledBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    call.resources, selectedGridPosition
                ),
                input.width,
                input.height,
                false
            )
            val finalBitmap = Bitmap.createBitmap(
                input.width,
                input.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(finalBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            // gridAlpha is a fraction; for example, 0.5 gives alpha 127 after truncation.
            paint.alpha = (call.gridAlpha * 255).toInt()
            canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)
            val paintEraser = Paint(Paint.ANTI_ALIAS_FLAG)
            paintEraser.color = Color.BLACK
            // DST_ATOP takes the result's alpha from the input, so the pattern shows only inside
            // the input's opaque area, and the input's colour shows through where the translucent
            // pattern leaves room.
            paintEraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
            canvas.drawBitmap(input, 0f, 0f, paintEraser)
            // The scaled pattern is no longer needed once it has been drawn into finalBitmap.
            scaledBitmap.recycle()
            applyBitmap = finalBitmap
        } else if (call.selectedColor.isNotEmpty() && call.patternDataList[number].colorPatternOrNone ==
                AppConfig.typeColor && (call.patternDataList[number].isSelected || call.patternDataList[number].preSelected)
        ) {
            // Color.parseColor throws on a malformed string, which ends the save through the catch
            // in doInBackground.
            val colorInt = Color.parseColor(call.selectedColor)
            val red = Color.red(colorInt)
            val green = Color.green(colorInt)
            val blue = Color.blue(colorInt)
            val color = Color.argb((call.gridAlpha * 255).toInt(), red, green, blue)
            val paint = Paint()
            // SRC_ATOP tints each pixel with the colour while keeping the input's own alpha, so
            // transparent areas stay transparent.
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            val finalBitmap = input
            // Draws onto the input itself, so the caller's bitmap is changed in place and must be
            // mutable for Canvas to accept it.
            val canvas = Canvas(finalBitmap)
            canvas.drawBitmap(input, 0f, 0f, paint)
            applyBitmap = finalBitmap
        } else {
            applyBitmap = input
        }

        var bitmap = applyBitmap

        // At most one fit applies: angle 45 targets 2145 by 2700 pixels, angle 34 targets 2160 by
        // 2880, and any other angle keeps the size.
        if (AppConfig.defaultAngle == 45) {
            bitmap = MultiTypeAdapter.fitBitmap(bitmap, 2145, 2700)
        }
        if (AppConfig.defaultAngle == 34) {
            bitmap = MultiTypeAdapter.fitBitmap(bitmap, 2160, 2880)
        }

        // Construct file name
        val count = (host.items as ArrayList<*>).size - number
        val fileName = (call.getString(R.string.label_file_name) + "_"
                + count.toString() + "_" + System.currentTimeMillis() + ".jpg")

        // This directory is only created and used to build the returned path; the image bytes go
        // through MediaStore below.
        val file = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES + "/" + call.getString(R.string.label_file_name)
        )

        if (!file.exists()) {
            file.mkdirs()
            file.mkdir()
        }

        val contentResolver: ContentResolver? = call.contentResolver
        var outStream: OutputStream? = null
        if (contentResolver != null) {
            val imageCollection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val imageDetails = ContentValues()
            imageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            imageDetails.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            imageDetails.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + call.getString(R.string.label_file_name)
            )
            // If the resolver is null or insert returns null, no stream is opened and nothing is
            // written, yet the path below is still returned.
            val uri = contentResolver.insert(imageCollection, imageDetails)
            if (uri != null) {
                outStream = contentResolver.openOutputStream(uri)
            }
        }

        if (outStream != null) {
            // use closes the stream after compressing at JPEG quality 90.
            outStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        outStream?.flush()
        outStream?.close()
        // When the pattern branch was not taken and neither fit ran, bitmap is the caller's input,
        // so that bitmap is recycled here.
        bitmap.recycle()

        // The path is assembled from the directory and the file name, not read back from the
        // MediaStore entry.
        return file.absolutePath + "/" + fileName
    }
}

/** Marks the shared panel's row done: it is redrawn with its shared state (no number). */
fun MultiTypeAdapter.Companion.removeItemFromGrid(task: SaveImageTask, adapter: MultiTypeAdapter) {
    // Rebinds the row at the task's index so the adapter redraws it.
    adapter.notifyItemChanged(task.index)
}

/**
 * The continue button of the share dialog (1: Instagram installed without a launcher, 2: not
 * installed): closes the dialog.
 */
class DialogDismissListener(val adapter: MultiTypeAdapter, val kind: Int) : android.view.View.OnClickListener {
    /**
     * Dismisses only when holderOrDialog is a Dialog; kind is not read here.
     */
    override fun onClick(v: android.view.View?) {
        (adapter.holderOrDialog as? android.app.Dialog)?.dismiss()
    }
}
