package errorview

import android.view.View
import android.widget.LinearLayout
import alert.ContentDownloader
import app.garneno.layout.PanelBinding
import instagram.panocut.R

/**
 * The error state of a screen: the container below its app bar, holding the alert panel.
 */
class ErrorViewBinding(val root: View, val container: LinearLayout, val panel: PanelBinding) {
    companion object {
        @JvmStatic
        fun bind(view: View): ErrorViewBinding {
            val container = view.requireViewById<LinearLayout>(R.id.error_container)
            val frame = android.widget.FrameLayout(view.context)
            container.addView(frame)
            return ErrorViewBinding(view, container, ContentDownloader.create(frame))
        }
    }
}
