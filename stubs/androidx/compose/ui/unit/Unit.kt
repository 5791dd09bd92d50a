// Stand-in for Jetpack Compose UI units.
package androidx.compose.ui.unit

data class IntSize(val width: Int, val height: Int)

data class IntOffset(val x: Int, val y: Int)

data class Constraints(val maxWidth: Int = Int.MAX_VALUE, val maxHeight: Int = Int.MAX_VALUE)

enum class LayoutDirection { Ltr, Rtl }
