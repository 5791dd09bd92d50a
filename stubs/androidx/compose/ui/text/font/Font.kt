// Stand-in for Jetpack Compose UI fonts.
package androidx.compose.ui.text.font

class Font(val resId: Int)

/** FontFamily. */
class o_2(val fonts: List<Font>)

object b0_2 {
    @JvmStatic fun a(resId: Int): Font = Font(resId)
    @JvmStatic fun b(font: Font): o_2 = o_2(listOf(font))
}
