/*
 * Backs a RecyclerView in one of four fixed modes chosen by the constructor. Both view creation
 * and binding branch on that stored mode rather than on the per-position view type. Mode 3 lists
 * blurred thumbnails with separator and picker rows, mode 2 lists aspect-ratio choices with lock
 * and badge icons, mode 1 shows pattern or color overlays driven by AppConfig, and mode 0 loads
 * image files from paths. The owner field must hold the activity type that each mode casts it to,
 * and clicks go to handler objects that receive this adapter.
 */
package instagram.panocut.activity

import instagram.panocut.adapter.OnItemSelectListener
import instagram.garneno.activity.BitmapLoadTarget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import constraint.ConstraintSetBuilder
import content.ContentDownloader
import crop.CropTouchHandler
import app.garneno.layout.ImageCardBinding
import app.garneno.layout.OverlayBinding
import instagram.panocut.adapter.IconViewHolder
import instagram.panocut.adapter.MediaViewHolder
import instagram.panocut.adapter.RatioClickHandler
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.adapter.LayoutItemHolder
import instagram.panocut.collage.adapter.SelectionClickListener
import instagram.panocut.filter.BlurItem
import instagram.panocut.model.PatternColorData
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.utils.AppConfig
import instagram.panocut.views.circleimageview.CircleImageView
import transform.BlurTransformation
import viewbinding.ViewBindingUtils
import extensions.ViewAnimator
import kotlin.jvm.internal.Ref
import java.io.File

