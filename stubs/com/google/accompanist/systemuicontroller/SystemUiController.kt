// Stand-in for Accompanist system UI controller (rememberSystemUiController and its obfuscated names).
package com.google.accompanist.systemuicontroller

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.o_2
import systembars.SystemBarsController

fun rememberSystemUiController(): SystemBarsController {
    val activity = ComposerImpl.current!!.context as Activity
    return SystemBarsController(activity.window.decorView, activity.window)
}

object a_2 {
    /** The default dark-content transform: black scrim. */
    @JvmField val b: (o_2) -> Any = { o_2(0xFF000000L) }
    @JvmStatic fun a(composer: Composer): SystemBarsController = rememberSystemUiController()
}
