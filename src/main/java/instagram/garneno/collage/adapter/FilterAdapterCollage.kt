/*
 * Shows a row of filter thumbnails for Edit1Activity, one card per FilterItem. Every row uses the
 * same FilterItemBinding layout held in a BorderItemHolder. Binding the first position hides its
 * icon and loads nothing into it. Other positions load either a preview rendered off the main
 * thread or the item's stored drawable, both through Glide. Selection changes the overlay and the
 * card's size and corner radius. Clicks are handed to a MultiModeClickListener built for each
 * bind, and any exception during binding is printed rather than thrown.
 */
package instagram.garneno.collage.adapter


import instagram.panocut.collage.adapter.MultiModeClickListener
import instagram.panocut.collage.adapter.BorderItemHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.garneno.layout.FilterItemBinding
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.Edit1ItemClickListener
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.dpToPx
import instagram.garneno.utils.isDarkMode
import transition.SnapHolder

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterAdapterCollage(
    val thumbnailItems: ArrayList<FilterItem>,
    private val context: Edit1Activity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Edit1ItemClickListener

    override fun getItemCount(): Int = thumbnailItems.size

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the item, but onCreateViewHolder ignores it. Different values
        // only split the recycle pools; the layout stays the same.
        return thumbnailItems[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is BorderItemHolder) {
                val item = thumbnailItems[position]

                holder.binding.apply {
                    filter = item
                    selectedIndex = position
                    // Bind right away so a recycled row never shows stale data
                    executePendingBindings()
                }

                // Position 0 never gets an icon, and the loading block below also skips it.
                if (position == 0) {
                    holder.binding.iconView.visibility = View.GONE
                }else{
                    holder.binding.iconView.visibility = View.VISIBLE
                }
                // The placeholder is a color resource id chosen by dark mode. Glide shows it until
                // the preview arrives.
                val defaultColor = if (context.isDarkMode()) {
                    2131099822
                } else {
                    2131099832
                }

                if (position != 0) {
                    if (item.isSingleFilter) {
                        context.lifecycleScope.launch(Dispatchers.Main) {
                            try {
                                // Render the filter preview off the main thread
                                val originBitmap = withContext(Dispatchers.IO) {
                                    // Each bind renders the preview again from the demo asset.
                                    // Nothing here caches the result.
                                    // The demo asset, 300 px wide, through the item's LUT.
                                    val demo = context.assets.open("demo_filter.jpg").use { BitmapFactory.decodeStream(it) }
                                    // The height is multiplied before it is divided so integer
                                    // math keeps the aspect ratio. For example, a 1200x800 demo
                                    // gives 300x200, where 800/1200 would truncate to 0.
                                    val thumb = Bitmap.createScaledBitmap(demo, 300, 300 * demo.height / demo.width, true)
                                    // Any failure in decoding or filtering jumps to the catch
                                    // below, and the icon keeps whatever it showed before.
                                    context.applyFilterToBitmap(item.filterName, thumb)
                                }
                                if (holder.binding.filter !== item) return@launch

                                Glide.with(holder.binding.iconView.context)
                                    .load(originBitmap)
                                    .override(250,250)
                                    .apply(RequestOptions()
                                        .placeholder(defaultColor)
                                    )
                                    .transition(DrawableTransitionOptions.with(SnapHolder()))
                                    .into(holder.binding.iconView)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    } else {
                        // Non-single filters load their stored drawable directly, capped at
                        // 250x250.
                        Glide.with(holder.binding.iconView.context)
                            .load(item.thumbDrawable)
                            .placeholder(defaultColor)
                            .transition(DrawableTransitionOptions.with(SnapHolder()))
                            .apply(RequestOptions()
                                .diskCacheStrategy(h5.j.b)
                                .override(250,250)
                            )
                            .into(holder.binding.iconView)
                    }
                }

                holder.binding.overlayView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                // The thumb view is marked selected only for the first item, and only when that
                // item is selected.
                holder.binding.thumbView.isSelected = position == 0 && item.isSelected

                // A selected card shrinks to 32dp with a 5dp radius; an unselected one is 40dp
                // with an 8dp radius. Both branches always run, so a recycled card never keeps the
                // other state's size.
                if (item.isSelected) {
                    val adjustedDp = 32f
                    setViewSize(holder.binding.cardView, adjustedDp, adjustedDp)
                    holder.binding.cardView.radius = dpToPx(5f)
                }else {
                    val adjustedDp = 40f
                    setViewSize(holder.binding.cardView, adjustedDp, adjustedDp)
                    holder.binding.cardView.radius = dpToPx(8f)
                }

                // The listener captures the position at bind time, so it is replaced on every
                // bind.
                holder.itemView.setOnClickListener(MultiModeClickListener(this, position, 5))


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the view's size in dp.
     */
    private fun setViewSize(view: View, widthDp: Float, heightDp: Float) {
        // A view without layout params is left at its current size.
        val params = view.layoutParams ?: return
        params.width = dpToPx(widthDp).toInt()
        params.height = dpToPx(heightDp).toInt()
        // Assigning the params back requests a new layout, which is what makes the new size show.
        view.layoutParams = params
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BorderItemHolder(binding.root)
        holder.binding = binding
        return holder
    }
}
