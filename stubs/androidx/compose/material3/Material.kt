// Stand-in for Jetpack Compose Material 3 (plain: elements are recorded, clicks kept).
package androidx.compose.material3

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

fun Surface(modifier: Modifier = Modifier, content: () -> Unit) = currentComposer.emit(modifier, null, content)

/**
 * color is dropped, unlike Material 3; only the modifier and the text are recorded.
 */
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Black) = currentComposer.emit(modifier, text)

fun Icon(painter: Any?, contentDescription: String?, modifier: Modifier = Modifier) = currentComposer.emit(modifier, contentDescription)

fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: () -> Unit) =
    currentComposer.emit(modifier.clickable(enabled, onClick), null, content)

/** IconButton as the compiled code calls it (onClick, modifier, enabled, colors, interactionSource, content). */
fun IconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
               content: Any, composer: Composer, changed: Int, defaults: Int) =
    IconButton(onClick, modifier ?: Modifier, (defaults and 4) != 0 || enabled) { invokeComposable(content, composer, 0) }

/** ripple(). */
object v_2 {
    @JvmStatic fun b(): Any = Any()
}
