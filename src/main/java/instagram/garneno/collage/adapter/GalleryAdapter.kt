/*
 * Shows a row of SelectableItem cards built from StickerItemBinding. An item with text shows its
 * content layout and title. An item with empty text shows a gallery slot, filled from the shared
 * MemoryConfig.imageUri when set, or a fixed drawable otherwise. Selected cards get a border whose
 * color follows night mode. After each bind, a CornerRadiusUpdater is posted to round the card
 * once it has been measured.
 */
package instagram.garneno.collage.adapter


import instagram.panocut.collage.adapter.MultiModeClickListener
import instagram.panocut.collage.adapter.StickerItemHolder
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.puzzle.view.MemoryConfig
import content.SelectableItem
import databinding.StickerItemBinding
import instagram.garneno.adapter.AdapterItemClickListener
import instagram.panocut.collage.activities.Edit1ItemClickListener

import java.util.ArrayList

class GalleryAdapter(
    val contentArray: ArrayList<SelectableItem>,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var callback: Edit1ItemClickListener

    override fun getItemCount(): Int = contentArray.size

    /**
     * Each position is its own view type, so RecyclerView keeps a separate pool per position and
     * never reuses a holder across positions.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is StickerItemHolder) {
                holder.binding.imgDelete.setOnClickListener(null)
               holder.binding.avatarView.setImageResource(contentArray[position].iconRes)

                // These two visibilities depend on the same emptiness test, so exactly one of the
                // content layout and the gallery slot is shown.
                holder.binding.contentLayout.visibility = if (contentArray[position].text.isNotEmpty()) View.VISIBLE else View.GONE
                holder.binding.imgGallery.visibility = if (contentArray[position].text.isEmpty()) View.VISIBLE else View.GONE

                if (holder.binding.imgGallery.visibility == View.VISIBLE) {
                    // imageUri is global state read on each bind, so a new image only appears
                    // after the adapter rebinds.
                    if (MemoryConfig.imageUri == null){
                        holder.binding.imgDelete.visibility = View.GONE
                        holder.binding.imgGallery.setImageResource(2131231282)
                    }else {
                        // The delete button appears only when an image is set and this item is
                        // selected.
                        if (contentArray[position].selected) {
                            holder.binding.imgDelete.visibility = View.VISIBLE
                        } else {
                            holder.binding.imgDelete.visibility = View.GONE
                        }
                        Glide.with(holder.itemView.context)
                            .load(MemoryConfig.imageUri)
                            .transform(o5.j())
                            .apply(
                                RequestOptions()
                                    .placeholder(2131230847)
                                    .diskCacheStrategy(h5.j.c)
                                    .override(100, 100)
                            )
                            .into(holder.binding.imgGallery)
                    }
                }

                holder.binding.imgDelete.setOnClickListener(MultiModeClickListener(this, position, 1))
                holder.binding.avatarView.setImageResource(contentArray[position].iconRes)

                holder.binding.titleView.text = contentArray[position].text
                val adapter = this
                // post runs after layout, so the card's height is known. A 120 px card gets a 60
                // px radius.
                holder.binding.cardView.post(CornerRadiusUpdater(holder, 1))

                if (contentArray[position].selected) {
                    // 2dp is converted with the system density, so a density of 3 gives a 6 px
                    // border.
                    holder.binding.cardView.strokeWidth =
                        (2 * Resources.getSystem().displayMetrics.density).toInt()

                    val strokeColor = if ((context.resources.configuration.uiMode and
                                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        2131099838
                    } else {
                        2131099820
                    }

                    holder.binding.cardView.strokeColor = context.getColor(strokeColor)
                } else {
                    // Setting the width to 0 removes any border a recycled, previously selected
                    // card still had.
                    holder.binding.cardView.strokeWidth = 0
                }

                // The listener gets this holder, the adapter and the position captured at bind
                // time.
                holder.itemView.setOnClickListener(AdapterItemClickListener(holder, adapter, position, 9))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = StickerItemHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
