// Stand-in for Jetpack Compose foundation RoundedCornerShape constants under the obfuscated name v.g.
package v

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object g {
    @JvmField val a: Shape = RectangleShape
}
