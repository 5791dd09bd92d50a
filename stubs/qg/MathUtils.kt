// Stand-in for kotlin.math roundToInt under obfuscated names (qg = kotlin.math).
package qg

import kotlin.math.roundToInt

object MathUtils {
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()
}

object a_2 {
    @JvmStatic fun o(value: Float): Int = value.roundToInt()
    @JvmStatic fun o(value: Double): Int = value.roundToInt()
}
