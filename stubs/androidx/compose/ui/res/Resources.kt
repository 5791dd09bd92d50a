// Stand-in for Jetpack Compose UI resource access.
package androidx.compose.ui.res

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color

fun colorResource(id: Int): Color = Color(ComposerImpl.current!!.context.getColor(id))

/** painterResource: the drawable id stands for its painter. */
fun painterResource(id: Int): Any = id
