// Stand-in for Jetpack Compose UI clip under its obfuscated name.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun a(modifier: Modifier, shape: Any?): Modifier = modifier
}
