/*
 * One RecyclerView adapter serves four lists. The constructor that is used fixes mode, and every
 * override branches on it, so each list's item type, row count, view types, layouts and binding
 * rules stay separate. Selection works differently per mode: mode 1 reads a flag on each GridItem,
 * modes 0 and 2 compare against selectedIndex, and mode 3 also needs selectedCategory to match.
 * Layouts for modes 0 and 3 are bound by hand, and each required child must be found or creation
 * throws. Clicks are passed to separate listener classes along with this adapter and the bound
 * position. selectItem and setItems change data and then redraw every row.
 */
package instagram.panocut.adapter


import instagram.garneno.adapter.ItemClickHandler
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.TextItemBinding
import app.garneno.layout.ThumbnailBinding
import callbacks.ClickAction
import coil.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import extensions.ViewAnimator
import instagram.panocut.R
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.BatchEditClickListener
import instagram.panocut.activity.GridAction
import instagram.panocut.activity.NoCropActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.adapter.ImageItemHolder
import instagram.panocut.collage.adapter.MultiModeClickListener
import instagram.panocut.model.GridItem
import instagram.panocut.model.PatternItem
import layouts.FragmentGraphicBinding
import views.ViewBindingUtils

/**
 * One adapter for four list layouts, chosen by [mode]:
 * 0 = picked image uris behind a leading tile, 1 = grid items,
 * 2 = labels from a string array, 3 = pattern thumbnails.
 */
class MultiModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors. Any value other than 0, 1 or 2 takes the pattern path in
     * getItemCount, onCreateViewHolder and onBindViewHolder.
     */
    val mode: Int
    /**
     * Holds Strings in mode 0, GridItem in mode 1, nothing in mode 2 and PatternItem in mode 3;
     * binding casts elements to its mode's type. The constructor's list is kept as the same
     * object, so setItems also changes the caller's list.
     */
    var items: ArrayList<*>?
    var selectedIndex: Int
    var clickInterface: BatchEditClickListener? = null
    var clickInterface1: BatchEditClickListener? = null
    internal var gridAction: GridAction? = null
    var activity: Activity? = null
    /**
     * Set only by the mode 1 constructor. selectItem uses it to scroll to the new selection.
     */
    var recyclerView: RecyclerView? = null
    var context: Context? = null
    var stringResArr: Array<String>? = null
    /**
     * Keeps the first holder bound at position 0 in mode 2. Later binds do not replace it.
     */
    var dummyHolder: TextViewHolder? = null
    /**
     * In mode 3, a pattern counts as selected only when its category equals this and its index
     * equals selectedIndex. Starts as an empty string.
     */
    var selectedCategory: String? = null
    // Item taps of the grid-split list (mode 1)
    var onItemClickListener: android.widget.AdapterView.OnItemClickListener? = null

    /**
     * Mode 0 starts with selectedIndex 1, which marks the first uri, because position 0 is the
     * leading tile.
     */
    internal constructor(
        uris: ArrayList<String>,
        clickInterface: BatchEditClickListener?,
        clickInterface1: BatchEditClickListener?,
        gridAction: GridAction?
    ) : super() {
        this.mode = 0
        this.items = uris
        this.clickInterface = clickInterface
        this.clickInterface1 = clickInterface1
        this.gridAction = gridAction
        this.selectedIndex = 1
    }

    /**
     * Mode 1 keeps -1 as its starting index, since its rows read GridItem.isSelected rather than
     * selectedIndex.
     */
    constructor(activity: Activity?, recyclerView: RecyclerView?, gridArray: ArrayList<GridItem>) : super() {
        this.mode = 1
        this.activity = activity
        this.recyclerView = recyclerView
        this.items = gridArray
        this.selectedIndex = -1
    }

    /**
     * Mode 2 takes its rows from R.array.function_tabs, with the first tab selected at start.
     */
    constructor(
        context: Context,
    ) : super() {
        this.mode = 2
        this.context = context
        this.items = null
        this.stringResArr = context.resources.getStringArray(R.array.function_tabs)
        this.selectedIndex = 0
    }

    /**
     * Mode 3 starts with nothing selected and an empty category.
     */
    constructor(context: Activity, patterns: ArrayList<PatternItem>?) : super() {
        this.mode = 3
        this.items = patterns
        this.activity = context
        this.selectedIndex = -1
        this.selectedCategory = ""
    }

    override fun getItemCount(): Int {
       return  when (mode) {
           0 -> {
               // Mode 0 adds one row for the leading tile, so 3 uris give 4 rows.
               items!!.size + 1
           }
           1 -> {
               items!!.size
           }
           2 -> {
               stringResArr!!.size
           }
           else -> {
               items!!.size
           }
       }
    }

    /**
     * Only mode 3 reports the position as its id; the other modes use the RecyclerView default.
     */
    override fun getItemId(position: Int): Long {
       return  when (mode) {
           3 -> {
               position.toLong()
           }
           else -> {
               super.getItemId(position)
           }
       }
    }


    /**
     * Mode 0 separates the leading tile (type 0) from image rows (type 1). Mode 3 gives every
     * position its own type, so holders are not shared between rows. Modes 1 and 2 use the default
     * single type.
     */
    override fun getItemViewType(position: Int): Int {
       return  when (mode) {
           0 -> {
               if (position == 0) 0 else 1
           }
           3 -> {
               position
           }
           else -> super.getItemViewType(position)
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                if (viewType == 1) {
                    val inflate: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.card_item, parent, false)
                    // missingId is updated before each lookup, so the exception below names the
                    // first child that was not found.
                    var missingId = 2131362056
                    val imageView = ViewBindingUtils.findChildViewById(inflate, 2131362056) as ImageView?
                    if (imageView != null) {
                        missingId = 2131362434
                        val shapeableImageView =
                            ViewBindingUtils.findChildViewById(inflate, 2131362434) as ShapeableImageView?
                        if (shapeableImageView != null) {
                            missingId = 2131362720
                            val cardView =
                                ViewBindingUtils.findChildViewById(inflate, 2131362720) as MaterialCardView?
                            if (cardView != null) {
                                val layout = inflate as ConstraintLayout
                                val binding =
                                    FragmentGraphicBinding(layout, imageView, shapeableImageView, cardView, 27)
                                return FunctionItemViewHolder(this, binding)
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                    )
                }
                // View type 0 is the leading tile, bound to a thumbnail layout that needs exactly
                // one child.
                val inflate2: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.thumbnail, parent, false)
                val thumbnail = ViewBindingUtils.findChildViewById(inflate2, 2131361875) as ImageView?
                if (thumbnail == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate2.resources.getResourceName(2131361875)
                    )
                }
                val layout2 = inflate2 as ConstraintLayout
                val binding2 = ThumbnailBinding(layout2, thumbnail, 0)
                return ItemClickViewHolder(
                    this,
                    binding2
                )
            }

            1 -> {
                val binding4 = TextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // Mode 1 rows use the same text layout as mode 2 but a different holder class,
                // which onBindViewHolder casts to.
                return ErrorViewHolder(binding4)
            }

            2 -> {
                val binding3: TextItemBinding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The binding is assigned after the holder is built; onBindViewHolder reads it
                // from the holder.
                val textViewHolder = TextViewHolder(binding3.root)
                textViewHolder.binding = binding3
                return textViewHolder
            }

            else -> {
                // Pattern rows are used for any mode other than 0, 1 or 2. Five children are
                // checked in turn, and one of them is only tested for presence, not kept.
                val inflate: View = LayoutInflater.from(parent.context)
                    .inflate(2131558461, parent, false)
                var missingId = 2131362198
                val imageView = ViewBindingUtils.findChildViewById(inflate, 2131362198) as AppCompatImageView?
                if (imageView != null) {
                    missingId = 2131362200
                    val imageView2 = ViewBindingUtils.findChildViewById(inflate, 2131362200) as AppCompatImageView?
                    if (imageView2 != null) {
                        missingId = 2131362432
                        if ((ViewBindingUtils.findChildViewById(inflate, 2131362432) as CardView?) != null) {
                            missingId = 2131362594
                            val imageView3 = ViewBindingUtils.findChildViewById(inflate, 2131362594) as ImageView?
                            if (imageView3 != null) {
                                missingId = 2131362647
                                val imageView4 =
                                    ViewBindingUtils.findChildViewById(inflate, 2131362647) as ImageView?
                                if (imageView4 != null) {
                                    val layout = inflate as LinearLayoutCompat
                                    val binding = b_2(layout, imageView, imageView2, imageView3, imageView4, 29, false)
                                    val holder = ImageItemHolder(layout)
                                    holder.binding = binding
                                    return holder
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val uris = items
                if (holder is FunctionItemViewHolder) {
                    // Image rows are shifted by one for the leading tile. For example, position 2
                    // shows items[1].
                    val uri = uris!![position - 1] as String
                    val selected = (selectedIndex == position)
                    val binding = holder.binding
                    val thumbnailImage = binding.thumbnailImage as ShapeableImageView
                    // The uri is loaded at a fixed 100x100 pixel size, which keeps thumbnails
                    // small whatever the source image size.
                    Glide.with(thumbnailImage.context)
                        .g()
                        .load(uri)
                        .override(100, 100).o(holder.backgroundRes)
                        .into(thumbnailImage)
                    (binding.selectionCard as MaterialCardView).visibility =
                        if (selected) View.VISIBLE else View.INVISIBLE
                    // The corner icon shows only on the selected image, and only when there are
                    // more than two uris. With exactly 2 uris it stays hidden even on the selected
                    // one.
                    val owner = holder.adapter
                    (binding.cornerIcon as ImageView).visibility =
                        if (!selected || owner.items!!.size <= 2) View.INVISIBLE else View.VISIBLE
                    ViewAnimator.setSafeClickListener(thumbnailImage, 800L, ClickAction(owner, 3, holder))
                } else if (holder is ItemClickViewHolder) {
                    val itemSize = uris!!.size
                    var drawableRes = R.drawable.ic_function_image
                    // Ten or more picked uris switch the leading tile to its pro icon; 9 uris keep
                    // the plain icon.
                    if (itemSize >= 10) {
                        drawableRes = R.drawable.ic_function_image_pro
                    }
                    holder.binding.thumbnail.setImageResource(drawableRes)
                }
            }

            1 -> {
                val errorHolder = holder as ErrorViewHolder
                val gridItems = items!!
                // Mode 1 reads selection from the item flag that selectItem sets, not from
                // selectedIndex.
                val listItem = gridItems[position] as GridItem
                val context1: Context? = activity

                errorHolder.binding.apply {
                    labelView.text = listItem.gridName
                    val isSelected = listItem.isSelected
                    if (isSelected) {
                        contentLayout.background =
                            context1!!.getDrawable(R.drawable.item_batch_editing)
                        labelView.isSelected = true
                    } else {
                        contentLayout.background =
                            context1!!.getDrawable(R.drawable.grid_item_default)
                        labelView.isSelected = false
                    }
                }
                // The handler receives the bound position and code 4. Mode 2 below uses the same
                // handler class with code 7.
                errorHolder.itemView.setOnClickListener(ItemClickHandler(errorHolder, this, position, 4))
            }

            2 -> {
                val textViewHolder = holder as TextViewHolder
                // Only the first holder bound at position 0 is kept, because the null check fails
                // after that.
                if (dummyHolder == null && position == 0) {
                    dummyHolder = textViewHolder
                }

                textViewHolder.binding.labelView.text = stringResArr!![position]

                val labelView = textViewHolder.binding.labelView
                val contentLayout = textViewHolder.binding.contentLayout

                // Unlike mode 1, mode 2 decides selection from selectedIndex, which starts at 0.
                val isSelected = (selectedIndex == position)

                if (isSelected) {
                    contentLayout.background =
                        context!!.getDrawable(R.drawable.item_batch_editing)
                    labelView.isSelected = true
                } else {
                    contentLayout.background =
                        context!!.getDrawable(R.drawable.grid_item_default)
                    labelView.isSelected = false
                }

                textViewHolder.itemView.setOnClickListener(ItemClickHandler(textViewHolder, this, position, 7))
            }

            else -> {
                val patterns = items
                val context3: Context? = activity
                try {
                    if (holder is ImageItemHolder) {
                        // Glide requests are tied to the application context rather than the
                        // activity.
                        val requestManager = Glide.with(context3!!.applicationContext)
                        val drawable = (patterns!![position] as PatternItem).drawable
                        requestManager.`as`(Drawable::class.java)
                            .load(drawable)
                            .apply(RequestOptions().e().d(h5.j.b))
                            .into(holder.binding.y as AppCompatImageView)

                        // With active billing, the H view is hidden for every pattern; otherwise
                        // the checks below decide.
                        if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                            (holder.binding.H as ImageView).visibility = View.GONE
                        } else {
                            if (context3 is NoCropActivity) {
                                val badge: View = holder.binding.H as ImageView
                                val layoutParams = badge.layoutParams
                                if (layoutParams == null) {
                                    throw NullPointerException(
                                        "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams"
                                    )
                                }
                                // The H view's layout params must be FrameLayout.LayoutParams,
                                // otherwise the cast throws and the catch below prints it. In
                                // NoCropActivity the view is centred this way.
                                val layoutParams2 = layoutParams as FrameLayout.LayoutParams
                                layoutParams2.gravity = Gravity.CENTER
                                badge.layoutParams = layoutParams2
                            }
                            val application = MyApplication.instance2
                            val stored: String? = application!!.storeUserData.getString("BATCH_EDIT_TYPE")
                            // A missing or empty BATCH_EDIT_TYPE value counts as BATCH_EDIT_TRIAL.
                            val string = if (stored == null || stored == "") "BATCH_EDIT_TRIAL" else stored
                            // The checks run in order. The BatchEditActivity trial hides the H
                            // view first, then a free pattern hides it, and only a non-free
                            // pattern outside that trial shows it.
                            if (context3 is BatchEditActivity && string == "BATCH_EDIT_TRIAL") {
                                (holder.binding.H as ImageView).visibility = View.GONE
                            } else if ((patterns[position] as PatternItem).isFree) {
                                (holder.binding.H as ImageView).visibility = View.GONE
                            } else {
                                (holder.binding.H as ImageView).visibility = View.VISIBLE
                            }
                        }
                        // Both index and category must match. The same index in another category
                        // therefore shows as unselected.
                        if (selectedIndex == position && selectedCategory == (patterns[position] as PatternItem).category) {
                            (holder.binding.G as AppCompatImageView).visibility = View.VISIBLE
                            (holder.binding.I as ImageView).visibility = View.VISIBLE
                        } else {
                            (holder.binding.G as AppCompatImageView).visibility = View.INVISIBLE
                            (holder.binding.I as ImageView).visibility = View.INVISIBLE
                        }
                        // The click listener gets this adapter, the bound position and code 3.
                        holder.itemView.setOnClickListener(
                            MultiModeClickListener(
                                this,
                                position,
                                3
                            )
                        )
                    }
                } catch (e: Exception) {
                    // A failure while binding a pattern row is printed and not rethrown, so the
                    // list keeps drawing.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Expects GridItem elements, as in mode 1. It clears every flag, sets the flag at position
     * when that index is in range, stores position in selectedIndex even when it is -1, and then
     * redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        val gridItems = items
        try {
            val size = gridItems!!.size
            for (i2 in 0 until size) {
                (gridItems[i2] as GridItem).isSelected = false
            }
            if (position != -1 && position < gridItems.size) {
                (gridItems[position] as GridItem).isSelected = true
            }
            selectedIndex = position
            notifyDataSetChanged()

            val recyclerView = recyclerView
            if (recyclerView != null) {
                // The scroll is posted and reads selectedIndex only when it runs, so a later
                // selectItem before then wins. A negative index means no selection and skips the
                // scroll.
                recyclerView.post {
                    if (selectedIndex >= 0) {
                        recyclerView.smoothScrollToPosition(selectedIndex)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the contents in place rather than swapping the list, so anything else holding the
     * same list sees the change. items must not be null, which excludes mode 2. Java callers see
     * this method as replaceItems.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("NotifyDataSetChanged")
    @JvmName("replaceItems")
    fun setItems(it: ArrayList<*>) {
        (items as ArrayList<Any?>).clear()
        (items as ArrayList<Any?>).addAll(it)
        notifyDataSetChanged()
    }
}
