/*
 * Sizes a cache from the current display: one LruSizeCache built from the larger screen dimension
 * serves as both width and height. Equality and hashing use only the Context.
 */
package size

import android.content.Context
import kotlin.math.max

class WindowSizeFactory(val context: Context) : CacheFactory {
    override suspend fun create(): CacheSize {
        val displayMetrics = context.resources.displayMetrics
        val maxWidthHeight = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val counted = LruSizeCache(maxWidthHeight)
        return CacheSize(counted, counted)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is WindowSizeFactory
                && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
