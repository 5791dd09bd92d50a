// Stand-in for Jetpack Compose UI DrawScope under its obfuscated names (plain: nothing is drawn).
package e0

import androidx.compose.ui.graphics.e0_2

interface e_2 {
    /** drawPath(path, color, alpha, style, colorFilter, blendMode). */
    fun e(path: e0_2, color: Long, alpha: Float, style: Any?, colorFilter: Any?, blendMode: Int) {}
}

/** Draw styles: b is Fill. */
object g {
    @JvmField val b: Any = Any()
}
