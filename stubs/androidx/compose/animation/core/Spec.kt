// Stand-in for Jetpack Compose animation specs (plain: no animation runs).
package androidx.compose.animation.core

class AnimationSpec<T>(val durationMillis: Int)

fun <T> tween(durationMillis: Int = 300): AnimationSpec<T> = AnimationSpec(durationMillis)
fun <T> spring(): AnimationSpec<T> = AnimationSpec(0)

/** A page-scroll receiver under its obfuscated name: l(position, positionOffset). */
open class l1_2 {
    open fun l(position: Int, positionOffset: Float) {}
}
