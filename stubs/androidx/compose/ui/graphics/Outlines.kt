// Stand-in for Jetpack Compose UI outline drawing.
package androidx.compose.ui.graphics

import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.drawOutline(outline: Outline, color: Color, blendMode: BlendMode = BlendMode.SrcOver) {}
