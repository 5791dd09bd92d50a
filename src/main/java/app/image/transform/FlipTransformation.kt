/*
 * This Glide transformation mirrors a bitmap horizontally, vertically or both, and returns a
 * bitmap of the source's own size, ignoring outWidth and outHeight.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class FlipTransformation(private val flipHorizontal: Boolean, private val flipVertical: Boolean) : BitmapTransformation() {
    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply {
            // A scale of -1 about the center maps x to width - x, so the mirrored image stays
            // within the same bounds.
            postScale(
                if (flipHorizontal) -1f else 1f,
                if (flipVertical) -1f else 1f,
                toTransform.width/2f,
                toTransform.height/2f)
        }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both flags go into the cache key, for example "flip-true-false", so Glide keeps
        // differently flipped results apart.
        messageDigest.update(("flip-${flipHorizontal}-$flipVertical").toByteArray(Key.CHARSET))
    }
}
