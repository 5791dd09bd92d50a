// Stand-in for Glide's DrawableTransitionOptions (the stand-in never animates).
package com.bumptech.glide.load.resource.drawable

open class DrawableTransitionOptions {
    @JvmField var c: Any? = null

    companion object {
        @JvmStatic
        fun with(factory: Any?): DrawableTransitionOptions = DrawableTransitionOptions().also { it.c = factory }
    }
}
