/*
 * Loads a bitmap for one of three targets chosen by kind and applies it to the owner activity.
 * Kinds 0 and 1 build a collage background for Edit1Activity, from a colour string or a pattern
 * drawable at index. The bitmap is rotated by the activity's four-step cycle and set on
 * collageView. Any other kind filters the panorama of a GridCropActivity with the grid item at
 * index and shows the result in the crop view. doInBackground returns the bitmap or null, and
 * onPostExecute casts its result back to Bitmap, so owner must be the activity type that kind
 * expects or the casts throw.
 */
package instagram.garneno.collage.activities

import instagram.panocut.collage.activities.Edit1Activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import instagram.panocut.activity.GridCropActivity
import instagram.garneno.base.BaseActivity
import com.oblavel.commons.base.CoroutineAsyncTask
import instagram.panocut.model.FilterItem
import instagram.panocut.model.PatternItem

class ImageLoadTask(val index: Int, val kind: Int, val owner: BaseActivity) : CoroutineAsyncTask() {
    override fun onPreExecute() {
        when (kind) {
            // Kind 1 resets seekBarC0 before loading, while kind 0 resets it only after a
            // successful load, in onPostExecute.
            1 -> {
                (owner as Edit1Activity).binding.seekBarC0.progress = 0
            }
            else -> Unit
        }
    }

    override fun onPostExecute(result: Any?) {
        when (kind) {
            // A null result skips the whole block, so hideLoader is not called when the load
            // failed.
            0 -> {
                (result as Bitmap?)?.let { bitmap ->
                    val activity1 = owner as Edit1Activity
                    try {
                        activity1.binding.collageView.setBackground(bitmap)
                        activity1.binding.seekBarC0.progress = 0

                        activity1.hideLoader()
                    } catch (it: Exception) {
                        it.printStackTrace()
                    }
                }
            }
            1 -> {
                (result as Bitmap?)?.let { bitmap ->
                    val activity2 = owner as Edit1Activity
                    try {
                        activity2.binding.collageView.setBackground(bitmap)
                        activity2.hideLoader()
                    } catch (it: Exception) {
                        it.printStackTrace()
                    }
                }
            }
            else -> {
                val bitmap = result as Bitmap?
                // Memory is reclaimed whether or not the bitmap could be applied
                try {
                    if (bitmap != null) {
                        try {
                            val activity3 = owner as GridCropActivity
                            // The cropped bitmap and the crop view share the same Bitmap object.
                            activity3.croppedBitmap = bitmap
                            activity3.binding.cropView.bitmap = bitmap
                        } catch (it: Exception) {
                            it.printStackTrace()
                        }
                    }
                } finally {
                    System.gc()
                }
            }
        }
    }

    override fun doInBackground(vararg params: Any?) : Any? {
        val result = when (kind) {
            0 -> {
                val activity = owner as Edit1Activity
                try {
                    // Turns the colour string at index in filterAdapter's items into a bitmap,
                    // loads it through the Glide chain and waits on get(); items must hold a
                    // String at index or the cast throws.
                    val loaded = com.bumptech.glide.b_2.e(activity).g()
                        .L(Edit1Activity.createColorBitmap((activity.filterAdapter!!.items as ArrayList<*>)[index] as String))
                        .a(x5.g().d(h5.j.c)).a(x5.g().d(h5.j.c).v().e().n(100, 100))
                        .M().get()
                    // The unrotated result is stored first, so step 0 and any step outside 0–3
                    // return it unchanged.
                    activity.backgroundBitmap = loaded

                    // Each load advances the rotation step: 0°, 90°, 180°, 270°, then back to 0°
                    when (activity.selectedFilterIndex) {
                        // selectedFilterIndex is shared with kind 1. At 2, for example, this load
                        // returns a 180° copy and leaves the counter at 3; a value outside 0–3 is
                        // left as it is.
                        0 -> {
                            activity.selectedFilterIndex++
                        }
                        1 -> {
                            activity.selectedFilterIndex++
                            val matrix = Matrix().apply { postRotate(90f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                        2 -> {
                            activity.selectedFilterIndex++
                            val matrix = Matrix().apply { postRotate(180f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                        3 -> {
                            activity.selectedFilterIndex = 0
                            val matrix = Matrix().apply { postRotate(270f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                    }
                    
                    activity.backgroundBitmap
                } catch (it: Exception) {
                    // Any failure, including a missing filterAdapter, yields null, which
                    // onPostExecute ignores.
                    it.printStackTrace()
                    null
                }
            }
            1 -> {
                val activity = owner as Edit1Activity
                try {
                    // Loads the pattern drawable at index; a missing adapter or item passes null
                    // to the chain rather than failing at this point.
                    val loaded = com.bumptech.glide.b_2.e(activity).g()
                        .K((activity.patternAdapter?.items?.get(index) as PatternItem?)?.drawable)
                        .a(x5.g().d(h5.j.c).v().e()).M().get()
                    activity.backgroundBitmap = loaded

                    // Uses the same rotation cycle as kind 0 on the same counter, so alternating
                    // colours and patterns continues one cycle.
                    when (activity.selectedFilterIndex) {
                        0 -> {
                            activity.selectedFilterIndex++
                        }
                        1 -> {
                            activity.selectedFilterIndex++
                            val matrix = Matrix().apply { postRotate(90f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                        2 -> {
                            activity.selectedFilterIndex++
                            val matrix = Matrix().apply { postRotate(180f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                        3 -> {
                            activity.selectedFilterIndex = 0
                            val matrix = Matrix().apply { postRotate(270f) }
                            activity.backgroundBitmap = Bitmap.createBitmap(loaded!!, 0, 0, loaded.width, loaded.height, matrix, true)
                        }
                    }
                    
                    activity.backgroundBitmap
                } catch (it: Exception) {
                    it.printStackTrace()
                    null
                }
            }
            else -> {
                val activity = owner as GridCropActivity
                try {
                    val bitmap = activity.panoramaBitmap

                    // A missing panorama gives null, and index 0 returns the panorama itself,
                    // unfiltered. Any other index decodes that FilterItem's drawable and combines
                    // it with the panorama through recyclerHelper.
                    if (bitmap == null) null
                    else if (index == 0) bitmap
                    else {
                        val bitmap2 = BitmapFactory.decodeResource(activity.resources, (activity.gridItems[index] as FilterItem).drawable)
                        val gridAdapter = activity.recyclerHelper
                        if (gridAdapter != null) {
                            val filtered = gridAdapter.b(activity.panoramaBitmap!!, bitmap2!!)
                            // The decoded drawable is recycled once combined; without
                            // recyclerHelper the panorama is returned unfiltered.
                            bitmap2.recycle()
                            filtered
                        } else activity.panoramaBitmap
                    }
                } catch (it: Exception) {
                    // Exceptions, such as a gridItems entry that is not a FilterItem, give null.
                    it.printStackTrace()
                    null
                }
            }
        }

        return result
    }

    private fun idle() {
        
    }
}
