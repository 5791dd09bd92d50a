// Stand-in for a name R8 gave two library classes: the Material SnackbarManager (getInstance, lock, isActive)
// and the AndroidX emoji2 MetadataRepo (built from the typeface and its metadata).
package registry

import android.graphics.Typeface

class Registry() {
    @JvmField var typeface: Typeface? = null
    @JvmField var metadata: Any? = null

    constructor(typeface: Typeface?, metadata: Any?) : this() {
        this.typeface = typeface
        this.metadata = metadata
    }

    /** The manager's lock. */
    @JvmField val lock = Any()

    /** Whether the snackbar known by this handle is the one on screen; the stand-in shows none. */
    fun isActive(callback: Any?): Boolean = false

    companion object {
        private val manager = Registry()

        @JvmStatic
        fun getInstance(): Registry = manager
    }
}

/** Glide's encoder registry entry (data type and its encoder) under the renamed name the code uses. */
class ConverterEntry(@JvmField val type: Class<*>, @JvmField val encoder: codec.ResourceEncoder)
