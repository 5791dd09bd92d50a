// Stand-in for Jetpack Compose geometry Rect under its obfuscated name.
package d0

typealias c_2 = androidx.compose.ui.geometry.Rect
