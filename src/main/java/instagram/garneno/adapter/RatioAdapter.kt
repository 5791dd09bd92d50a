/*
 * Shows crop aspect ratios as tiles and applies the chosen one to a CropActivity.
 * onCreateViewHolder builds an OverlayBinding on a SquareViewHolder. onBindViewHolder sizes each
 * tile from containerWidth, shows a lock on pro items while billing is inactive, and wires taps to
 * selectRatio, which ItemClickHandler kind 2 also calls. selectRatio leaves exactly one item
 * selected, parses its "w:h" text, and pushes the result into the activity's slider, crop view and
 * panoramaYRatio before redrawing. context must be a CropActivity on every path selectRatio takes.
 */
package instagram.garneno.adapter


import instagram.panocut.adapter.SquareViewHolder
import extensions.ViewAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.OverlayBinding
import instagram.garneno.R
import com.google.android.material.slider.Slider
import instagram.panocut.activity.CropActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.urop.CropImageView
import instagram.garneno.utils.PrefsHelper
import math.MathUtils
import views.ViewBindingUtils
import java.util.Locale

class RatioAdapter(
    val context: Context,
    prefsHelper: PrefsHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set this, then notify the adapter, so that the tiles take their width from the real
     * container.
     */
    var containerWidth: Int = 0

    val items = ArrayList<RatioNoCropModel>()
    /**
     * Read once at construction, so later changes to the preference are not seen.
     */
    val isOldUser = prefsHelper.getBoolean("OLD_USER")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.overlay, parent, false)
        // The id of the first child that cannot be found is reported
        var missingId = 2131362595
        // The lookups are nested, so missingId names the first child that came back null.
        val thirdView = ViewBindingUtils.findChildViewById(view, 2131362595) as ImageView?
        if (thirdView != null) {
            missingId = 2131362608
            val firstView = ViewBindingUtils.findChildViewById(view, 2131362608) as ImageView?
            if (firstView != null) {
                missingId = 2131362612
                val secondView = ViewBindingUtils.findChildViewById(view, 2131362612) as TextView?
                if (secondView != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    val binding = OverlayBinding(root, thirdView, firstView, secondView, 0)
                    val viewHolder = SquareViewHolder(root)
                    viewHolder.binding = binding
                    return viewHolder
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SquareViewHolder
        val item = items[position]

        // The lock ignores isOldUser, while selectRatio exempts old users. An old user therefore
        // sees the lock but can still select the item.
        if (item.iSPro && (MyApplication.instance2 == null || !MyApplication.isBillingActive())) {
            (viewHolder.binding.second as View).visibility = View.VISIBLE
        } else {
            (viewHolder.binding.second as View).visibility = View.INVISIBLE
        }


        (viewHolder.binding.fourth as TextView).text = item.ratio
        val drawable = item.drawable
        (viewHolder.binding.third as ImageView).setImageDrawable(drawable)
        // The tile width is a fraction of containerWidth, which is already in pixels, e.g.
        // 410 / 4.1 = 100. If containerWidth is still 0, every tile gets width 0.
        val baseWidth = containerWidth / 4.1f
        val layoutParams = viewHolder.itemView.layoutParams
        // Example: containerWidth 1080 gives 263.41, which is drawn as 263.
        layoutParams.width = MathUtils.roundToInt(baseWidth)
        viewHolder.itemView.layoutParams = layoutParams
        if (item.isSelected) {
            (viewHolder.binding.third as ImageView).isSelected = true
            (viewHolder.binding.fourth as TextView).isSelected = true
        } else {
            (viewHolder.binding.third as ImageView).isSelected = false
            (viewHolder.binding.fourth as TextView).isSelected = false
        }

        val layoutParam = viewHolder.binding.root
        ViewAnimator.setSafeClickListener(
            layoutParam,
            100L
        ) {
            // Tapping the selected tile does nothing. item and position are captured at bind time.
            if (!item.isSelected) {
                selectRatio(position)
            }
        }

    }

    fun selectRatio(position: Int) {

        val selectedItem = items[position]

        // A pro ratio for a user who is not an old user, with billing inactive, opens the offer
        // and leaves the selection unchanged.
        if (selectedItem.iSPro && !isOldUser) {
            if (MyApplication.instance2 == null || !MyApplication.isBillingActive()) {
                (context as CropActivity).checkOfferState()
                return
            }
        }
        items.forEach { it.isSelected = false }
        selectedItem.isSelected = true

        val ratio = selectedItem.ratio

        // The text must contain a ":" and two numbers, or this throws. Example: "16:9" gives width
        // 16 and height 9.
        val (widthR, heightR) = ratio.split(":")
        val width = widthR.toFloat()
        val height = heightR.toFloat()
        val aspectRatio = height / width
        // Rounds to eight decimals and parses back. Example: 9 / 16 = 0.5625 becomes "0.56250000"
        // and then 0.5625.
        val formatted = String.format(Locale.ENGLISH, "%.8f", aspectRatio)
        val activity = context as CropActivity
        val newAspectRatio = formatted.toFloat()
        // Slider values are fixed per position, so they only match if the items keep this order.
        // Position 4 and any position past 8 get 100. Each value must lie within the slider's
        // range.
        val progress = when (position) {
            0 -> 56
            1 -> 66
            2 -> 75
            3 -> 80
            5 -> 125
            6 -> 133
            7 -> 150
            8 -> 178
            else -> 100
        }
        (activity.mBinding.slider as Slider).value = progress.toFloat()
        (activity.mBinding.cropView as CropImageView).setPanoramaRatio(activity.cropAspectX.toFloat(), newAspectRatio)
        activity.panoramaYRatio = newAspectRatio

        activity.selectRatio(position)
        (activity.mBinding.secondList as RecyclerView).k0(position)
        // A full redraw clears the old tile's selected state and marks the new one.
        notifyDataSetChanged()

    }

    override fun getItemCount() = items.size
}
