/*
 * Places one measured child at a zero horizontal offset and a top edge of 0, with the offset
 * worked out in one of two ways chosen by variant.
 */
package com.oblavel.commons.languages

import android.content.res.Resources
import androidx.compose.ui.layout.Placeable
import dimens.DimensionUtils

public class ChildPlacementLambda(
    public val placeable: Placeable,
    private val variant: Int
) : (Placeable.PlacementScope) -> Unit {
    public override operator fun invoke(value: Placeable.PlacementScope) {
        // Variant 0 converts through DimensionUtils. Any other value multiplies zero by the system
        // density, so x is 0 in that branch.
        when (variant) {
            0 -> {
                val x = DimensionUtils.dpToPx(0f).toInt()
                Placeable.PlacementScope.d(value, placeable, x, 0)
            }
            else -> {
                val x = (0.0f * Resources.getSystem().displayMetrics.density).toInt()
                Placeable.PlacementScope.d(value, placeable, x, 0)
            }
        }
    }
}
