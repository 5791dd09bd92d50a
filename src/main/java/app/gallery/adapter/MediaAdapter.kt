package app.gallery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.u1_2
import app.gallery.picker.CallbackTask
import instagram.panocut.R
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.model.MediaItem
import kotlin.jvm.internal.Ref
import media.MediaItemBinding
import media.MediaItemClickListener
import media.MediaViewHolder
import media.ThumbnailLoadListener

/**
 * The items of one bucket; a tap picks (or, in multi-select, toggles) an item, up to
 * maxSelectCount, in the order picked.
 */
class MediaAdapter(
    val activity: MediaActivity,
    val items: ArrayList<MediaItem>,
    val builder: MediaGallery.Builder,
    val multiSelect: Boolean,
    val maxSelectCount: Int,
    val host: CallbackTask?
) : u0_2() {
    /** Paths whose thumbnail failed to load; a tap on them shows the corrupted-media message. */
    val failedPaths: ArrayList<String> = ArrayList()

    override fun j(parent: ViewGroup, viewType: Int): u1_2 =
        MediaViewHolder(MediaItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.media_grid_item, parent, false)))

    override fun h(holder: u1_2, position: Int) {
        val view = holder as MediaViewHolder
        val item = items[position]
        val loaded = Ref.BooleanRef()
        com.bumptech.glide.b_2.d(activity).q(item.path).I(ThumbnailLoadListener(loaded, view, this, item)).G(view.binding.thumbView)
        // The badge shows the pick order, 1 for the first item picked.
        val index = activity.indexOfItem(item)
        view.binding.countView.visibility = if (index != -1) View.VISIBLE else View.GONE
        view.binding.countView.text = if (index != -1) (index + 1).toString() else ""
        view.binding.root.setOnClickListener(
            MediaItemClickListener(this, item, view, Ref.IntRef(), Ref.BooleanRef(), position)
        )
    }

    override fun a(): Int = items.size

    fun selectItem(item: MediaItem, position: Int) {
        if (!multiSelect) {
            activity.onMediaSelected(arrayListOf(item))
            return
        }
        val index = activity.indexOfItem(item)
        if (index != -1) {
            activity.selectedMedia.removeAt(index)
        } else if (activity.selectedMedia.size < maxSelectCount) {
            activity.selectedMedia.add(item)
        }
        // At the limit a new pick is refused; the list is only redrawn.
        notifyDataSetChanged()
    }
}
