package instagram.panocut.activity

import android.content.Intent
import android.view.View

/**
 * "Create video" on the panorama preview (kind 0): the same photo and slide layout go to the
 * scrolling-video preview.
 */
class PreviewClickAction(
    val activity: PanoramaPreviewActivity,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val intent = Intent(activity, PanoramaVideoPreviewActivity::class.java)
        intent.putExtra("largeImagePath", activity.largeImagePath)
        intent.putExtra("rows", activity.rows)
        intent.putExtra("columns", activity.columns)
        intent.putExtra("ratio", activity.ratio)
        intent.putExtra("panoramaY", activity.panoramaY)
        activity.startActivity(intent)
    }
}
