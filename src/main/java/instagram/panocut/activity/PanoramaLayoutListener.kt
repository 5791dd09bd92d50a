package instagram.panocut.activity

import android.net.Uri
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Once the result screen has its size, the saved panorama is loaded and split off the main thread.
 */
class PanoramaLayoutListener(
    val activity: PanoramaResultActivity,
    val imageUri: Uri?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        (activity.binding.J as ConstraintLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.launch(Dispatchers.IO) {
            activity.loadImageAndSplit(imageUri)
        }
    }
}
