package databinding

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ProgressBar
import instagram.panocut.R

/**
 * Binding of the lazy fragment frame (R.layout.view_stub): a progress bar over the stub that the
 * content replaces.
 */
class CropTouchHandler(val root: FrameLayout, val container: FrameLayout?, val progressBar: ProgressBar, val stub: ViewStub) {
    companion object {
        @JvmStatic
        fun bind(view: View): CropTouchHandler = CropTouchHandler(
            view as FrameLayout, view, view.requireViewById(R.id.stub_progress), view.requireViewById(R.id.stub_view)
        )
    }
}
