/*
 * Handles long presses in the gallery grid by building a content URI from the row's _ID column and
 * passing it to the host GalleryActivityCollege's showPreviewImage. The URI goes under the images
 * collection when fragment.mediaType is 1 and under the video collection otherwise.
 */
package instagram.garneno.collage.gallerymodule

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import instagram.garneno.collage.activities.GalleryActivityCollege

class GalleryItemLongClickListener(@JvmField val fragment: GalleryFragment): AdapterView.OnItemLongClickListener{
    override fun onItemLongClick(parent: AdapterView<*>, view: View?, position: Int, id: Long): Boolean {
        val item: Any = parent.getAdapter().getItem(position)
        val uri: Uri
        if (item is Cursor){
            if (fragment.mediaType == 1){
                uri = Uri.withAppendedPath (
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    item.getString(item.getColumnIndex(MediaStore.MediaColumns._ID))
                )
            } else {
                uri = Uri.withAppendedPath (
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    item.getString(item.getColumnIndex(MediaStore.MediaColumns._ID))
                )
            }

            val activity = fragment.getActivity() as GalleryActivityCollege?
            activity!!.showPreviewImage(true, uri)

        }
        // Returning true consumes the press even for non-cursor items, so no click is delivered
        // after it.
        return true
    }
}
