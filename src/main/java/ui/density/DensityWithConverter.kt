/*
 * A Density whose sp and dp conversions go through a supplied converter, not through
 * multiplication by fontScale. Equality, hashing and toString cover density, fontScale and the
 * converter, in the way a data class would.
 */
package ui.density

import com.google.android.gms.internal.play_billing.s_2
import fontscale.SpDpConverter

class DensityWithConverter(
    density: Float,
    fontScale: Float,
    val converter: SpDpConverter
) : Density {
    override val density: Float = density
    override val fontScale: Float = fontScale

    /**
     * The dp value is mapped by the converter, and fontScale is not applied.
     */
    override fun Dp.toSp(): TextUnit {
        // 4294967296L is the packed Sp unit type
        return s_2.x(
            4294967296L,
            converter.dpToSp(this.value)
        )
    }

    override fun TextUnit.toPx(): Float {
        // Em or unspecified units fail this check with IllegalStateException.
        check(type == TextUnitType.Sp) {
            "Only Sp can convert to Px"
        }

        // If the converter maps 16 sp to 20 dp and density is 2, the result is 40 px.
        return converter.spToDp(value) * density
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo treats NaN as equal to itself and keeps -0.0 distinct from 0.0, which matches
        // Float.hashCode, so equal objects hash alike.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        buildString {
            append("DensityWithConverter(density=")
            append(density)
            append(", fontScale=")
            append(fontScale)
            append(", converter=")
            append(converter)
            append(")")
        }
}
