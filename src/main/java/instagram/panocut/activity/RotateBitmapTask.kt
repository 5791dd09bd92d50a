/*
 * Rotates GridCropActivity's panorama bitmap and its displayed crop-view bitmap by a quarter turn
 * in the background, behind a progress dialog. It then installs the rotated display bitmap and
 * rescales the crop view's percent sizes. panoramaBitmap is replaced inside doInBackground, while
 * the rotated display copy comes back as the result.
 */
package instagram.panocut.activity

import instagram.garneno.activity.GridCropDeferredAction


import instagram.garneno.activity.LayoutPassListener
import android.graphics.Bitmap
import android.graphics.Matrix

import instagram.panocut.base.CoroutineAsyncTask

/**
 * Rotates off the UI thread. Clockwise uses 90° here.
 */
class RotateBitmapTask(
    private val activity: GridCropActivity,
    private val clockwise: Boolean
) : CoroutineAsyncTask<Void, Void, Bitmap?>() {

    override fun onPreExecute() {
        with(activity) {
            showProgressDialog(this)
        }
    }

    override fun doInBackground(vararg params: Void): Bitmap? {
        return try {
            with(activity) {
                // A null panoramaBitmap stays null; otherwise it is replaced by a rotated copy, so
                // a 4000×1000 bitmap becomes 1000×4000.
                val source = panoramaBitmap
                val angle = if (clockwise) 90f else -90f
                panoramaBitmap = source?.let {
                    val w = it.width
                    val h = it.height
                    val matrix = Matrix().apply { postRotate(angle) }
                    Bitmap.createBitmap(it, 0, 0, w, h, matrix, true)
                }
                // The rotated crop-view bitmap is the task result; the view itself changes only in
                // onPostExecute, on the UI thread.
                val displayed = binding.cropView.bitmap
                val displayAngle = if (clockwise) 90f else -90f
                displayed?.let {
                    val w = it.width
                    val h = it.height
                    val matrix = Matrix().apply { postRotate(displayAngle) }
                    Bitmap.createBitmap(it, 0, 0, w, h, matrix, true)
                }
            }
        } catch (e: OutOfMemoryError) {
            // Running out of memory on either copy gives a null result, which onPostExecute
            // handles with GridCropDeferredAction code 3.
            e.printStackTrace()
            null
        }
    }

    override fun onPostExecute(result: Bitmap?) {
        with(activity) {
            if (result != null) {
                croppedBitmap = result
                with(binding.cropView) {
                    val panoBitmap = panoramaBitmap!!
                    // The longer side of panoramaBitmap maps to 1.0, so a bitmap 1000 wide and
                    // 4000 high gives percentWidth 0.25 and percentHeight 1.0. panoramaBitmap must
                    // be non-null here.
                    if (panoBitmap.height > panoBitmap.width) {
                        percentWidth = panoramaBitmap!!.width.toFloat() / panoramaBitmap!!.height.toFloat()
                        percentHeight = 1.0f
                    } else {
                        percentWidth = 1.0f
                        percentHeight = panoramaBitmap!!.height.toFloat() / panoramaBitmap!!.width.toFloat()
                    }
                }
                binding.cropView.bitmap = result
                val view = binding.cropView
                val viewTreeObserver = view.viewTreeObserver
                // The listener is attached after the bitmap is set, so it fires on the layout pass
                // that follows.
                viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutPassListener(view, viewTreeObserver, this, 2)
                )
            } else {
                runOnUiThread(GridCropDeferredAction(this, 3))
            }
        }
    }
}
