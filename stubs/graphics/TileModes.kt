// Stand-in for the rounded-image library's default tile mode (renamed package).
package graphics

import android.graphics.Shader

object TileModes {
    @JvmField val DEFAULT: Shader.TileMode = Shader.TileMode.CLAMP
}
