// Stand-in for Jetpack Compose UI on Android: the view that hosts a composition, and LocalContext.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocal
import java.lang.ref.WeakReference

class ComposeView(context: Context) : FrameLayout(context) {
    var composer: ComposerImpl? = null
        private set

    fun setContent(content: (Composer, Int) -> Unit) {
        composer?.dispose()
        val c = ComposerImpl(context, content)
        composer = c
        ComposerImpl.active.add(WeakReference(c))
        // Composes at once, even before the view is attached, unlike Compose, which waits for
        // attachment.
        c.compose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composer?.dispose()
    }
}

val LocalContext: CompositionLocal<Context> = CompositionLocal { ComposerImpl.current!!.context }
