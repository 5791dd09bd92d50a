// Stand-in for Coil's size types (Dimension.Undefined, Dimension.Pixels, SizeResolver) under the names the code uses.
package size

import com.google.common.util.concurrent.c_2

/** The undefined dimension. */
class DefaultCache private constructor() : c_2() {
    companion object {
        @JvmField val instance = DefaultCache()
    }
}

/** A dimension in pixels. */
class LruSizeCache(@JvmField val px: Int) : c_2()

/** Resolves the size to load at. */
interface CacheFactory {
    suspend fun create(): Any
}
