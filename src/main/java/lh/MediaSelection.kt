package lh

import android.net.Uri
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.gallerymodule.MediaItem

/**
 * The pick order of a uri in the collage gallery's selection: 1 for the first pick, 0 when not picked.
 */
object MediaSelection {
    @JvmStatic
    fun getSelectionNumber(uri: Uri): Int =
        GalleryActivityCollege.selectedImages.indexOfFirst { it == uri || (it is MediaItem && it.uriOrigin == uri) } + 1
}
