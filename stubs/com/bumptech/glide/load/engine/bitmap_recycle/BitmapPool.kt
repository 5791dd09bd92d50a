// Stand-in for Glide's BitmapPool: hands out new bitmaps.
package com.bumptech.glide.load.engine.bitmap_recycle

import android.graphics.Bitmap

open class BitmapPool {
    open fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap =
        Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
}
