/*
 * Shows a fixed list of FilterItem thumbnails for a BatchEditActivity or NoCropActivity. Which
 * selection index counts depends on isBatchMode. onCreateViewHolder inflates editor_thumb and
 * wraps its five required children in a ContentDownloader binding on a PreviewViewHolder.
 * onBindViewHolder reads the current index from the host activity on every bind instead of keeping
 * its own copy, so after the activity changes that index, a notify is enough to move the mark. Row
 * 0 is drawn as a "none" tile. Lock badges follow billing state and, in a BatchEditActivity, the
 * stored batch type. Taps go to an AdapterClickForwarder built from this adapter and the bound
 * position. Any exception during a bind is printed and swallowed, which leaves that row as it was.
 */
package instagram.garneno.adapter


import instagram.panocut.adapter.AdapterClickForwarder
import instagram.panocut.adapter.PreviewViewHolder
import extensions.ViewAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import common.ContentDownloader
import instagram.garneno.R
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.NoCropActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.FilterItem
import views.ViewBindingUtils

class ThumbnailAdapter(
    val thumbnailItems: List<FilterItem>,
    val activity: Activity,
    val isBatchMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: AdapterView.OnItemClickListener? = null

    // Create new ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with the parent's context, not the activity's.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.editor_thumb, parent, false)
        // The id of the first child that cannot be found is reported
        var missingId = 2131362096
        // Each lookup must succeed before the next one runs, so missingId names the first absent
        // child.
        val thumbImage = ViewBindingUtils.findChildViewById(view, 2131362096) as ShapeableImageView?
        if (thumbImage != null) {
            missingId = 2131362097
            val noneTile = ViewBindingUtils.findChildViewById(view, 2131362097) as ShapeableImageView?
            if (noneTile != null) {
                missingId = 2131362098
                val selectedMark = ViewBindingUtils.findChildViewById(view, 2131362098) as AppCompatImageView?
                if (selectedMark != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    missingId = 2131362594
                    val lockBadge = ViewBindingUtils.findChildViewById(view, 2131362594) as AppCompatImageView?
                    if (lockBadge != null) {
                        missingId = 2131362646
                        val extraMark = ViewBindingUtils.findChildViewById(view, 2131362646) as AppCompatImageView?
                        if (extraMark != null) {
                            val binding = ContentDownloader(root, thumbImage, noneTile, selectedMark, lockBadge, extraMark, 10)
                            val viewHolder = PreviewViewHolder(root)
                            viewHolder.binding = binding
                            return viewHolder
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Bind data to ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Any other holder type is left untouched.
            if (holder is PreviewViewHolder) {
                val filterItem = thumbnailItems[position]
                // For a host activity of any other type the index stays -1, and no row shows the
                // mark.
                var selectedIndex = -1
                // When isBatchMode is true the index comes from lightEffectIndex, and otherwise
                // from textureEffectIndex.
                when {
                    isBatchMode -> {
                        when (activity) {
                            is BatchEditActivity -> {
                                selectedIndex = activity.lightEffectIndex
                            }
                            is NoCropActivity -> {
                                selectedIndex = activity.lightEffectIndex
                            }
                        }
                    }
                    else -> {
                        when (activity) {
                            is BatchEditActivity -> {
                                selectedIndex = activity.textureEffectIndex
                            }
                            is NoCropActivity -> {
                                selectedIndex = activity.textureEffectIndex
                            }
                        }
                    }
                }

                val binding = holder.binding
                // Update UI mark for selected item
                if (selectedIndex == position) {
                    binding.selectedMark.visibility = View.VISIBLE
                    if (position != 0) {
                        binding.extraMark.visibility = View.INVISIBLE
                    }
                } else {
                    binding.selectedMark.visibility = View.INVISIBLE
                    binding.extraMark.visibility = View.INVISIBLE
                }

                // Special handling for first item (None option)
                if (position == 0) {
                    binding.noneTile.visibility = View.VISIBLE
                    binding.thumbImage.visibility = View.GONE
                } else {
                    binding.noneTile.visibility = View.GONE
                    binding.thumbImage.visibility = View.VISIBLE
                }

                // Set thumbnail image
                binding.thumbImage.setImageResource(filterItem.thumbDrawable)

                // Configure lock badge
                val billingType = MyApplication.instance2!!.storeUserData.getString("BATCH_EDIT_TYPE")
                    .takeUnless { it.isNullOrEmpty() } ?: "BATCH_EDIT_TRIAL"
                // The lock needs a non-zero paid value and inactive billing. A BatchEditActivity
                // also hides it during the trial type. Example: paid 1, billing inactive, trial
                // type gives GONE there and VISIBLE in any other activity.
                when {
                    activity is BatchEditActivity -> {
                        binding.lockBadge.visibility = if (
                            filterItem.paid != 0 &&
                            (MyApplication.instance2 == null || !MyApplication.isBillingActive()) &&
                            billingType != "BATCH_EDIT_TRIAL"
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    else -> {
                        binding.lockBadge.visibility = if (filterItem.paid != 0 &&
                            (MyApplication.instance2 == null || !MyApplication.isBillingActive())
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }


                val layoutParam = binding.thumbImage
                // The border is reapplied on every bind, not only when the holder is created.
                layoutParam.setBackgroundResource(R.drawable.oval_border_background)

                // Handle item click
                ViewAnimator.setSafeClickListener(holder.itemView, 400, AdapterClickForwarder(this, position))
            }
        } catch (e: Exception) {
            // A failed bind is only logged, so the row keeps the state of its previous bind.
            e.printStackTrace()
        }
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Since each type is the position, a holder is reused only for its own position, and every
        // row keeps a separately inflated view.
        return position
    }

    // Get item count
    override fun getItemCount(): Int {
        // The list is fixed at construction, so the count changes only if the caller mutates that
        // list.
        return thumbnailItems.size
    }
}
