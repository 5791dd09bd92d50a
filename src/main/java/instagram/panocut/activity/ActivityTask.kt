/*
 * Runs one of four jobs for a host activity, chosen by type, through the onPreExecute,
 * doInBackground and onPostExecute hooks of CoroutineAsyncTask. host must be the activity class
 * that type expects, or the casts throw ClassCastException. Type 0 stores the crop view's cropped
 * bitmap in the shared CropActivity.sourceBitmap and then opens the no-crop screen. Types 1 and 2
 * store a new d2_2 on a BatchEditActivity or a GridCropActivity. Any other type cuts a
 * PanoramaPreviewActivity's large image into rows by columns tiles. doInBackground always returns
 * null, so every result reaches the activity only through fields.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.d2_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.CoroutineAsyncTask
import instagram.panocut.urop.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityTask(
    val host: BaseActivity,
    val type: Int,
) : CoroutineAsyncTask<Void?, Void, Any?>() {

    /**
     * Type 0 shows the progress dialog before the crop work starts. Type 3 only casts host, so a
     * wrong host fails here before any work is done. Types 1 and 2 do nothing at this step.
     */
    override fun onPreExecute() {
        when (type) {
            0 -> {
                val activity = host as CropActivity
                activity.showProgressDialog(activity)
            }

            3 -> host as PanoramaPreviewActivity
        }
    }

    override fun doInBackground(vararg params: Void?): Any? = when (type) {
        0 -> {
            // When croppedBitmap is null the let block is skipped, so sourceBitmap becomes null.
            try {
                // Wide-gamut bitmaps are converted so later steps can handle them
                CropActivity.sourceBitmap = ((host as CropActivity).mBinding.cropView as CropImageView).croppedBitmap?.let { cropped ->
                    if (cropped.config == Bitmap.Config.RGBA_F16) {
                        // copy with true makes a new, mutable ARGB_8888 bitmap and leaves the F16
                        // bitmap unchanged.
                        cropped.copy(Bitmap.Config.ARGB_8888, true)
                    } else {
                        cropped
                    }
                }
            } catch (e: OutOfMemoryError) {
                // On out-of-memory sourceBitmap is cleared, so no bitmap from an earlier crop
                // remains.
                CropActivity.sourceBitmap = null
                e.printStackTrace()
            }
            // NoCropFilterTask reads the crop back from the static CropActivity.sourceBitmap, not
            // from this return value.
            null
        }

        1 -> {
            try {
                val activity = host as BatchEditActivity
                activity.filterBlender = d2_2(activity)
            } catch (e: Exception) {
                // If the constructor throws, the assignment never happens, so filterBlender keeps
                // its previous value.
                e.printStackTrace()
            }
            null
        }

        2 -> {
            try {
                val activity = host as GridCropActivity
                activity.recyclerHelper = d2_2(activity)
            } catch (e: Exception) {
                // If the constructor throws, recyclerHelper keeps its previous value.
                e.printStackTrace()
            }
            null
        }

        else -> {
            // This branch handles type 3 and every type outside 0 to 2, so all of them need a
            // PanoramaPreviewActivity host.
            val activity = host as PanoramaPreviewActivity
            try {
                val req: FutureTarget<Bitmap> = Glide.with(activity).asBitmap()
                    .load(activity.largeImagePath)
                    .submit()
                // get() blocks until Glide has decoded the image. If loading fails it throws, and
                // the catch below leaves bitmaps without any new tiles.
                val largeBmp: Bitmap = req.get()!!
                val rows = activity.rows
                val columns = activity.columns
                // Integer division drops the remainder. For example, a 1000 by 300 image with 3
                // columns and 1 row gives 333 by 300 tiles, and the last pixel column is never
                // used. A rows or columns value of 0 makes this throw ArithmeticException, which
                // the catch swallows.
                val partWidth = largeBmp.width / columns
                val partHeight = largeBmp.height / rows
                // Splits the panorama into a grid of equally sized tiles
                for (row in 0 until rows) {
                    for (col in 0 until columns) {
                        // Tiles are added row by row, left to right, so the tile at index row *
                        // columns + col comes from that grid cell. The list is only appended to
                        // here, never cleared.
                        activity.bitmaps.add(
                            Bitmap.createBitmap(
                                largeBmp,
                                col * partWidth,
                                row * partHeight,
                                partWidth,
                                partHeight,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    override fun onPostExecute(result: Any?) {
        when (type) {
            0 -> {
                val activity = host as CropActivity
                // openNoCropActivity runs in a coroutine launched from the activity on the main
                // dispatcher.
                activity.launch(Dispatchers.Main) {
                    activity.openNoCropActivity()
                }
            }

            // Type 3 posts DeferredUiAction kind 2 on the view bound as K with a 15 ms delay, so
            // it runs after all the tiles have been added.
            3 -> {
                val activity = host as PanoramaPreviewActivity
                (activity.binding.K as ConstraintLayout).postDelayed(DeferredUiAction(activity, 2), 15L)
            }
        }
    }
}
