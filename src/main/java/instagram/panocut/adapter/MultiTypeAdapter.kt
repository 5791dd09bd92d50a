/*
 * Feeds a RecyclerView whose layout, data type and click wiring all come from the mode fixed at
 * construction, not from a per-row view type. onCreateViewHolder builds one holder class per mode,
 * getItemCount sizes the list from items (or a fixed nine slots in mode 4), and onBindViewHolder
 * casts both items and the holder back to what that mode expects, so a mismatched list fails with
 * a cast error when counted or bound. Selection is shared state: selectedPosition, or the
 * TemplateItem flags in mode 8, marks the highlighted row, and each row's click listener is handed
 * this adapter and the row position. The companion adds a letterboxing bitmap helper and a
 * one-button dialog that is stored in holderOrDialog.
 */
package instagram.panocut.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat

import de.TemplateItem
import app.garneno.layout.ImageCardBinding
import app.garneno.layout.RelativeItemBinding
import app.garneno.layout.TextItemBinding
import app.garneno.layout.ThumbnailItemBinding
import extensions.ViewAnimator
import instagram.garneno.adapter.AdapterItemClickListener
import databinding.GridItemBinding
import dialogs.DialogBinding
import layouts.PanelBinding

import instagram.panocut.R
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.CropActivity
import instagram.garneno.adapter.ItemClickHandler
import instagram.panocut.activity.GridResultActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.adapter.GridItemHolder
import instagram.panocut.collage.adapter.MultiModeClickListener
import instagram.panocut.collage.adapter.TextItemHolder
import instagram.panocut.model.FilterItem
import instagram.panocut.model.GridResult
import instagram.panocut.model.PatternColorData
import instagram.panocut.model.PatternItem
import instagram.panocut.utils.AppConfig
import instagram.panocut.views.circleimageview.CircleImageView

