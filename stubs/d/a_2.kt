// Stand-in for AndroidX activity-compose setContent under its obfuscated name (d.a_2.a).
package d

import androidx.activity.ComponentActivity
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.platform.ComposeView

object a_2 {
    @JvmStatic
    fun a(activity: ComponentActivity, content: Any) {
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { c, n -> invokeComposable(content, c, n) }
    }
}
