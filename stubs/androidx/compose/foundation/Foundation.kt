// Stand-in for Jetpack Compose foundation (plain: elements are recorded with their modifiers; clicks are kept).
package androidx.compose.foundation

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.with

/** A click lambda kept on a modifier. */
class ClickElement(val enabled: Boolean, val onClick: () -> Unit)

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = with(ClickElement(enabled, onClick))
fun Modifier.background(color: Color): Modifier = this

fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = currentComposer.emit(modifier.with(onDraw), null)

/** clickable and background under their obfuscated names. */
object g {
    @JvmStatic fun f(modifier: Modifier, interactionSource: Any?, indication: Any?, enabled: Boolean, role: Any?,
                     onClick: () -> Unit, mask: Int): Modifier = modifier.clickable(enabled || (mask and 4) != 0, onClick)
    @JvmStatic fun d(modifier: Modifier, color: Long, shape: Any?): Modifier = modifier
}
