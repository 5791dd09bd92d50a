// Stand-in for Jetpack Compose UI geometry.
package androidx.compose.ui.geometry

data class Offset(val x: Float, val y: Float) {
    companion object { val Zero = Offset(0f, 0f) }
}

/**
 * Lacks Compose's Size.Zero and Size.Unspecified constants.
 */
data class Size(val width: Float, val height: Float)

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    val size: Size get() = Size(width, height)
}
