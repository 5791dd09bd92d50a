// Stand-in for Jetpack Compose UI layout (measure policies; plain: no layout pass runs them).
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

abstract class Placeable {
    abstract val width: Int
    abstract val height: Int

    abstract class PlacementScope {
        companion object {
            /** place(placeable, x, y). */
            @JvmStatic fun d(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {}
        }
    }
}

interface Measurable { fun measure(constraints: Constraints): Placeable }
interface MeasureResult { val width: Int; val height: Int }

interface MeasureScope {
    /**
     * placementBlock is never run, unlike Compose, which runs it in the placement pass.
     */
    fun layout(width: Int, height: Int, alignmentLines: Map<Any, Int> = emptyMap(),
               placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult =
        object : MeasureResult { override val width = width; override val height = height }
}

fun interface MeasurePolicy {
    fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult
}
