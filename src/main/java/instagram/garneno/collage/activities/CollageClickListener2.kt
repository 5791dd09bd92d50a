package instagram.garneno.collage.activities

import android.view.View

/**
 * Clicks of the collage picker: mode 0 closes the image preview, any other mode leaves the picker.
 */
class CollageClickListener2(private val activity: GalleryActivityCollege, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.showPreviewImage(false, null)
            else -> activity.finish()
        }
    }
}