class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once at construction. Every branch in this adapter reads it, so one instance always
     * stays in a single mode.
     */
    @JvmField
    val viewType: Int

    /**
     * The element type depends on the mode: BlurItem (3), RatioNoCropModel (2) or String file
     * paths (0). Mode 1 binds from AppConfig.selectedItems instead.
     */
    lateinit var items: ArrayList<*>

    // The hosting activity; its type depends on the view type
    @JvmField
    var owner: Any? = null

    // Told the position of a tapped item (ClickHandler state 1)
    @JvmField
    var onItemClick: OnItemSelectListener? = null

    /**
     * Mode 3 leaves items and owner unset, so items must be assigned before the list asks for its
     * count; reading an unassigned lateinit property throws.
     */
    constructor() {
        viewType = 3
    }

    /**
     * Mode 2: owner must be an Activity, and a BatchEditActivity owner turns on the batch-only
     * sizing, badge and lock rules.
     */
    constructor(
        activity: Activity,
        items: ArrayList<*>,
    ) {
        viewType = 2
        this.items = items
        owner = activity
    }

    /**
     * Mode 0 stores no owner; binding takes the activity from the item view's context instead.
     */
    constructor(
        items: ArrayList<*>,
        bindingMain: androidx.viewbinding.ViewBinding,
    ) {
        viewType = 0
        this.items = items
        owner = null
    }

    /**
     * Mode 1: owner is cast back to GridPreviewActivity for drawables and strings during binding.
     */
    constructor(
        items: ArrayList<*>,
        gridPreviewActivity: GridPreviewActivity,
    ) {
        viewType = 1
        this.items = items
        owner = gridPreviewActivity
    }

    /**
     * The count always comes from items. In mode 1, a position past the end of
     * AppConfig.selectedItems therefore reaches the toast path in binding.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The viewType argument is ignored. The stored mode alone decides the layout and holder
        // class, and the bind branches cast to that class.
        return when (this.viewType) {
            3 -> {
                val itemView =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(2131558584, parent, false)
                // Mode 3 holders wrap an ImageCardBinding; binding fills them only when the holder
                // is a LayoutItemHolder.
                val binding = ImageCardBinding.bindImageLayout(itemView)
                LayoutItemHolder(binding)
            }

            2 -> {
                val binding =
                    ContentDownloader.bind(
                        LayoutInflater
                            .from(owner as Activity)
                            .inflate(2131558561, parent, false),
                    )
                // The binding is kept on the holder so onBindViewHolder can reach its views.
                val mediaHolder = MediaViewHolder(binding.root as ConstraintLayout)
                mediaHolder.binding = binding
                mediaHolder
            }

            1 -> {
                val itemView =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(2131558579, parent, false)
                // missingId starts as the first required child. If that child exists but the
                // second does not, it is switched so the exception names the view that is actually
                // absent.
                var missingId = 2131362010
                val firstView = ViewBindingUtils.findChildViewById<View>(itemView, 2131362010)
                if (firstView != null) {
                    val layout = itemView as ConstraintLayout
                    val thirdView = ViewBindingUtils.findChildViewById(itemView, 2131362578) as ImageView?
                    if (thirdView != null) {
                        val binding = OverlayBinding(layout, firstView, layout, thirdView)
                        val viewHolder = IconViewHolder(layout)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                    missingId = 2131362578
                }
                // getResourceName turns the missing ID into a readable name for the exception
                // message.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val v =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(2131558496, parent, false)
                val layout = v as FrameLayout
                // A missing image view stops holder creation with the same kind of exception as
                // mode 1.
                val imageView = ViewBindingUtils.findChildViewById(v, 2131362181) as ShapeableImageView?
                if (imageView == null) {
                    val resourceName = v.resources.getResourceName(2131362181)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = CropTouchHandler(layout, 21, layout, imageView)
                ItemViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (viewType) {
            3 -> {
                val itemView = holder.itemView
                try {
                    // Items are read by bindingAdapterPosition, not the position argument. Any
                    // exception from here on is only printed, so the row keeps whatever it showed
                    // before.
                    val item = items[holder.bindingAdapterPosition] as BlurItem
                    // Holders are recycled, so all four views are hidden and the click listener is
                    // cleared first; each item type below then turns on only its own view.
                    if (holder is LayoutItemHolder) {
                        (holder.binding.avatarView as CircleImageView).visibility = View.GONE
                        (holder.binding.iconView as AppCompatImageView).visibility = View.GONE
                        (holder.binding.photoView as ImageView).visibility = View.GONE
                        (holder.binding.badgeView as ImageView).visibility = View.GONE
                        itemView.setOnClickListener(null)
                        // SEPARATOR rows show only the badge and take no clicks. PICKER rows show
                        // the photo view with a GuardedClickListener. Every other type is a
                        // selectable blurred image.
                        if ((items[holder.bindingAdapterPosition] as BlurItem).type == "SEPARATOR") {
                            (holder.binding.badgeView as ImageView).visibility = View.VISIBLE
                            itemView.setOnClickListener(null)
                        } else if ((items[holder.bindingAdapterPosition] as BlurItem).type == "PICKER") {
                            (holder.binding.photoView as ImageView).visibility = View.VISIBLE
                            itemView.setOnClickListener(
                                GuardedClickListener(this, 1, holder),
                            )
                        } else {
                            // Set visibility of the avatar view and icon view based on selection state
                            (holder.binding.avatarView as CircleImageView).visibility = View.VISIBLE

                            // Night mode is read from the item's configuration to choose the error
                            // placeholder. The image is blurred, sized 100 by 100 and cached on
                            // disk, and the icon view then shows selection, using INVISIBLE rather
                            // than GONE so it keeps its space.
                            val context: Context = itemView.context
                            val isDarkTheme =
                                (context.resources.configuration.uiMode
                                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

                            // Set the background based on the theme
                            val backgroundRes = if (isDarkTheme) {
                                2131099832
                            } else {
                                2131099822
                            }

                            // Load the image into the avatar view
                            Glide.with(itemView.context)
                                .load(item.uri)
                                .transform(BlurTransformation())
                                .apply(
                                    RequestOptions()
                                        .error(backgroundRes)
                                        .diskCacheStrategy(
                                            DiskCacheStrategy.ALL,
                                        ).override(100, 100),
                                ).into(holder.binding.avatarView as CircleImageView)
                            (holder.binding.iconView as AppCompatImageView).visibility =
                                if (!item.isSelected) View.INVISIBLE else View.VISIBLE

                            // Set click listener that toggles the selection state of the item
                            itemView.setOnClickListener(
                                SelectionClickListener(this, 0, holder, item),
                            )
                        }
                    }
                } catch (e: Exception) {
                    // The failure is only printed; other rows still bind normally.
                    e.printStackTrace()
                }
            }

            2 -> {
                // Mode 2 indexes items by the position argument directly, unlike mode 3.
                val mvh = holder as MediaViewHolder
                val model = items[position] as RatioNoCropModel
                val activity = owner as Activity

                // Handle BatchEditActivity specific UI
                val isBatchEdit = activity is BatchEditActivity
                // In batch edit each row is one fifth of the display width, for example 216 px on
                // a 1080 px display.
                if (isBatchEdit) {
                    val layoutParams = (mvh.binding.root as ConstraintLayout).layoutParams
                    val displayMetrics = DisplayMetrics()
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                    layoutParams.width = (displayMetrics.widthPixels / 5f).toInt()

                    val prefs = (activity as BatchEditActivity).storeUserData
                    // The badge shows only in batch edit, only while PREVIEW_BADGE_34_BATCH is
                    // false and only for the model whose ratio equals the compared string; every
                    // other case hides it.
                    if (prefs.getBoolean("PREVIEW_BADGE_34_BATCH") ||
                        model.ratio != activity.getString(2131951831)
                    ) {
                        (mvh.binding.imageView as ImageView).visibility = View.INVISIBLE
                    } else {
                        (mvh.binding.imageView as ImageView).visibility = View.VISIBLE
                    }
                } else {
                    (mvh.binding.imageView as ImageView).visibility = View.INVISIBLE
                }

                // The pack type is held in a Ref, so the click handler receives the same holder
                // object that was filled here at bind time.
                val latest_batch_pack = Ref.ObjectRef<String?>()
                latest_batch_pack.element = MyApplication.instance!!
                    .storeUserData.getString("BATCH_EDIT_TYPE")
                // A missing or empty BATCH_EDIT_TYPE is treated as BATCH_EDIT_TRIAL.
                if (latest_batch_pack.element == null || latest_batch_pack.element == "") {
                    latest_batch_pack.element = "BATCH_EDIT_TRIAL"
                }

                // Update UI based on model state
                if (isBatchEdit && latest_batch_pack.element == "BATCH_EDIT_TRIAL") {
                    (mvh.binding.lockView as ImageView).visibility = View.INVISIBLE
                } else if (model.iSPro) {
                    // Pro models show the lock unless billing is active. Under the trial pack in
                    // batch edit, the branch above hides the lock for every model, pro or not.
                    if (MyApplication.instance == null || !MyApplication.isBillingActive()) {
                        (mvh.binding.lockView as ImageView).visibility = View.VISIBLE
                    } else {
                        (mvh.binding.lockView as ImageView).visibility = View.INVISIBLE
                    }
                } else {
                    (mvh.binding.lockView as ImageView).visibility = View.INVISIBLE
                }

                (mvh.binding.ratioText as TextView).text = model.ratio
                val icon = model.drawable
                val ratioIcon = mvh.binding.ratioIcon as ImageView
                ratioIcon.setImageDrawable(icon)

                // Update selection state
                val ratioText = mvh.binding.ratioText as TextView
                // Selected state is set in both directions because a recycled holder would
                // otherwise keep the previous row's state.
                if (model.isSelected) {
                    ratioIcon.setSelected(true)
                    ratioText.setSelected(true)
                } else {
                    ratioIcon.setSelected(false)
                    ratioText.setSelected(false)
                }

                // Set click listener
                ViewAnimator.setSafeClickListener(
                    mvh.binding.root as ConstraintLayout,
                    100L,
                    RatioClickHandler(
                        model,
                        this,
                        latest_batch_pack,
                        position,
                    ),
                )
            }

            1 -> {
                // Requires owner to be a GridPreviewActivity. This cast and the holder cast sit
                // outside the try block, so a mismatch is not caught there.
                val gridPreviewActivity = owner as GridPreviewActivity
                val iconHolder = holder as IconViewHolder
                // The ratio depends on AppConfig.defaultAngle at bind time, so constraints are
                // rebuilt on every bind: 11 gives "1:1", anything else "3:4".
                val set = ConstraintSetBuilder()
                val binding = iconHolder.binding
                set.clone(binding.fourth as ConstraintLayout)
                val patternRatio = if (AppConfig.defaultAngle == 11) "1:1" else "3:4"

                val thirdView = binding.second as ImageView
                set.setDimensionRatio(thirdView.id, patternRatio)
                val firstView = binding.third as View
                set.setDimensionRatio(firstView.id, patternRatio)

                // Both overlay views get the same ratio before the code below shows or hides them.
                set.applyTo(binding.fourth as ConstraintLayout)

                try {
                    // An entry counts if it is selected or preselected; otherwise both overlays
                    // are hidden.
                    if ((AppConfig.selectedItems.get(position) as PatternColorData)
                            .isSelected || (AppConfig.selectedItems.get(position) as PatternColorData)
                            .preSelected
                    ) {
                        val patternKey =
                            (
                                AppConfig.selectedItems.get(position) as
                                    PatternColorData
                            ).colorPatternOrNone
                        // A pattern key shows the default drawable at defaultAlpha and hides the
                        // color view. A color key does the reverse and fills the view with
                        // defaultColorHex. Any other key hides both views.
                        if (patternKey == AppConfig.typePattern) {
                            thirdView.setImageDrawable(
                                gridPreviewActivity
                                    .getDrawable(AppConfig.defaultDrawableRes),
                            )
                            thirdView.visibility = View.VISIBLE
                            thirdView.alpha =
                                AppConfig.defaultAlpha.toFloat()
                            firstView.visibility = View.INVISIBLE
                        } else if (patternKey == AppConfig.typeColor) {
                            thirdView.visibility = View.INVISIBLE
                            firstView.visibility = View.VISIBLE
                            firstView.alpha =
                                AppConfig.defaultAlpha.toFloat()
                            // Color.parseColor throws on an unrecognised color string, and that
                            // lands in the catch below.
                            firstView.setBackgroundColor(
                                Color.parseColor(AppConfig.defaultColorHex),
                            )
                        } else {
                            thirdView.visibility = View.INVISIBLE
                            firstView.visibility = View.INVISIBLE
                        }
                    } else {
                        thirdView.visibility = View.INVISIBLE
                        firstView.visibility = View.INVISIBLE
                    }
                } catch (e: Exception) {
                    // An index, cast or color error shows a short toast instead of crashing, and
                    // the overlays keep their earlier visibility on this recycled holder.
                    val message = gridPreviewActivity.getString(2131952192)
                    Toast
                        .makeText(
                            gridPreviewActivity,
                            message,
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }

            else -> {
                // Mode 0 requires the item view's context to be an Activity, because it reads that
                // window's display metrics.
                val itemHolder = holder as ItemViewHolder
                val context: Context = itemHolder.itemView.context
                val path = items[position] as String
                val binding = itemHolder.binding
                val imageView: ImageView = binding.imageView as ShapeableImageView
                val metrics = DisplayMetrics()
                val activity = context as Activity
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics)
                // Width is capped at 85% of the display width and height at the full width, for
                // example 918 px and 1080 px on a 1080 px display.
                imageView.maxWidth = (metrics.widthPixels * 0.85f).toInt()
                val metrics1 = DisplayMetrics()
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics1)
                val widthPixels = metrics1.widthPixels
                (binding.imageView as ShapeableImageView).maxHeight = widthPixels
                // Glide decodes the file at a square size taken from the system display width and
                // hands the bitmap to a BitmapLoadTarget built for this holder.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                Glide.with(context)
                    .asBitmap()
                    .load(File(path))
                    .override(screenWidth, screenWidth)
                    .into(BitmapLoadTarget(itemHolder, 0))
            }
        }
    }
}
