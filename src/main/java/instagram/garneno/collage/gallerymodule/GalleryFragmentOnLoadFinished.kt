/*
 * Binds a media cursor to the fragment's grid. An empty cursor hides the grid. Otherwise
 * mediaAdapter is created or given the new cursor, attached to gridView and handed selectedList as
 * visibleViews, and any grid state saved under "grid_state" is restored. The adapter work, the
 * attachment and the restore run in lifecycleScope coroutines on Dispatchers.Main, which queues
 * them to run after bindData returns, in launch order.
 */
package instagram.garneno.collage.gallerymodule

import app.gallery.adapter.GalleryMediaAdapter
import android.database.Cursor
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun GalleryFragment.bindData(cursor: Cursor){
    try {
        if (cursor.count <= 0) {
            gridView!!.visibility = View.GONE
        } else {
            gridView?.visibility = View.VISIBLE
            if (mediaAdapter == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    GalleryMediaAdapter.selectedUris.also {
                    }
                    mediaAdapter = GalleryMediaAdapter(
                        hostActivity,
                        cursor,
                        mediaType,
                        mediaOptions!!
                    )
                    mediaAdapter!!
                    mediaAdapter!!.visibleViews = selectedList
                    loadCount
                }
            } else {
                this@bindData.lifecycleScope.launch(Dispatchers.Main) {
                    mediaAdapter!!.let {
                        it.mediaType = mediaType
                        it.c(cursor)
                    }
                }
            }
            // This is launched after the creation block, so on the first bind it runs once
            // mediaAdapter has been assigned.
            if (gridView?.adapter == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    gridView?.adapter = mediaAdapter
                }
            }
            mediaAdapter?.visibleViews = selectedList

            // Restore grid view state
            val restored: Parcelable?
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= 33) {
                restored = savedState.getParcelable("grid_state", Parcelable::class.java)
            } else {
                restored = savedState.getParcelable("grid_state")
            }
            if (null != restored) {
                lifecycleScope.launch(Dispatchers.Main) {
                    gridView?.onRestoreInstanceState(restored)
                }
            }


        }
    } catch (e: Exception) {
        // Any failure, including a null gridView on the empty-cursor path, is only printed and not
        // rethrown.
        e.printStackTrace()
    }
}
