package instagram.garneno.collage.activities

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Removal of a picked image from the selection row of the collage picker: the row, the count and
 * the grid pages follow.
 */
class GalleryItemClickListener(private val activity: GalleryActivityCollege) {

    fun onItemRemoved(position: Int) {
        val selected = GalleryActivityCollege.selectedImages
        if (position < 0 || position >= selected.size) return
        selected.removeAt(position)
        activity.imageAdapter.notifyDataSetChanged()
        (activity.binding.M as AppCompatTextView).text = selected.size.toString()
        activity.refreshFragments()
        activity.hideSelectionWhenEmpty()
    }
}
