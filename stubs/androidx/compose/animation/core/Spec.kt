// Stand-in for Jetpack Compose animation specs (plain: no animation runs).
package androidx.compose.animation.core

class AnimationSpec<T>(val durationMillis: Int)

fun <T> tween(durationMillis: Int = 300): AnimationSpec<T> = AnimationSpec(durationMillis)
fun <T> spring(): AnimationSpec<T> = AnimationSpec(0)

/** A merged holder under its obfuscated name: a page-scroll receiver (l(position, positionOffset)) and an array slice (y = array, c = offset, x = limit). */
open class l1_2() {
    @JvmField var y: Any? = null
    @JvmField var c: Int = 0
    @JvmField var x: Int = 0

    constructor(array: Any?, offset: Int, limit: Int) : this() {
        y = array; c = offset; x = limit
    }

    open fun l(position: Int, positionOffset: Float) {}
}

/** A merged scheduler owner under its obfuscated name: G is its component, f(a, b, time) runs it (plain). */
open class i1_2 {
    @JvmField var G: Any? = null
    open fun f(a: Boolean, b: Boolean, elapsedRealtime: Long) {}
}

/** FloatDecayAnimationSpec under its obfuscated name: b() = absVelocityThreshold, k(time, velocity) = getVelocityFromNanos. */
interface x_2 {
    fun b(): Float
    fun k(playTimeNanos: Long, initialVelocity: Float): Float
}

/** AnimationVector under its obfuscated name: a(i) = get, b() = size, c() = newVector, e(i, v) = set. */
abstract class l_2 {
    abstract fun a(index: Int): Float
    abstract fun b(): Int
    abstract fun c(): l_2
    abstract fun e(index: Int, value: Float)
}
