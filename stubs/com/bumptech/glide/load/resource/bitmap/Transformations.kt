// Stand-in for Glide's bitmap transformations: CenterCrop scales and crops to the asked size.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

abstract class BitmapTransformation {
    abstract fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
    /**
     * Empty here, and CenterCrop does not override it, so these transformations add nothing to a
     * cache key digest; in Glide each transformation writes its own id into the digest.
     */
    open fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}

open class CenterCrop : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (outWidth <= 0 || outHeight <= 0 || (toTransform.width == outWidth && toTransform.height == outHeight)) return toTransform
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((outWidth - toTransform.width * scale) / 2f, (outHeight - toTransform.height * scale) / 2f)
        }
        val result = pool.get(outWidth, outHeight, toTransform.config)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}

/** Scales down (never up) to fit inside the asked size. */
open class CenterInside : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (outWidth <= 0 || outHeight <= 0) return toTransform
        val scale = minOf(1f, minOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height))
        if (scale >= 1f) return toTransform
        return Bitmap.createScaledBitmap(toTransform, maxOf(1, (toTransform.width * scale).toInt()), maxOf(1, (toTransform.height * scale).toInt()), true)
    }
}
