// Stand-in for Jetpack Compose UI units (Density, Dp, TextUnit) under the package the code names.
package ui.density

data class Dp(val value: Float)

data class TextUnitType(val type: Long) {
    companion object {
        val Sp = TextUnitType(0x1_0000_0000L)
    }
}

/** A value with its unit type. */
data class TextUnit(val type: TextUnitType, val value: Float)

interface Density {
    val density: Float
    val fontScale: Float
    fun Dp.toSp(): TextUnit
    fun TextUnit.toPx(): Float
}
