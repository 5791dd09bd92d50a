/*
 * Pairs a width and a height of the same type; DEFAULT uses DefaultCache.instance for both.
 */
package size

import com.google.common.util.concurrent.c_2

data class CacheSize(val width: c_2, val height: c_2) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val DEFAULT = CacheSize(DefaultCache.instance, DefaultCache.instance)
    }

}