import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A single adapter with several modes, chosen by viewType at construction. For types 0, 1, 2 and
 * 7, items holds strings, which are either sentinel ids or colours. Type 3 holds GridResult, type
 * 5 PatternItem, type 6 FilterItem, and every other value TemplateItem. Type 4 ignores items.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Dialog shown by showDialog, or the first footer holder bound in type 4
    @JvmField
    var holderOrDialog: Any? = null
    // The crop screen's callback of the slide count list (type 4)
    @JvmField
    var listener: Any? = null
    /**
     * Mode selector, fixed for the adapter's life. All five overrides switch on it, while the
     * viewType argument passed to onCreateViewHolder is ignored.
     */
    @JvmField
    val viewType: Int
    @JvmField
    val context: Context
    /**
     * Left untyped so each mode can cast it to the list it needs. getItemCount casts it to
     * ArrayList in every mode but 4, so it must hold a list before the first layout. The
     * two-argument constructor fills it only for mode 6.
     */
    @JvmField
    var items: Any? = null
    /**
     * Row drawn as selected in modes 0, 1, 2, 4, 5, 6 and 7, by comparing it with the bound
     * position. It starts at 0, so the first row shows as selected unless a constructor sets -1,
     * which matches no row.
     */
    @JvmField
    var selectedPosition = 0

    /**
     * Two-argument form for modes whose data is assigned later or not needed. Only mode 6 gets a
     * fresh empty FilterItem list here; mode 4 needs none because its count is fixed at nine.
     */
    constructor(context: Context, viewType: Int) : super() {
        this.viewType = viewType
        this.context = context
        if (viewType == 6) {
            items = ArrayList<FilterItem>()
        }
    }

    /**
     * Template mode: viewType is forced to 8 and nothing starts selected. The context must be an
     * Activity, because binding in this mode casts it back to one to read the night-mode setting
     * and colours.
     */
    constructor(collage: Activity, collageArray: ArrayList<*>) : super() {
        viewType = 8
        context = collage
        items = collageArray
        val lowercase = collage.packageName.replace("\\.".toRegex(), "_").lowercase(Locale.getDefault())
        selectedPosition = -1
    }

    /**
     * Mode 3 needs the GridResultActivity itself as context, because binding reads its
     * patternDataList, selectedPatternGrid, selectedColor and gridAlpha. The caller chooses the
     * first highlighted row.
     */
    constructor(collage: GridResultActivity, collageArray: ArrayList<*>, selectedPosition: Int) : super() {
        viewType = 3
        context = collage
        items = collageArray
        this.selectedPosition = selectedPosition
    }

    /**
     * General form that takes the list first. Modes 5 and 7 start with no selection (-1); every
     * other mode keeps the default of 0.
     */
    constructor(collageArray: ArrayList<*>, collage: Context, viewType: Int) : super() {
        this.viewType = viewType
        items = collageArray
        context = collage
        if (viewType == 5 || viewType == 7) {
            selectedPosition = -1
        }
    }

    /**
     * Modes 0, 1, 2, 7 and 8 use the position as the id. Other modes fall back to the base class,
     * which returns RecyclerView.NO_ID. Ids matter only when stable ids are turned on for this
     * adapter.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> position.toLong()
            1 -> position.toLong()
            2 -> position.toLong()
            7 -> position.toLong()
            8 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * In modes 3, 7 and 8 each position reports its own view type, so a recycled holder is reused
     * only at the same position. A 20-row list therefore keeps up to 20 separate pools. Other
     * modes report the single default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            3, 7, 8 -> position
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The layout comes from this.viewType alone; in modes 3, 7 and 8 the parameter only equals the
     * row position and changes nothing here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Modes 0 and 1 inflate the same binding but wrap it in different holder classes,
                // which onBindViewHolder casts back to.
                val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder = ImageViewHolder(binding.root)
                holder.binding = binding
                holder
            }
            1 -> {
                val binding2 = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                val holder2 = GalleryViewHolder(binding2.root)
                holder2.binding = binding2
                holder2
            }
            2 -> {
                // Mode 2 inflates the colour item by hand and looks up each child by id. A missing
                // id throws with the resource name, so a layout edit that drops a view fails when
                // the holder is created, not later at bind.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
                val b = g8.a_2.i<ImageView>(itemView, R.id.clickView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.clickView)}")
                val c = g8.a_2.i<ImageView>(itemView, R.id.colorView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.colorView)}")
                val d = g8.a_2.i<CircleImageView>(itemView, R.id.labelView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.labelView)}")
                val e = g8.a_2.i<ImageView>(itemView, R.id.iconView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.iconView)}")
                val f = g8.a_2.i<RelativeLayout>(itemView, R.id.itemLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.itemLayout)}")
                // The root RelativeLayout fills two of the binding's slots, once as root and once
                // in a child position.
                val binding3 = RelativeItemBinding(itemView as RelativeLayout, b, c, d, itemView, e, f, 1)
                val holder3 = ThumbViewHolder(itemView)
                holder3.binding = binding3
                holder3
            }
            3 -> {
                // footerView and maskView2 are only checked for existence; no reference is kept,
                // so bind can reach only the views assigned to PanelBinding below.
                val itemView2 = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
                val headerView = g8.a_2.i<View>(itemView2, R.id.headerView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.headerView)}")
                g8.a_2.i<ImageView>(itemView2, R.id.footerView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.footerView)}")
                val thumbView = g8.a_2.i<ImageView>(itemView2, R.id.thumbView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.thumbView)}")
                val layout = itemView2 as ConstraintLayout
                val imageView = g8.a_2.i<ImageView>(itemView2, R.id.imageView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.imageView)}")
                val selectView = g8.a_2.i<View>(itemView2, R.id.selectView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.selectView)}")
                val countView = g8.a_2.i<TextView>(itemView2, R.id.countView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.countView)}")
                g8.a_2.i<RelativeLayout>(itemView2, R.id.maskView2)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView2.resources.getResourceName(R.id.maskView2)}")
                // The same ConstraintLayout is stored as both root and container. headerView
                // becomes tintView, the overlay that bind colours when a cell is in colour mode.
                val binding4 = PanelBinding()
                binding4.root = layout
                binding4.tintView = headerView
                binding4.thumbView = thumbView
                binding4.container = layout
                binding4.imageView = imageView
                binding4.selectView = selectView
                binding4.countView = countView
                val holder4 = PanelViewHolder(layout)
                holder4.binding = binding4
                holder4
            }
            4 -> {
                // Mode 4 builds a fixed-width cell whose size depends on the screen width, so a
                // row of cells fits across the display.
                val itemView3 = LayoutInflater.from(parent.context).inflate(R.layout.icon_item, parent, false)
                val imageLayout = g8.a_2.i<ConstraintLayout>(itemView3, R.id.imageLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView3.resources.getResourceName(R.id.imageLayout)}")
                val labelTwo = g8.a_2.i<TextView>(itemView3, R.id.labelTwo)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView3.resources.getResourceName(R.id.labelTwo)}")
                val binding5 = TextItemBinding(itemView3 as ConstraintLayout, imageLayout, labelTwo, 1)
                val root = binding5.root
                val dp = 2f
                // With dp = 2 this is 0 + 7.5 × 10 + 2 = 77 dp of total horizontal spacing.
                val dimension = 0.0f * dp + (8.5f - 1) * 10.0f + dp
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 77 dp at density 3 gives 231 px.
                val spacing = TypedValue.applyDimension(1, dimension, root.resources.displayMetrics).toInt()
                val m = root.layoutParams
                val context = root.context
                // The cell's context must be a CropActivity, so mode 4 works only on that screen;
                // any other host throws ClassCastException here.
                val width = (context as CropActivity).windowManager.defaultDisplay
                val metrics = DisplayMetrics()
                width.getMetrics(metrics)
                // The width left after spacing is split into 8.5 parts, so eight cells and half of
                // a ninth are visible. Example: 1080 px width minus 231 px spacing gives 849 / 8.5
                // = 99.88, rounded to 100 px.
                val r = ((metrics.widthPixels.toFloat() - spacing) / 8.5f).roundToInt()
                m.width = r
                val p = 5.0f
                // Gives 5 dp of margin left and right and none top and bottom, on top of the width
                // set above.
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    TypedValue.applyDimension(1, p, root.resources.displayMetrics).toInt(),
                    TypedValue.applyDimension(1, 0.0f, root.resources.displayMetrics).toInt(),
                    TypedValue.applyDimension(1, p, root.resources.displayMetrics).toInt(),
                    TypedValue.applyDimension(1, 0.0f, root.resources.displayMetrics).toInt()
                )
                // Assigning layoutParams again makes the view request a layout with the new width
                // and margins.
                root.layoutParams = params
                FooterViewHolder(binding5)
            }
            5 -> {
                // Modes 5 and 6 share the thumbnail binding but inflate from the adapter's context
                // rather than the parent's, and use different holder classes.
                val binding6 = ThumbnailItemBinding.inflate(LayoutInflater.from(context), parent)
                val holder5 = ButtonViewHolder(binding6.root)
                holder5.binding = binding6
                holder5
            }
            6 -> {
                val binding7 = ThumbnailItemBinding.inflate(LayoutInflater.from(context), parent)
                val holder6 = ProgressViewHolder(binding7.root)
                holder6.binding = binding7
                holder6
            }
            7 -> {
                // Mode 7 uses the gallery layout, which has no iconView lookup, and builds an
                // ImageCardBinding from the four views it finds.
                val itemView4 = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
                val b2 = g8.a_2.i<ImageView>(itemView4, R.id.clickView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView4.resources.getResourceName(R.id.clickView)}")
                val c2 = g8.a_2.i<ImageView>(itemView4, R.id.colorView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView4.resources.getResourceName(R.id.colorView)}")
                val d2 = g8.a_2.i<CircleImageView>(itemView4, R.id.labelView)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView4.resources.getResourceName(R.id.labelView)}")
                val f2 = g8.a_2.i<RelativeLayout>(itemView4, R.id.itemLayout)
                    ?: throw NullPointerException("Missing required view with ID: ${itemView4.resources.getResourceName(R.id.itemLayout)}")
                val binding8 = ImageCardBinding(itemView4 as RelativeLayout, b2, c2, d2, f2, 3)
                val holder7 = TextItemHolder(itemView4)
                holder7.binding = binding8
                holder7
            }
            else -> {
                // Any mode not numbered 0 to 7, including 8, uses the template grid cell.
                val itemView5 = LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false)
                GridItemHolder(GridItemBinding.bind(itemView5))
            }
        }
    }

    /**
     * Mode 4 always reports nine slots and ignores items; bind labels them 2 to 10. Every other
     * mode casts items to ArrayList, so null items throws here.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            2 -> (items as ArrayList<*>).size
            3 -> (items as ArrayList<*>).size
            4 -> 9
            5 -> (items as ArrayList<*>).size
            6 -> (items as ArrayList<*>).size
            7 -> (items as ArrayList<*>).size
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * Branches on the adapter mode and casts holder to the class that mode creates. Most branches
     * set both the shown and hidden state of each view, so a recycled holder drops the look of its
     * previous row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as ImageViewHolder
                val shadowObject = (items as ArrayList<*>)[position]
                // A row shows the thumbnail when it is the label sentinel or any string not
                // starting with "#"; otherwise it is parsed as a colour. Because of the
                // short-circuit, the String cast is skipped for the sentinel. Example: "#FF0000"
                // gives a red swatch and "abc" a thumbnail.
                if (shadowObject == context.getString(R.string.id_label) || !(shadowObject as String).startsWith("#")) {
                    viewHolder.binding.footerLayout.visibility = View.GONE
                    viewHolder.binding.thumbView.visibility = View.VISIBLE
                    val itemLayout = viewHolder.binding.mainLayout
                    val leftMarginDp = 0f
                    // 0 dp gives 0 px, so thumbnail rows sit flush. Resources.getSystem() gives
                    // the system display density, not one adjusted by the app's own configuration.
                    val leftMarginPx = (leftMarginDp * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp = 0f
                    val rightMarginPx = (rightMarginDp * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p = itemLayout.layoutParams as ViewGroup.MarginLayoutParams
                        p.setMargins(leftMarginPx, 0, rightMarginPx, 0)
                    }
                } else {
                    // Color.parseColor accepts #RRGGBB or #AARRGGBB. Any other "#" string throws
                    // IllegalArgumentException, which nothing here catches.
                    val colorDrawable = ColorDrawable(Color.parseColor((items as ArrayList<*>)[position] as String))
                    viewHolder.binding.avatarView.setImageDrawable(colorDrawable)
                    viewHolder.binding.footerLayout.visibility = View.VISIBLE
                    viewHolder.binding.thumbView.visibility = View.GONE
                    val itemLayout2 = viewHolder.binding.mainLayout
                    val leftMarginDp2 = 4f
                    // 4 dp on each side for colour rows. At density 2.625 this is 10.5, truncated
                    // by toInt to 10 px.
                    val leftMarginPx2 = (leftMarginDp2 * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp2 = 4f
                    val rightMarginPx2 = (rightMarginDp2 * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout2.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p = itemLayout2.layoutParams as ViewGroup.MarginLayoutParams
                        p.setMargins(leftMarginPx2, 0, rightMarginPx2, 0)
                    }
                }
                // Only the row equal to selectedPosition shows iconView. The caller must rebind
                // the old and new rows after changing it.
                if (selectedPosition == position) {
                    viewHolder.binding.iconView.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.iconView.visibility = View.GONE
                }
                // A new listener captures this bind's position, so after inserts or removals the
                // rows must be rebound or clicks report old positions.
                viewHolder.itemView.setOnClickListener(AdapterItemClickListener(this, position, viewHolder, 0))
                // The refresh sentinel gets a 1-wide border in the bold colour and returns early.
                // All other rows reset to width 0, so a recycled holder loses the border.
                if ((items as ArrayList<*>)[position] == context.getString(R.string.id_refresh)) {
                    viewHolder.binding.avatarView.setBorderWidth(1)
                    val colorPrimaryDark = context.getColor(R.color.bold)
                    viewHolder.binding.avatarView.setBorderColor(colorPrimaryDark)
                    return
                }
                viewHolder.binding.avatarView.setBorderWidth(0)
                val color = context.getColor(R.color.bold_paper)
                viewHolder.binding.avatarView.setBorderColor(color)
            }
            // Like mode 0 but with three cases: the label sentinel shows only the thumbnail, the
            // remove-logo sentinel shows only the badge in the footer, and any other string is
            // parsed as a colour. Unlike mode 0, a non-colour string that is not a sentinel
            // reaches parseColor and throws.
            1 -> {
                val viewHolder2 = holder as GalleryViewHolder
                val shadowObject2 = (items as ArrayList<*>)[position]
                if (shadowObject2 == context.getString(R.string.id_label)) {
                    viewHolder2.binding.footerLayout.visibility = View.GONE
                    viewHolder2.binding.thumbView.visibility = View.VISIBLE
                    viewHolder2.binding.badgeView.visibility = View.GONE
                    val itemLayout3 = viewHolder2.binding.mainLayout
                    val leftMarginDp3 = 0f
                    val leftMarginPx3 = (leftMarginDp3 * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp3 = 0f
                    val rightMarginPx3 = (rightMarginDp3 * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout3.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p2 = itemLayout3.layoutParams as ViewGroup.MarginLayoutParams
                        p2.setMargins(leftMarginPx3, 0, rightMarginPx3, 0)
                    }
                    // The avatar is hidden for the label row, so its colour drawable from an
                    // earlier bind is not seen.
                    viewHolder2.binding.avatarView.visibility = View.GONE
                } else if ((items as ArrayList<*>)[position] == context.getString(R.string.id_remove_logo)) {
                    viewHolder2.binding.footerLayout.visibility = View.VISIBLE
                    viewHolder2.binding.badgeView.visibility = View.VISIBLE
                    viewHolder2.binding.thumbView.visibility = View.GONE
                    viewHolder2.binding.avatarView.visibility = View.GONE
                } else {
                    viewHolder2.binding.avatarView.visibility = View.VISIBLE
                    viewHolder2.binding.badgeView.visibility = View.GONE
                    // Avatar and badge are switched explicitly in every case, because a recycled
                    // holder may come from a sentinel row.
                    val colorDrawable2 = ColorDrawable(Color.parseColor((items as ArrayList<*>)[position] as String))
                    viewHolder2.binding.avatarView.setImageDrawable(colorDrawable2)
                    viewHolder2.binding.footerLayout.visibility = View.VISIBLE
                    viewHolder2.binding.thumbView.visibility = View.GONE
                    val itemLayout4 = viewHolder2.binding.mainLayout
                    val leftMarginDp4 = 4f
                    val leftMarginPx4 = (leftMarginDp4 * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp4 = 4f
                    val rightMarginPx4 = (rightMarginDp4 * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout4.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p3 = itemLayout4.layoutParams as ViewGroup.MarginLayoutParams
                        p3.setMargins(leftMarginPx4, 0, rightMarginPx4, 0)
                    }
                }
                if (selectedPosition == position) {
                    viewHolder2.binding.iconView.visibility = View.VISIBLE
                } else {
                    viewHolder2.binding.iconView.visibility = View.GONE
                }
                // Tagged 1 where mode 0 passes 0, so AdapterItemClickListener is told which mode
                // fired the click.
                viewHolder2.itemView.setOnClickListener(AdapterItemClickListener(this, position, viewHolder2, 1))
                if ((items as ArrayList<*>)[position] == context.getString(R.string.id_refresh)) {
                    viewHolder2.binding.avatarView.setBorderWidth(1)
                    val colorPrimary2 = context.getColor(R.color.bold)
                    viewHolder2.binding.avatarView.setBorderColor(colorPrimary2)
                    return
                }
                viewHolder2.binding.avatarView.setBorderWidth(0)
                val colorPrimaryDark2 = context.getColor(R.color.bold_paper)
                viewHolder2.binding.avatarView.setBorderColor(colorPrimaryDark2)
            }
            // Same three-case logic as mode 1, applied to the colour item views built in
            // onCreateViewHolder; the click listener is tagged 3.
            2 -> {
                val viewHolder3 = holder as ThumbViewHolder
                val shadowObject3 = (items as ArrayList<*>)[position]
                if (shadowObject3 == context.getString(R.string.id_label)) {
                    viewHolder3.binding.footerLayout.visibility = View.GONE
                    viewHolder3.binding.thumbView.visibility = View.VISIBLE
                    viewHolder3.binding.badgeView.visibility = View.GONE
                    val itemLayout5 = viewHolder3.binding.mainLayout
                    val leftMarginDp5 = 0f
                    val leftMarginPx5 = (leftMarginDp5 * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp5 = 0f
                    val rightMarginPx5 = (rightMarginDp5 * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout5.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p4 = itemLayout5.layoutParams as ViewGroup.MarginLayoutParams
                        p4.setMargins(leftMarginPx5, 0, rightMarginPx5, 0)
                    }
                    viewHolder3.binding.avatarView.visibility = View.GONE
                } else if ((items as ArrayList<*>)[position] == context.getString(R.string.id_remove_logo)) {
                    viewHolder3.binding.footerLayout.visibility = View.VISIBLE
                    viewHolder3.binding.badgeView.visibility = View.VISIBLE
                    viewHolder3.binding.thumbView.visibility = View.GONE
                    viewHolder3.binding.avatarView.visibility = View.GONE
                } else {
                    viewHolder3.binding.avatarView.visibility = View.VISIBLE
                    viewHolder3.binding.badgeView.visibility = View.GONE
                    val colorDrawable3 = ColorDrawable(Color.parseColor((items as ArrayList<*>)[position] as String))
                    viewHolder3.binding.avatarView.setImageDrawable(colorDrawable3)
                    viewHolder3.binding.footerLayout.visibility = View.VISIBLE
                    viewHolder3.binding.thumbView.visibility = View.GONE
                    val itemLayout6 = viewHolder3.binding.mainLayout
                    val leftMarginDp6 = 4f
                    val leftMarginPx6 = (leftMarginDp6 * Resources.getSystem().displayMetrics.density).toInt()
                    val rightMarginDp6 = 4f
                    val rightMarginPx6 = (rightMarginDp6 * Resources.getSystem().displayMetrics.density).toInt()
                    if (itemLayout6.layoutParams is ViewGroup.MarginLayoutParams) {
                        val p5 = itemLayout6.layoutParams as ViewGroup.MarginLayoutParams
                        p5.setMargins(leftMarginPx6, 0, rightMarginPx6, 0)
                    }
                }
                if (selectedPosition == position) {
                    viewHolder3.binding.iconView.visibility = View.VISIBLE
                } else {
                    viewHolder3.binding.iconView.visibility = View.GONE
                }
                viewHolder3.itemView.setOnClickListener(AdapterItemClickListener(this, position, viewHolder3, 3))
                if ((items as ArrayList<*>)[position] == context.getString(R.string.id_refresh)) {
                    viewHolder3.binding.avatarView.setBorderWidth(1)
                    val colorPrimary3 = context.getColor(R.color.bold)
                    viewHolder3.binding.avatarView.setBorderColor(colorPrimary3)
                    return
                }
                viewHolder3.binding.avatarView.setBorderWidth(0)
                val colorPrimaryDark3 = context.getColor(R.color.bold_paper)
                viewHolder3.binding.avatarView.setBorderColor(colorPrimaryDark3)
            }
            3 -> {
                val viewHolder4 = holder as PanelViewHolder
                val constraintSet = d1.p_2()
                constraintSet.c(viewHolder4.binding.container as ConstraintLayout)
                // The ratio is chosen again on every bind, so a change to AppConfig.defaultAngle
                // takes effect when items rebind. A value of 11 gives "1:1" and anything else
                // gives "3:4".
                val ratio = if (AppConfig.defaultAngle == 11) "1:1" else "3:4"
                constraintSet.k((viewHolder4.binding.selectView as View).id, ratio)
                constraintSet.a(viewHolder4.binding.container as ConstraintLayout)
                // Items must be GridResult in this mode.
                val `object` = (items as ArrayList<*>)[position] as GridResult
                val shared = `object`.shared
                val thumbText = viewHolder4.binding.thumbView as ImageView
                val text = viewHolder4.binding.countView as TextView
                val collage = context as GridResultActivity
                // Shared results show the filled share icon and no number; others show a count
                // that runs down from the list size. Example: with 9 items, position 0 shows 9 and
                // position 8 shows 1.
                if (shared) {
                    text.text = ""
                    thumbText.setImageDrawable(collage.getDrawable(R.drawable.ic_share_filled3))
                } else {
                    text.text = ((items as ArrayList<*>).size - position).toString()
                    thumbText.setImageDrawable(collage.getDrawable(R.drawable.ic_post))
                }
                // patternDataList is read at the same position, so it must be at least as long as
                // items. Any exception in this block, such as an index past its end or an
                // unparseable selectedColor, is caught and a short toast is shown instead.
                try {
                    // Overlays appear only when the entry is selected or preselected;
                    // colorPatternOrNone then picks the pattern image, the colour tint, or
                    // neither.
                    if (!(collage.patternDataList[position] as PatternColorData).isSelected
                        && !(collage.patternDataList[position] as PatternColorData).preSelected) {
                        (viewHolder4.binding.imageView as ImageView).visibility = View.INVISIBLE
                        (viewHolder4.binding.tintView as View).visibility = View.INVISIBLE
                    } else {
                        // Both overlay kinds take the activity's single gridAlpha, so every
                        // overlaid cell uses the same opacity.
                        val value = (collage.patternDataList[position] as PatternColorData).colorPatternOrNone
                        if (value == AppConfig.typePattern) {
                            (viewHolder4.binding.imageView as ImageView).setImageDrawable(
                                collage.getDrawable(collage.selectedPatternGrid)
                            )
                            (viewHolder4.binding.imageView as ImageView).visibility = View.VISIBLE
                            (viewHolder4.binding.imageView as ImageView).alpha = collage.gridAlpha
                            (viewHolder4.binding.tintView as View).visibility = View.INVISIBLE
                        } else if (value == AppConfig.typeColor) {
                            (viewHolder4.binding.imageView as ImageView).visibility = View.INVISIBLE
                            (viewHolder4.binding.tintView as View).visibility = View.VISIBLE
                            (viewHolder4.binding.tintView as View).alpha = collage.gridAlpha
                            (viewHolder4.binding.tintView as View).setBackgroundColor(
                                Color.parseColor(collage.selectedColor)
                            )
                        } else {
                            (viewHolder4.binding.imageView as ImageView).visibility = View.INVISIBLE
                            (viewHolder4.binding.tintView as View).visibility = View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(collage, collage.getNonNullString(R.string.str_ratio_not_internet), Toast.LENGTH_SHORT).show()
                }
                // Passes the holder and position to GridItemClickAction, with 1000 ms given to
                // setSafeClickListener.
                ViewAnimator.setSafeClickListener(holder.itemView, 1000L, GridItemClickAction(this, position, holder, 0))
            }
            4 -> {
                val viewHolder5 = holder as FooterViewHolder
                // Stores the holder bound at position 0 only the first time, so holderOrDialog
                // keeps that holder even if it is later rebound at another position. The cast
                // needs holderOrDialog to be null or a FooterViewHolder in this mode.
                if (holderOrDialog as FooterViewHolder? == null && position == 0) {
                    holderOrDialog = viewHolder5
                }
                val labelView = viewHolder5.binding.labelView
                // Slot numbers run from 2 to 10 for positions 0 to 8.
                labelView.text = (position + 2).toString()
                val label = viewHolder5.binding.labelView
                val content = viewHolder5.binding.contentLayout
                // The highlighted slot gets the highlight gradient and a selected label; every
                // other slot is reset to the plain gradient, so recycled holders do not keep the
                // highlight.
                if (selectedPosition == position) {
                    content.background = context.getDrawable(R.drawable.gradient_rect_highlight_color_gradient)
                    label.isSelected = true
                } else {
                    content.background = context.getDrawable(R.drawable.gradient_rect_unhighlight_color_gradient)
                    label.isSelected = false
                }
                // Clicks go to ItemClickHandler with this holder, the adapter and the position,
                // with 400 ms given to setSafeClickListener.
                ViewAnimator.setSafeClickListener(viewHolder5.itemView, 400L, ItemClickHandler(viewHolder5, this, position, 1))
            }
            5 -> {
                val viewHolder6 = holder as ButtonViewHolder
                val patternItem = (items as ArrayList<*>)[position] as PatternItem
                // iconTwo is always hidden here. iconOne shows the pattern through Glide as a
                // Drawable, decoded as RGB_565, which uses two bytes per pixel instead of four.
                viewHolder6.binding.iconTwo.visibility = View.GONE
                viewHolder6.binding.iconOne.visibility = View.VISIBLE
                val request = Glide.with(context).`as`(Drawable::class.java).load(patternItem.drawable)
                val options = x5.g().z(o5.m_2.c, o5.j()).e().j(DecodeFormat.PREFER_RGB_565).d(h5.j.b)
                request.apply(options.t(o5.m_2.g, o5.m_2.d)).into(viewHolder6.binding.iconOne)
                // iconFour shows only for patterns that are not free while billing is not active.
                // instance2 is checked first, so isBillingActive is called only once the
                // application instance exists.
                if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                    viewHolder6.binding.iconFour.visibility = View.GONE
                } else if (patternItem.isFree) {
                    viewHolder6.binding.iconFour.visibility = View.GONE
                } else {
                    viewHolder6.binding.iconFour.visibility = View.VISIBLE
                }
                // INVISIBLE rather than GONE keeps the selection mark's space, so cells do not
                // change size when selection moves.
                if (selectedPosition == position) {
                    viewHolder6.binding.iconThree.visibility = View.VISIBLE
                } else {
                    viewHolder6.binding.iconThree.visibility = View.INVISIBLE
                }
                // This ItemClickHandler call takes position first, unlike the mode 4 and mode 6
                // calls.
                ViewAnimator.setSafeClickListener(viewHolder6.itemView, 400L, ItemClickHandler(position, holder, this))
            }
            6 -> {
                val viewHolder7 = holder as ProgressViewHolder
                val progressItem = (items as ArrayList<*>)[position] as FilterItem
                // Position 0 gets no image load; it shows iconTwo and hides thumbCard, so the
                // first filter cell looks different from the rest.
                if (position != 0) {
                    Glide.with(context)
                        .`as`(Drawable::class.java)
                        .load(progressItem.thumbDrawable)
                        .apply(x5.g().e().d(h5.j.b))
                        .into(viewHolder7.binding.iconOne)
                }
                if (position == 0) {
                    viewHolder7.binding.iconTwo.visibility = View.VISIBLE
                    viewHolder7.binding.thumbCard.visibility = View.INVISIBLE
                } else {
                    viewHolder7.binding.iconTwo.visibility = View.INVISIBLE
                    viewHolder7.binding.thumbCard.visibility = View.VISIBLE
                }
                // Reads the stored edit type; null or empty counts as BATCH_EDIT_TRIAL. The !!
                // makes a missing application instance throw on every mode 6 bind.
                val type = MyApplication.instance2!!.storeUserData.getString("BATCH_EDIT_TYPE")
                val editType = if (type.isNullOrEmpty()) "BATCH_EDIT_TRIAL" else type
                // Order matters: on BatchEditActivity in trial mode iconFour is hidden for every
                // filter, before billing or isFree are checked.
                if (context is BatchEditActivity && editType.equals("BATCH_EDIT_TRIAL")) {
                    viewHolder7.binding.iconFour.setVisibility(View.GONE)
                } else if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                    viewHolder7.binding.iconFour.setVisibility(View.GONE)
                } else if (progressItem.isFree) {
                    viewHolder7.binding.iconFour.setVisibility(View.GONE)
                } else {
                    viewHolder7.binding.iconFour.setVisibility(View.VISIBLE)
                }
                // Uses INVISIBLE, like mode 5, so the cell keeps its layout when selection moves.
                if (selectedPosition == position) {
                    viewHolder7.binding.iconThree.setVisibility(View.VISIBLE)
                } else {
                    viewHolder7.binding.iconThree.setVisibility(View.INVISIBLE)
                }
                // Tagged 4 and handed the holder first, unlike the mode 5 call.
                ViewAnimator.setSafeClickListener(viewHolder7.itemView, 400L, ItemClickHandler(holder, this, position, 4))
            }
            7 -> {
                val list = items as ArrayList<*>
                try {
                    // Only a TextItemHolder is bound; any other holder leaves the row as it is.
                    // Any exception, including a colour parse failure, is printed and the rest of
                    // this bind is skipped.
                    if (holder is TextItemHolder) {
                        val binding = holder.binding
                        val shadowObject3 = list[position]
                        // The label sentinel shows only iconView and gets no click listener in
                        // this branch; every other string must parse as a colour.
                        if (shadowObject3 == context.getString(R.string.id_label)) {
                            (binding.avatarView as RelativeLayout).visibility = View.GONE
                            (binding.iconView as ImageView).visibility = View.VISIBLE
                        } else {
                            (binding.avatarView as RelativeLayout).visibility = View.VISIBLE
                            (binding.iconView as ImageView).visibility = View.GONE
                            (binding.badgeView as CircleImageView).visibility = View.VISIBLE
                            val colorDrawable3 = ColorDrawable(Color.parseColor(list[position] as String))
                            (binding.badgeView as CircleImageView).setImageDrawable(colorDrawable3)
                            (binding.avatarView as RelativeLayout).visibility = View.VISIBLE
                            // This check runs after parseColor, so a refresh row gets the bold
                            // border only if its string also parses as a colour.
                            if (list[position] == context.getString(R.string.id_refresh)) {
                                (binding.badgeView as CircleImageView).setBorderWidth(1)
                                (binding.badgeView as CircleImageView).setBorderColor(context.getColor(R.color.bold))
                            } else {
                                (binding.badgeView as CircleImageView).setBorderWidth(0)
                            }
                            // photoView marks the selected row; it is checked only for colour
                            // rows, not for the label row.
                            if (selectedPosition == position) {
                                (binding.photoView as ImageView).visibility = View.VISIBLE
                            } else {
                                (binding.photoView as ImageView).visibility = View.GONE
                            }
                            // Tagged 2 for this mode, and set only on colour rows.
                            holder.itemView.setOnClickListener(MultiModeClickListener(this, position, 2))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Template mode: binds a lock badge, an asset icon and a tint that shows
                // selection.
                val itemView = holder.itemView
                val selected: Boolean
                try {
                    if (holder !is GridItemHolder) {
                        // Any other holder type returns without binding.
                        return
                    }
                    // Type 8 items must be TemplateItem. The lock badge shows only when billing is
                    // inactive and the item is premium.
                    val item = (items as ArrayList<*>)[position] as TemplateItem
                    // The !! makes a missing application instance throw NullPointerException,
                    // which the catch below turns into an early return.
                    MyApplication.instance2!!
                    if (!MyApplication.isBillingActive() && item.isPremium) {
                        (holder.binding.lockBadge as AppCompatImageView).visibility = View.VISIBLE
                    } else {
                        (holder.binding.lockBadge as AppCompatImageView).visibility = View.GONE
                    }
                    Glide.with(itemView.context)
                        .load("file:///android_asset/" + item.iconPath)
                        .v()
                        .apply(x5.g().v().d(h5.j.c))
                        .into(holder.binding.iconView as AppCompatImageView)
                    // selected is read inside the try, so the tint code below runs only for an
                    // item whose icon load was started without error.
                    selected = item.selected
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val activity = context as Activity
                try {
                    if (selected) {
                        // Tint follows the current night mode: selected icons use bold at night
                        // and accent by day, and unselected ones use icon_light at night and
                        // icon_dark by day.
                        val color3: Int = if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                            R.color.bold
                        } else {
                            R.color.accent
                        }
                        ((holder as GridItemHolder).binding.iconView as AppCompatImageView).imageTintList = ColorStateList.valueOf(activity.getColor(color3))
                    } else {
                        val color3: Int = if (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                            R.color.icon_light
                        } else {
                            R.color.icon_dark
                        }
                        ((holder as GridItemHolder).binding.iconView as AppCompatImageView).imageTintList = ColorStateList.valueOf(activity.getColor(color3))
                    }
                    // Tagged 4, the same number mode 6 passes, but here to MultiModeClickListener.
                    itemView.setOnClickListener(MultiModeClickListener(this, position, 4))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Works only when items holds TemplateItem. It clears every flag first, then sets the one at
     * position, so at most one item is selected. It does not notify the adapter, so the caller
     * must refresh the rows.
     */
    fun setSelectedPosition(position: Int) {
        // The cast is outside the try, so null items throws to the caller. A list of another
        // element type fails only at list[i], which the catch prints.
        val list = items as ArrayList<TemplateItem>
        try {
            for (i in list.indices) {
                list[i].selected = false
            }
            // -1 or any index past the end clears every flag without selecting one, and is still
            // stored in selectedPosition. Example: size 5, position 7 leaves all false and
            // selectedPosition 7. Any other negative value throws at list[position] after the
            // flags are cleared, so selectedPosition keeps its old value.
            if (position != -1 && position < list.size) {
                list[position].selected = true
            }
            selectedPosition = position
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Scales bitmap evenly to fit inside width × height, centres it, and returns a new
         * ARGB_8888 bitmap. Example: 400 × 200 into 300 × 300 gives minScale = min(0.75, 1.5) =
         * 0.75, so a 300 × 150 image at left 0, top 75.
         */
        @JvmStatic
        fun fitBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap2)
            // The area around the fitted image is white: the result is saved as JPEG, which has
            // no alpha.
            canvas.drawColor(Color.WHITE)
            val minScale = min(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
            val resultWidth = (bitmap.width * minScale).toInt()
            val resultHeight = (bitmap.height * minScale).toInt()
            // Offsets come from the truncated sizes, so an odd leftover splits into half pixels; a
            // leftover of 5 px gives left 2.5.
            val left = (width - resultWidth) / 2f
            val top = (height - resultHeight) / 2f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // A null source rect draws the whole bitmap, scaled into the destination RectF.
            canvas.drawBitmap(bitmap, null, RectF(left, top, resultWidth + left, resultHeight + top), paint)

            return bitmap2
        }

        /**
         * Builds and shows a one-button dialog for GridResultActivity and stores it in
         * adapter.holderOrDialog, replacing whatever was there, a mode 4 holder included. A null
         * activity returns before anything is created.
         */
        @JvmStatic
        fun showDialog(
            adapter: MultiTypeAdapter, title: String?, message: String?,
            positiveText: String?, onClickListener: View.OnClickListener?,
            activity: GridResultActivity?
        ) {
            try {
                if (activity == null) {
                    return
                }
                // The Dialog is created and stored first; every later step reaches it through the
                // adapter field.
                adapter.holderOrDialog = Dialog(activity, R.style.DialogTheme)

                val binding = DialogBinding.inflate(LayoutInflater.from(activity))
                val headerView = binding.neutralSpace
                val titleView = binding.titleView
                val confirmView = binding.positiveButton
                val cancelView = binding.negativeButton
                val neutralView = binding.neutralButton

                titleView.text = title
                binding.messageView.text = message
                neutralView.text = ""
                confirmView.text = positiveText
                cancelView.text = ""

                // title and positiveText are dereferenced with !!, so a null in either throws; the
                // catch prints it, and the dialog stays created but is never shown. An empty
                // string hides the matching view.
                titleView.visibility = if (title!!.length > 0) View.VISIBLE else View.GONE
                // Neutral and cancel buttons always end up GONE, since their condition tests the
                // empty literal.
                neutralView.visibility = if ("".length > 0) View.VISIBLE else View.GONE
                confirmView.visibility = if (positiveText!!.length > 0) View.VISIBLE else View.GONE
                headerView.visibility = if ("".length > 0) View.VISIBLE else View.GONE
                cancelView.visibility = if ("".length > 0) View.VISIBLE else View.GONE
                binding.negativeSpace.visibility = ViewGroup.INVISIBLE
                // Runs after the GONE set above, so the header's final state is INVISIBLE and it
                // still takes up space.
                headerView.visibility = ViewGroup.INVISIBLE

                (adapter.holderOrDialog as Dialog?)?.setContentView(binding.root)

                // Shows the dialog only while the activity is alive and the dialog is not already
                // visible. The settings below are applied after show and still take effect on the
                // visible dialog.
                if (!activity.isDestroyed) {
                    val dialog = adapter.holderOrDialog as Dialog?
                    if (dialog != null && !dialog.isShowing) {
                        (adapter.holderOrDialog as Dialog).show()
                    }
                }

                (adapter.holderOrDialog as Dialog).setCancelable(true)
                // Only the confirm button gets the caller's listener; neutral and cancel have
                // theirs cleared.
                neutralView.setOnClickListener(null)
                confirmView.setOnClickListener(onClickListener)
                cancelView.setOnClickListener(null)

                (adapter.holderOrDialog as Dialog).setOnDismissListener(null)
                (adapter.holderOrDialog as Dialog).setOnCancelListener(null)
                (adapter.holderOrDialog as Dialog).setOnKeyListener(null)
            } catch (e: Exception) {
                // Any failure, including the !! checks above, is only printed, so the caller gets
                // no sign that the dialog was not shown.
                e.printStackTrace()
            }
        }
    }
}
