// Stand-in for Glide's engine types: the stand-in keeps no cache, so every strategy loads afresh.
package com.bumptech.glide.load.engine

class DiskCacheStrategy private constructor(val name: String) {
    companion object {
        @JvmField val ALL = DiskCacheStrategy("ALL")
        @JvmField val NONE = DiskCacheStrategy("NONE")
        @JvmField val DATA = DiskCacheStrategy("DATA")
        @JvmField val RESOURCE = DiskCacheStrategy("RESOURCE")
        @JvmField val AUTOMATIC = DiskCacheStrategy("AUTOMATIC")
        @JvmField val b = NONE
        @JvmField val c = ALL
    }
}

class GlideException(message: String?, cause: Throwable? = null) : Exception(message, cause)
