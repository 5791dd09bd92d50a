/*
 * Provides one click callback used by several adapters. Each instance stores a target (a view
 * holder, or a RatioNoCropModel for kind 2), an adapter, the bound position and a kind. invoke
 * casts target and adapter to the types that kind requires. Kind 0 forwards to FilterAdapter's
 * listener, 1 sets a one-row panorama grid, 2 selects a ratio, 3 applies a pattern, 4 picks a grid
 * size, and any other kind forwards to an OnSlotClickListener. A mismatch between kind and the
 * passed objects only shows up when a click occurs, as a ClassCastException.
 */
package instagram.garneno.adapter


import instagram.panocut.adapter.ButtonViewHolder
import instagram.panocut.adapter.FooterViewHolder
import instagram.panocut.adapter.LabelViewHolder
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.OnSlotClickListener
import instagram.panocut.adapter.ProgressViewHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.activity.CropAdCallback
import instagram.panocut.activity.GridCropActivity
import instagram.garneno.activity.GridCropCallbacks
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.model.PatternColorData
import instagram.panocut.urop.CropImageView
import instagram.panocut.utils.AppConfig

// kind selects which adapter and which holder or item the click belongs to
class ItemClickHandler(
    val target: Any, val adapter: RecyclerView.Adapter<*>, val position: Int, val kind: Int
) : (View) -> Unit {

    /**
     * Fixes kind to 3, so the holder must be a ButtonViewHolder and the adapter's holderOrDialog
     * must be a GridCropCallbacks.
     */
    constructor(position: Int, holder: RecyclerView.ViewHolder, adapter: MultiTypeAdapter) :
            this(holder, adapter, position, 3)

    /**
     * view is used only by kind 4, which passes it on to the item listener.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val adapter = adapter as FilterAdapter
                val holder = target as LabelViewHolder
                if (holder.c() != -1) {
                    // FilterAdapter does not change its own selectedPosition. The listener has to
                    // do that.
                    adapter.selectListener!!.onItemSelect(position)
                }
            }
            1 -> {
                val adapter = adapter as MultiTypeAdapter
                val holder = target as FooterViewHolder
                if (holder.c() != -1) {

                    val cropActivity = (adapter.listener as CropAdCallback).activity
                    // Column count and panorama width both derive from position. Example: position
                    // 2 gives columns 3, a ratio of 4.0 wide, gridColumns 4 and cropAspectX 4. The
                    // existing panoramaYRatio is kept.
                    val columns = position + 1
                    (cropActivity.mBinding.firstList as RecyclerView).k0(columns)
                    (cropActivity.mBinding.cropView as CropImageView).setPanoramaRatio(columns + 1.0f, cropActivity.panoramaYRatio)
                    // Kind 1 always produces a single-row grid.
                    cropActivity.gridRows = 1
                    cropActivity.gridColumns = position + 2
                    cropActivity.cropAspectX = cropActivity.gridColumns
                    adapter.selectedPosition = position
                    // Stores the tapped footer holder, and the full redraw moves the highlight to
                    // the new row.
                    adapter.holderOrDialog = target
                    adapter.notifyDataSetChanged()

                }
            }
            2 -> {
                val item = target as RatioNoCropModel
                val adapter = adapter as RatioAdapter
                // Tapping a ratio that is already selected does nothing. selectRatio may also
                // divert to the offer screen instead of selecting.
                if (!item.isSelected) {
                    adapter.selectRatio(position)
                }
            }
            3 -> {
                val adapter = adapter as MultiTypeAdapter
                val context = adapter.context
                // The colour selection is cleared on every tap, before the holder check.
                if (context is GridCropActivity) {
                    context.clearColorSelection()
                    context.isColorSelectionVisible = false
                }

                val holder = target as ButtonViewHolder
                if (holder.c() != -1) {
                    val gridActivity = (adapter.holderOrDialog as GridCropCallbacks).activity
                    // A pattern applies when billing is active or the pattern is free. This else
                    // branch is reached only for a locked pattern without billing, so
                    // checkOfferState runs for every such tap.
                    if (MyApplication.instance2 != null && MyApplication.isBillingActive() ||
                        gridActivity.patternItems[position].isFree
                    ) {
                        gridActivity.binding.listThree.k0(position)
                        // Tapping the pattern that is already selected skips the whole update
                        // below.
                        if (gridActivity.selectedColorIndex != position) {
                            gridActivity.selectedColorIndex = position
                            AppConfig.defaultDrawableRes = gridActivity.patternItems[position].drawable
                            val patternAdapter = gridActivity.gridSelectionAdapter
                            patternAdapter?.selectedPosition = position
                            patternAdapter?.notifyDataSetChanged()
                            gridActivity.defaultColorPattern = AppConfig.typePattern
                            val colors = gridActivity.mainAdapter?.items as ArrayList<PatternColorData>?
                            // mainAdapter must exist here, or the !! throws. Only selected or
                            // preselected colours take the new pattern.
                            for (data in colors!!) {
                                if (!data.isSelected && !data.preSelected) {
                                    continue
                                }
                                data.colorPatternOrNone = AppConfig.typePattern
                            }
                            // Once the chosen colours have taken the pattern, the selection is
                            // cleared and the list redrawn to show the result.
                            gridActivity.clearColorSelection()
                            gridActivity.mainAdapter?.notifyDataSetChanged()
                        }
                    } else if (!gridActivity.patternItems[position].isFree) {
                        gridActivity.checkOfferState()
                    }
                }
            }
            4 -> {
                // A grid size of the grid screen: the tapped size is flagged and handed to the
                // adapter's item listener, which rebuilds the frame.
                val adapter = adapter as MultiModeAdapter
                val holder = target as RecyclerView.ViewHolder
                if (holder.c() != -1) {
                    adapter.selectItem(position)
                    // The listener gets a null parent and an id of 0, so it must not rely on
                    // either.
                    adapter.onItemClickListener?.onItemClick(null, view, position, 0)
                }
            }
            else -> {
                // Kinds 5 and above, as well as negative kinds, all land here.
                val adapter = adapter as MultiTypeAdapter
                // The target must be a ProgressViewHolder, and holderOrDialog must implement
                // OnSlotClickListener.
                val holder = target as ProgressViewHolder
                if (holder.c() != -1) {
                    (adapter.holderOrDialog as OnSlotClickListener).onItemSelect(position)
                }
            }
        }
    }
}
