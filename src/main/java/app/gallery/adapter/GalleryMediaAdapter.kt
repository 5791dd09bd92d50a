/*
 * Shows device images or videos as a grid of square cells, each with a thumbnail and a badge
 * holding its selection number. The init block prepares the cursor fields of a_2 and sets the cell
 * size. b builds a cell and keeps a ViewHolder in its tag. a then reads that holder, turns the
 * row's _ID into a content URI and loads the thumbnail with an ImageLoadListener. The companion
 * list selectedUris is shared with ImageLoadListener, which adds URIs to it.
 */
package app.gallery.adapter

import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.j
import instagram.panocut.collage.R
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.gallerymodule.MediaOptions
import instagram.panocut.collage.gallerymodule.view.MyPickerImageView
import instagram.panocut.collage.gallerymodule.view.PickerImageView
import lh.MediaSelection
import w1.a_2

class GalleryMediaAdapter(
    context: j?,
    cursor: Cursor?,
    var mediaType: Int,
    val mediaOptions: MediaOptions
) : a_2(), AbsListView.RecyclerListener {
    val width: Int
    val itemLayoutParams: AbsListView.LayoutParams
    val activePickerViews = ArrayList<PickerImageView>()
    var visibleViews = ArrayList<Any>()
    val holders = ArrayList<ViewHolder>()

    init {
        // a is true only when a cursor is given; d gets the _id column index, or -1 without a
        // cursor, and getColumnIndexOrThrow throws if the cursor has no _id column.
        a = cursor != null
        b = cursor
        c = context
        d = if (a) cursor!!.getColumnIndexOrThrow("_id") else -1
        Handler(Looper.getMainLooper())
        // Three cells per row: a 1080-pixel-wide screen gives 360. A null context fails here on
        // !!.
        width = context!!.resources.displayMetrics.widthPixels / 3
        RelativeLayout.LayoutParams(width, width)


        // One shared square LayoutParams instance is set on every inflated cell.
        itemLayoutParams = AbsListView.LayoutParams(
            width,
            width
        )
    }

    /**
     * The recycled view must contain R.id.picker_image_view, or the cast throws.
     */
    override fun onMovedToScrapHeap(view: View) {
        (view.findViewById<View>(R.id.picker_image_view) as PickerImageView).apply {
            activePickerViews.remove(this)
        }
    }

    override fun b(context: j, cursor: Cursor, viewGroup: ViewGroup): View {
        val holder = ViewHolder()
        val view = View.inflate(context, R.layout.media_picker_item, null).apply {
            holder.pickerView = findViewById<View>(R.id.picker_image_view) as MyPickerImageView
            holder.frame = findViewById<View>(R.id.photo_select_indicator) as FrameLayout
            holder.countText = findViewById<View>(R.id.selected_photo_number) as TextView
            layoutParams = itemLayoutParams
            tag = holder
        }
        // Each inflated cell adds its holder, and nothing shown removes holders from this list.
        holders.add(holder)
        return view
    }


    override fun a(view: View, context: j, cursor: Cursor) {
        // Only views made by b can be bound, since the tag must hold a ViewHolder.
        val holder = view.tag as ViewHolder
        var uri: Uri
        // mediaType 1 selects the images table; any other value selects the videos table.
        if (mediaType == 1) {
            uri = Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getString(cursor.getColumnIndex(BaseColumns._ID))
            )
        } else {
            uri = Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                cursor.getString(cursor.getColumnIndex(BaseColumns._ID))
            )
        }


        val nightModeFlags: Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val placeHolderDrawable: Int
        val errorDrawable: Int

        // Both branches use the same placeholder; only the error resource changes with night mode.
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            placeHolderDrawable = R.drawable.placeholder_image
            errorDrawable = R.color.mtrl_on_surface_emphasis_medium
        } else {
            placeHolderDrawable = R.drawable.placeholder_image
            errorDrawable = R.color.black_color
        }
        if (width != -1) {
            com.bumptech.glide.b_2.b(context).c(context).p(uri)
                .o(placeHolderDrawable)
                .i(errorDrawable)
                .n(300, 300)
                .d(h5.j.b).I(ImageLoadListener(uri)).e().G(holder.pickerView!!)
        }
        if (!GalleryActivityCollege.isSelectionDone) {
            // A result of 0 means the URI is unselected, so the badge is hidden and its text
            // cleared; a result of 3 shows "3".
            val selectionNumber = MediaSelection.getSelectionNumber(uri)
            if (selectionNumber != 0) {
                holder.frame!!.visibility = View.VISIBLE
                holder.countText!!.text = selectionNumber.toString()
            } else {
                holder.frame!!.visibility = View.GONE
                holder.countText!!.text = ""
            }
        } else {
            // Once selection is done, every badge is hidden and its text is left unchanged.
            holder.frame!!.visibility = View.GONE
        }
    }

    companion object {
        /**
         * One list for the whole process, filled by ImageLoadListener when a thumbnail load fails.
         */
        @JvmField
        val selectedUris = ArrayList<Uri>()
    }
}
