/*
 * Sizes a layout to its first child, which is measured with the parent's constraints; other
 * children are never measured, and first() throws if there are none.
 */
package com.oblavel.cropper

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.oblavel.commons.languages.ChildPlacementLambda

object FitToParentMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val placeable = measurables.first().measure(constraints)

        return layout(
            placeable.width,
            placeable.height,
            placementBlock = ChildPlacementLambda(placeable, 1)
        )
    }
}
