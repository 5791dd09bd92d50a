// Stand-in for Glide's targets.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

interface Target<R> {
    fun onLoadStarted(placeholder: Drawable?) {}
    fun onLoadFailed(errorDrawable: Drawable?) {}
    fun onResourceReady(resource: R, transition: Transition<in R>?)
    fun onLoadCleared(placeholder: Drawable?)

    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
    }
}

/**
 * Takes any size; Glide's CustomTarget throws on a size neither positive nor SIZE_ORIGINAL.
 */
abstract class CustomTarget<T> @JvmOverloads constructor(val width: Int = Target.SIZE_ORIGINAL, val height: Int = Target.SIZE_ORIGINAL) : Target<T>
