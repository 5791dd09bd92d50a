/*
 * Binds each MediaBucketData in items to a card. j inflates the card layout into a
 * BucketViewHolder. h loads the bucket's thumbnail with Glide and fills in the title, the media
 * count and the selected count. a reports items.size. The lateinit fields activity, items and
 * builder must be assigned before the list binds, or reading them throws. A tap on a card goes to
 * a BucketClickListener that holds the card, this adapter and the position.
 */
package media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.u1_2
import com.bumptech.glide.load.DecodeFormat
import app.gallery.picker.BucketPresenter
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.model.MediaBucketData
import o5.m_2
import app.garneno.layout.ImageCardBinding

class MediaBucketAdapter : u0_2() {
    lateinit var activity: androidx.appcompat.app.j
    lateinit var items: ArrayList<MediaBucketData>
    lateinit var builder: MediaGallery.Builder
    lateinit var presenter: BucketPresenter

    override fun j(parent: ViewGroup, viewType: Int): u1_2 {
        return BucketViewHolder(
            ImageCardBinding.bindCardLayout(
                LayoutInflater.from(parent.context).inflate(R.layout.image_card, parent, false)
            )
        )
    }

    override fun h(holder: u1_2, position: Int) {
        val context: Context = this.activity
        val view = holder as BucketViewHolder
        val binding = view.binding
        var item: MediaBucketData? = null
        // Any exception while binding, including an out-of-range position, is caught and printed,
        // and the card is left partly filled.
        try {
            item = this.items[position]
            val request = com.bumptech.glide.b_2.d(context).q(item.path)
            // PREFER_RGB_565 asks Glide to decode thumbnails at two bytes per pixel instead of
            // four.
            val apply = x5.g()
                .z(m_2.d, o5.h_2())
                .e()
                .j(DecodeFormat.PREFER_RGB_565)
                .d(h5.j.b)
                .e()
                .f()
            val builder = request.a(apply.t(m_2.g, m_2.c))
            builder.G(binding.imageView as android.widget.ImageView)
            // A bucketId of -1 gets the all-media title. That is builder.allMediaTitle, or
            // R.string.title_all_media when allMediaTitle is empty.
            if (item.bucketId == -1L) {
                var customName = this.builder.allMediaTitle
                if (customName.isEmpty()) {
                    customName = context.getString(R.string.title_all_media)
                }
                (binding.secondView as android.widget.TextView).text = customName
            } else {
                (binding.secondView as android.widget.TextView).text = item.name
            }
            (binding.firstView as android.widget.TextView).text = item.mediaCount.toString()
            // The selected-count badge shows only when selectedCount is above zero. Its text is
            // set even while it is hidden.
            binding.thirdView.visibility = if (item.selectedCount > 0) View.VISIBLE else View.GONE
            (binding.thirdView as android.widget.TextView).text = item.selectedCount.toString()
            val contentView = binding.root

            // A new listener is made on each bind, so it always carries the position this view was
            // last bound to.
            contentView.setOnClickListener(BucketClickListener(contentView, this, position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun a(): Int {
        return this.items.size
    }

}
