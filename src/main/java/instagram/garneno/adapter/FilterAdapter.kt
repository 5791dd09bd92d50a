/*
 * Shows FilterItem rows in a picker and marks one row as selected. onCreateViewHolder inflates
 * editor_filter and bundles its five required children into a ThumbnailItemBinding on a
 * LabelViewHolder, throwing if any child is absent. onBindViewHolder draws each row from items,
 * selectedPosition and billing state, then attaches an ItemClickHandler of kind 0 that passes taps
 * to selectListener. items and selectedPosition are public and read only at bind time, so a caller
 * that changes them must notify the adapter before rows redraw.
 */
package instagram.garneno.adapter



import instagram.panocut.adapter.LabelViewHolder
import instagram.panocut.adapter.OnTabSelectListener
import extensions.ViewAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.ThumbnailItemBinding
import instagram.garneno.R
import instagram.panocut.activity.BatchEditActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.FilterItem
import instagram.garneno.utils.isDarkMode
import instagram.garneno.utils.setViewSize
import instagram.garneno.utils.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import views.ViewBindingUtils

class FilterAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row at this index shows iconOne and the smaller card. It starts at 0, so the first row
     * begins selected, and nothing in this adapter moves it when a row is tapped.
     */
    var selectedPosition: Int = 0
    /**
     * Must be set before any tap, because ItemClickHandler kind 0 dereferences it with !! and
     * throws while it is null.
     */
    var selectListener: OnTabSelectListener? = null

    var items = ArrayList<FilterItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.editor_filter, viewGroup, false)
        // The id of the first child that cannot be found is reported
        var missingId = 2131362200
        // The lookups are nested, so missingId always holds the id of the first child that came
        // back null.
        val iconOne = ViewBindingUtils.findChildViewById(view, 2131362200) as AppCompatImageView?
        if (iconOne != null) {
            missingId = 2131362432
            val thumbCard = ViewBindingUtils.findChildViewById(view, 2131362432) as CardView?
            if (thumbCard != null) {
                missingId = 2131362522
                val iconTwo = ViewBindingUtils.findChildViewById(view, 2131362522) as AppCompatImageView?
                if (iconTwo != null) {
                    missingId = 2131362589
                    val iconThree = ViewBindingUtils.findChildViewById(view, 2131362589) as AppCompatImageView?
                    if (iconThree != null) {
                        missingId = 2131362594
                        val iconFour = ViewBindingUtils.findChildViewById(view, 2131362594) as ImageView?
                        if (iconFour != null) {
                            // The layout's root must be a LinearLayoutCompat, or this cast throws.
                            val root = view as LinearLayoutCompat
                            val binding = ThumbnailItemBinding(root, iconOne, thumbCard, iconTwo, iconThree, iconFour)
                            val viewHolder = LabelViewHolder(root)
                            // onBindViewHolder reads this binding, so it must be attached before
                            // the holder is returned.
                            viewHolder.binding = binding
                            return viewHolder
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns LabelViewHolder instances.
        val viewHolder = holder as LabelViewHolder
        val item = items[position]
        // The colour resource follows dark mode and is used only as the tint of iconTwo below.
        val textColor = if (context.isDarkMode()) R.color.white else R.color.editor_text_color
        // The image and tint are set only for a LifecycleOwner context. Otherwise a recycled
        // holder keeps the image of its previous row. The coroutine is dispatched rather than run
        // inline, so these two calls land after the rest of this bind.
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.Main) {
                // The computed preview where there is one, else the thumbnail drawable where one is set (-1: none).
                if (item.thumbPreview != null || item.thumbDrawable == -1) viewHolder.binding.iconThree.setImageBitmap(item.thumbPreview)
                else viewHolder.binding.iconThree.setImageResource(item.thumbDrawable)
                viewHolder.binding.iconTwo.setColorFilter(ContextCompat.getColor(context, textColor))
            }
        }
        viewHolder.binding.apply {

            // Row 0 shows iconTwo in place of the card. INVISIBLE keeps the card's space, so row
            // widths stay equal.
            if (position == 0) {
                iconTwo.visibility = View.VISIBLE
                thumbCard.visibility = View.INVISIBLE
            } else {
                iconTwo.visibility = View.INVISIBLE
                thumbCard.visibility = View.VISIBLE
            }
            // instance2 must be non-null here, or the !! throws. A missing or empty stored value
            // counts as "BATCH_EDIT_TRIAL".
            val billingType = MyApplication.instance2!!.storeUserData.getString("BATCH_EDIT_TYPE")
                .takeUnless { it.isNullOrEmpty() } ?: "BATCH_EDIT_TRIAL"
            // Decides iconFour. In a BatchEditActivity the trial type hides it for every item.
            // Otherwise, active billing or a free item hides it. Example: not trial, billing
            // inactive, isFree false gives VISIBLE.
            when {
                context is BatchEditActivity -> {
                    if (billingType == "BATCH_EDIT_TRIAL") {
                        iconFour.visibility = View.GONE
                    } else if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                        iconFour.visibility = View.GONE
                    } else if (item.isFree) {
                        iconFour.visibility = View.GONE
                    } else {
                        iconFour.visibility = View.VISIBLE
                    }
                }
                MyApplication.instance2 != null && MyApplication.isBillingActive() -> {
                    iconFour.visibility = View.GONE
                }
                item.isFree -> {
                    iconFour.visibility = View.GONE
                }
                else -> {
                    iconFour.visibility = View.VISIBLE
                }
            }


            // The selected row gets a 32 by 32 card with radius 5dp. Other rows get 40 by 40 with
            // radius 8dp.
            if (selectedPosition == position) {
                iconOne.visibility = View.VISIBLE
                thumbCard.setViewSize(32f, 32f)
                thumbCard.radius = dpToPx(5f)
            } else {
                iconOne.visibility = View.INVISIBLE
                thumbCard.setViewSize(40f, 40f)
                thumbCard.radius = dpToPx(8f)
            }


            // The position is captured at bind time, so if rows move without a rebind, a tap
            // reports the old position.
            ViewAnimator.setSafeClickListener(holder.itemView, 400, ItemClickHandler(holder, this@FilterAdapter, position, 0))
        }
    }
}
