// Stand-in for Jetpack Compose foundation layouts (plain: children are composed in order).
package androidx.compose.foundation.layout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PaddingValues(val all: Float = 0f)

/**
 * Padding and fillMaxSize return the modifier unchanged, unlike Compose, where they add padding
 * and a full-size constraint.
 */
fun Modifier.padding(values: PaddingValues): Modifier = this
fun Modifier.fillMaxSize(): Modifier = this

interface BoxScope {
    /** align(modifier, alignment). */
    fun b(modifier: Modifier, alignment: Alignment): Modifier = modifier
}
interface ColumnScope : BoxScope
interface RowScope : BoxScope

typealias k_2 = BoxScope

private object Scope : ColumnScope, RowScope

fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment? = null, content: BoxScope.() -> Unit = {}) =
    currentComposer.emit(modifier, null) { Scope.content() }

fun Column(modifier: Modifier = Modifier, content: ColumnScope.() -> Unit) =
    currentComposer.emit(modifier, null) { Scope.content() }

fun Row(modifier: Modifier = Modifier, content: RowScope.() -> Unit) =
    currentComposer.emit(modifier, null) { Scope.content() }

/** Size modifiers under their obfuscated name. */
object l0_2 {
    @JvmField val a: Modifier = Modifier
    @JvmStatic fun a(modifier: Modifier, width: Int, mask: Int): Modifier = modifier
}

/** padding(dp) under its obfuscated name. */
object m_2 {
    @JvmStatic fun h(modifier: Modifier, dp: Int): Modifier = modifier
}
