// Stand-in for Glide's RequestOptions (real and obfuscated member names); only the size and the
// transformations change the loaded bitmap.
package com.bumptech.glide.request

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

open class RequestOptions {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var transformations: MutableList<BitmapTransformation> = ArrayList()
    @JvmField var format: DecodeFormat = DecodeFormat.PREFER_ARGB_8888
    @JvmField var placeholderId = 0
    @JvmField var placeholderDrawable: Drawable? = null
    @JvmField var errorId = 0
    @JvmField var errorDrawable: Drawable? = null

    fun override(width: Int, height: Int): RequestOptions = apply { this.width = width; this.height = height }
    fun override(size: Int): RequestOptions = override(size, size)
    fun centerCrop(): RequestOptions = transform(CenterCrop())
    /**
     * Appends to the earlier list, so each call adds one more step; in Glide a later transform
     * replaces the one set before.
     */
    fun transform(vararg transformations: BitmapTransformation): RequestOptions = apply { this.transformations.addAll(transformations) }
    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestOptions = this
    fun skipMemoryCache(skip: Boolean): RequestOptions = this
    fun dontAnimate(): RequestOptions = this
    /**
     * Keeps the transformation list as it is, unlike Glide, where dontTransform drops the
     * transformations set before.
     */
    fun dontTransform(): RequestOptions = this
    fun format(format: DecodeFormat): RequestOptions = apply { this.format = format }
    fun placeholder(resId: Int): RequestOptions = apply { placeholderId = resId }
    fun placeholder(drawable: Drawable?): RequestOptions = apply { placeholderDrawable = drawable }
    fun error(resId: Int): RequestOptions = apply { errorId = resId }
    fun error(drawable: Drawable?): RequestOptions = apply { errorDrawable = drawable }

    /** Obfuscated names seen at the call sites. */
    fun d(strategy: DiskCacheStrategy): RequestOptions = diskCacheStrategy(strategy)
    fun j(format: DecodeFormat): RequestOptions = format(format)
    fun n(width: Int, height: Int): RequestOptions = override(width, height)
    fun v(): RequestOptions = this
    fun e(): RequestOptions = this
    fun f(): RequestOptions = this
    fun z(strategy: Any?, transformation: BitmapTransformation): RequestOptions = transform(transformation)
    fun t(option: Any?, value: Any?): RequestOptions = this

    /** Copies the settings of [other] onto this one. */
    fun merge(other: RequestOptions): RequestOptions = apply {
        if (other.width != 0 || other.height != 0) { width = other.width; height = other.height }
        transformations.addAll(other.transformations)
        format = other.format
        if (other.placeholderId != 0) placeholderId = other.placeholderId
        other.placeholderDrawable?.let { placeholderDrawable = it }
        if (other.errorId != 0) errorId = other.errorId
        other.errorDrawable?.let { errorDrawable = it }
    }
}
