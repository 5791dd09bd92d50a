// Stand-in for Material Components MaterialShapeDrawable's elevation part under the renamed name the code uses.
package shape

import android.graphics.drawable.GradientDrawable

open class ElevationDrawable : GradientDrawable() {
    /** The elevation overlay: enabled when the theme asks for it. */
    class Overlay(@JvmField val isEnabled: Boolean)

    /** The drawable's shape state: its overlay and the summed elevation of the parents. */
    class State {
        @JvmField var overlay: Overlay? = null
        @JvmField var parentElevation: Float = 0f
    }

    @JvmField val drawableState = State()

    /** Redraws with the new parent elevation. */
    fun update() = invalidateSelf()
}
