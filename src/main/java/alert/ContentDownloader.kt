package alert

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.garneno.layout.PanelBinding

/**
 * The alert panel of a content page (no internet, nothing found), placed in the page's frame and
 * filled by BaseActivity.bindAlertContent.
 */
object ContentDownloader {
    @JvmStatic
    fun create(frame: FrameLayout): PanelBinding {
        val panel = PanelBinding.inflate(LayoutInflater.from(frame.context))
        frame.addView(panel.root)
        return panel
    }
}
