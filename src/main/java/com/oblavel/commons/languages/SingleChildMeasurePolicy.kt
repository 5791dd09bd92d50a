/*
 * Measures the first child with the parent's constraints and reports a layout of exactly the
 * child's size, placing the child through ChildPlacementLambda variant 0.
 */
package com.oblavel.commons.languages

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

public object SingleChildMeasurePolicy : MeasurePolicy {
    public override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first() throws NoSuchElementException if the node has no children. Any children after
        // the first are never measured, and no alignment lines are reported.
        val originalMeasurable = measurables.first(); val placeable = originalMeasurable.measure(constraints); val width = placeable.width; val height = placeable.height; return layout(width, height, emptyMap(), ChildPlacementLambda(placeable, 0))
    }
}
