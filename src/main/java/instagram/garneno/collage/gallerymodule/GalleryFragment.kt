package instagram.garneno.collage.gallerymodule

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.j
import androidx.fragment.app.Fragment
import app.gallery.adapter.GalleryMediaAdapter
import instagram.garneno.collage.activities.GalleryActivityCollege

/**
 * One page of the collage picker: the images of one folder ("All" for every folder), newest first,
 * larger than 100 KB like the folder list of the gallery.
 */
class GalleryFragment : Fragment() {
    /** The folder from the arguments; "All" when none is given. */
    val folder: String get() = arguments?.getString("KEY_FOLDER") ?: "All"
    var gridView: HeaderGridView? = null
    var mediaAdapter: GalleryMediaAdapter? = null
    lateinit var hostActivity: j
    /** 1 lists images; anything else videos. */
    var mediaType = 1
    var mediaOptions: MediaOptions? = MediaOptions()
    var loadCount = 0
    var selectedList = ArrayList<Any>()
    val savedState = Bundle()

    override fun A(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hostActivity = N()
        val grid = HeaderGridView(inflater.context, null)
        grid.numColumns = 3
        grid.onItemLongClickListener = GalleryItemLongClickListener(this)
        // A tap picks or drops the photo, by the same uri the grid binds its badge to
        grid.setOnItemClickListener { parent, _, position, _ ->
            val row = parent.adapter.getItem(position) as Cursor
            (hostActivity as GalleryActivityCollege).onImageTapped(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)))
            )
        }
        gridView = grid
        return grid
    }

    override fun K(view: View) {
        var selection = MediaStore.Images.Media.SIZE + ">?"
        val args = arrayListOf("100000")
        if (folder != "All") {
            selection += " AND " + MediaStore.Images.Media.DATA + " LIKE ?"
            args.add("$folder/%")
        }
        val cursor = hostActivity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, args.toTypedArray(),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        ) ?: return
        loadCount++
        bindData(cursor)
    }

    override fun C() {
        gridView?.let { savedState.putParcelable("grid_state", it.onSaveInstanceState()) }
        super.C()
    }
}
