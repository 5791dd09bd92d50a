/*
 * Reads items[index], so a bad index throws, then always returns null as the key.
 */
package com.oblavel.cropper

import com.oblavel.cropper.model.AspectRatioItem

class AspectRatioItemKey(private val items: List<AspectRatioItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
