/*
 * Decodes the image at a path synchronously through Glide and caps its longer edge at a limit
 * chosen from screen width, free memory and foreground state. It applies a FlipTransformation
 * during the load only when a flip is requested, and converts half-float results to ARGB_8888.
 * Because submit().get() blocks until decoding finishes, the caller's thread waits for the whole
 * load. It returns null when the image size cannot be read or any step throws.
 */
package instagram.panocut.activity

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import instagram.garneno.base.MyApplication
import app.image.transform.FlipTransformation

internal fun BatchEditActivity.loadBitmapWithGlide(
    context: Context,
    imagePath: String,
    isFlipHSave: Boolean,
    isFlipVSave: Boolean
): Bitmap? {
    return try {
        // bounds holds width then height; without it no scale can be computed, so the load is
        // abandoned.
        val bounds = getImageSize(context, imagePath) ?: return null
        val bw = bounds.first
        val bh = bounds.second
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // availMem is in bytes; dividing by 1024*1024 gives whole megabytes.
        val availableMB = mi.availMem / (1024 * 1024)
        val metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(metrics)
        // Largest decode edge, allowed to grow on wide screens with enough free memory
        val threshold = when {
            metrics.widthPixels > 720 && availableMB > 700 -> 4000
            // This applies only when the wide-screen, high-memory case failed.
            MyApplication.Companion.instance2?.isAppInForeground == true -> 3000
            else -> 2000
        }
        val scale = threshold.toFloat() / maxOf(bw, bh)
        // For a 6000x4000 image with a limit of 4000, scale is about 0.667, giving 4000x2666.
        // Images already within the limit keep their size, because a scale of 1 or more is never
        // applied.
        val (newW, newH) = if (scale < 1f) (bw * scale).toInt() to (bh * scale).toInt() else bw to bh
        val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        var bitmap = if (!isFlipHSave && !isFlipVSave) {
            Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .diskCacheStrategy(diskCacheStrategy)
                .override(newW, newH)
                .submit()
                .get()
        } else {
            Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .diskCacheStrategy(diskCacheStrategy)
                .override(newW, newH)
                .transform(
                    FlipTransformation(isFlipHSave, isFlipVSave)
                )
                .submit()
                .get()
        }
        // A half-float bitmap is replaced by a mutable ARGB_8888 copy, so callers always get 8-bit
        // channels from this path.
        if (bitmap?.config == Bitmap.Config.RGBA_F16) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }

        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
