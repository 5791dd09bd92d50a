/*
 * Runs seven different RecyclerView lists from one adapter class. The constructor that is called
 * sets a mode number in viewType: 0 is a height-filling pattern and color grid, 1 paged remote
 * graphics, 2 and 5 function tabs, 3 saved graphics, 4 selectable tiles and 6 gallery uris. Every
 * override switches on that number. context, items and source are untyped, and each mode casts
 * them back to what its constructor stored, so reading a field under the wrong mode throws.
 * onCreateViewHolder builds the holder kind that the matching onBindViewHolder branch casts to.
 * selectFunction, activateFunction and deactivateFunction change flags on MainFunctionItem rows
 * and then rebind everything.
 */
package instagram.panocut.adapter

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.oblavel.cropper.draw.DrawOrClickHandler
import content.SelectableItem
import extensions.ViewAnimator
import instagram.garneno.adapter.AdapterItemClickListener
import app.gallery.adapter.GalleryViewHolder
import graphic.FragmentGraphicBinding
import instagram.panocut.activity.BatchEditActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.adapter.CornerRadiusUpdater
import instagram.panocut.collage.adapter.MultiModeClickListener
import instagram.panocut.collage.adapter.RatioItemHolder
import instagram.panocut.collage.adapter.StickerItemHolder
import instagram.garneno.database.GraphicsTable
import instagram.panocut.enums.ContentType
import instagram.panocut.enums.FunctionId
import instagram.panocut.model.ContentData
import instagram.panocut.model.MainFunctionItem
import instagram.panocut.model.PatternColorData
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.panocut.views.roundedimageview.RoundedImageView
import app.garneno.layout.CardItemBinding
import app.garneno.layout.ImageCardBinding
import databinding.StickerItemBinding
import mathutils.MathUtils
import paging.ContentPagingConfig
import progress.SnapHolder
import app.puzzle.view.MemoryConfig
import viewbinding.ViewBindingUtils

// One adapter for several lists; viewType picks which list the instance serves.
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds an Activity or Context in most modes, a GalleryActivityCollege in mode 6, and the
     * screen name String in mode 1, which mode 1 binding compares with "BATCH_EDIT".
     */
    val context: Any?
    var items: Any? = null
    /**
     * The adapter mode, set once by the chosen constructor; it is separate from RecyclerView's
     * per-row view type, which getItemViewType computes on its own.
     */
    val viewType:Int
    /**
     * Mode 0 keeps the host RecyclerView here for row sizing, and mode 3 keeps the
     * List<GraphicsTable> it shows; other modes leave it null.
     */
    var source: Any? = null
    // Row taps of the paged graphics list (mode 1) and of the saved graphics (mode 2)
    var onItemClickListener: ((ContentData) -> Unit)? = null
    var onItemSelected: ((ContentData) -> Unit)? = null

    /**
     * Rebinds every row without diffing; in mode 1 it redraws the differ's current list as it
     * stands.
     */
    fun refreshItems() {
        notifyDataSetChanged()
    }

    /**
     * Mode 5 (function tabs). Binding casts context to Activity inside a try, so a null Activity
     * leaves the rows unfilled and only prints the exception.
     */
    constructor(context:Activity?,recyclerView:RecyclerView?,featureArrayList:ArrayList<MainFunctionItem>){
        this.viewType = 5
        this.context = context
        this.items = featureArrayList
    }

    /**
     * Mode 2 (function tabs). selectFunction, activateFunction and deactivateFunction change flags
     * in this same list object.
     */
    constructor(context:Activity,featureArrayList:ArrayList<MainFunctionItem>){
        this.viewType = 2
        this.context = context
        this.items = featureArrayList
    }

    /**
     * Mode 3. Each GraphicsTable row is kept in source, and its JSON is parsed again on every
     * bind.
     */
    constructor(context:Activity?,contentsList:List<GraphicsTable>){
        this.viewType = 3
        this.context = context
        this.source = contentsList
    }

    /**
     * Mode 4. An entry with an empty title is bound as the gallery tile.
     */
    constructor(contentArray:ArrayList<SelectableItem>,context:Context){
        this.viewType = 4
        this.context = context
        this.items = contentArray
    }

    /**
     * Mode 6 (gallery thumbnails). Null entries may appear in the list.
     */
    constructor(context: GalleryActivityCollege?,uris:ArrayList<Uri?>){
        this.viewType = 6
        this.context = context
        this.items = uris
    }

    /**
     * Mode 1 takes no Context: the screen name is stored in context, and rows come from an
     * AsyncListDiffer that reports its changes to this adapter. The list is empty until something
     * is submitted to the differ.
     */
    constructor(screenName:String) {
        this.viewType = 1
        this.context = screenName
        items = AsyncListDiffer<ContentData>(this, ContentPagingConfig(25))
    }

    /**
     * Mode 0. Row height is derived from this RecyclerView's height at bind time, so it must not
     * be null, and a list not yet laid out (height 0) gives rows of height 0.
     */
    constructor(context: Context,listcolorpattern: RecyclerView?){
        this.viewType = 0
        this.context = context
        this.source = listcolorpattern
        // items is the same list object as AppConfig.selectedItems, so later changes to that list
        // show on the next bind. source keeps the RecyclerView whose height sizes the rows.
        this.items  = AppConfig.selectedItems
    }

    /**
     * Each mode counts its own backing list: mode 1 counts the differ's current list, mode 3
     * counts the GraphicsTable list in source, and any mode number not listed falls through to the
     * uri list.
     */
    override fun getItemCount(): Int {
        return when(viewType){
            0 -> (items as ArrayList<PatternColorData>).size
            1 -> (items as AsyncListDiffer<*>).currentList.size
            2 -> (items as ArrayList<MainFunctionItem>).size
            3 -> (source as List<GraphicsTable>).size
            4 -> (items as ArrayList<SelectableItem>).size
            5 -> (items as ArrayList<MainFunctionItem>).size
            else -> (items as ArrayList<Uri?>).size
        }
    }

    /**
     * Dispatches on the adapter mode, not on the row's view type. Each branch casts holder,
     * context and the backing list to the types its constructor and onCreateViewHolder produced.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = context
        val items = items
        when (viewType) {
            0-> {
                val vh = holder as BannerViewHolder
                val source = source as RecyclerView
                val data = items as ArrayList<PatternColorData>

                // size / 3 is used as the number of lines, rounded and at least 1, and pt is the
                // list height shared evenly between those lines. Example: height 900 with 8
                // entries gives 2.67, rounded to 3, so pt = 300.
                val pt = source.height / MathUtils.roundToInt(data.size / 3.0f).coerceAtLeast(1)
                // gap is the height left after size / 3 lines of pt. It is negative when rounding
                // went up: 8 entries leave 900 - 2.67 * 300 = 100, while 10 entries give pt = 300
                // and gap = -100, so every row just gets pt.
                val gap = source.height - ((data.size / 3.0f) * pt)

                // Leftover height of the list goes to the first rows
                if (gap > 0f) {
                    // A position is compared with 3 times gap in pixels, so with gap 100 every
                    // position below 300 qualifies. Those rows get pt plus gap divided by size / 3
                    // in integer division: 8 / 3 = 2, so 100 / 2 = 50 and the height is 350.
                    if (position < (3 * gap)) {
                        val mainParent = vh.binding.mainParent as ConstraintLayout
                        val layoutParams = mainParent.layoutParams
                        layoutParams.height = MathUtils.roundToInt(gap / (data.size / 3).coerceAtLeast(1)) + pt
                        mainParent.layoutParams = layoutParams
                    } else {
                        // Each branch writes the height back, so a recycled row does not keep the
                        // height set for its previous position.
                        val mainParent = vh.binding.mainParent as ConstraintLayout
                        val layoutParams = mainParent.layoutParams
                        layoutParams.height = pt
                        mainParent.layoutParams = layoutParams
                    }
                } else {
                    val mainParent = vh.binding.mainParent as ConstraintLayout
                    val layoutParams = mainParent.layoutParams
                    layoutParams.height = pt
                    mainParent.layoutParams = layoutParams
                }
                bindPatternColor(position,vh)
                val onTouchListener = com.google.android.material.textfield.g(this, 2)
                val itemView = vh.itemView
                itemView.setOnTouchListener(onTouchListener)
                // The click handler is rebuilt on every bind with this position, holder and tag 2,
                // so a recycled row never keeps its earlier position's listener.
                itemView.setOnClickListener(AdapterItemClickListener(this,position,vh,2))
            }
            1->{
                // Holders of other kinds, such as the progress holder from onCreateViewHolder, are
                // left as they were inflated.
                if (holder is RowViewHolder) {
                    val vh = holder
                    val item = (items as AsyncListDiffer<*>).currentList[position] as ContentData
                    // The preview path is folder_path + "128px/" + the file name, using the webp
                    // name when it is non-empty and the plain name otherwise, with every "http:"
                    // in the string turned into "https:". Example: folder "x/" and webp "p.webp"
                    // give "x/128px/p.webp".
                    val urlImage = if (item.preview_image != null) {
                        val folderPath = item.preview_image!!.folder_path
                        val webp = item.preview_image!!.webp
                        val fileName = if (!webp.isNullOrEmpty()) {
                            item.preview_image!!.webp
                        } else {
                            item.preview_image!!.name
                        }
                        (folderPath + "128px/" + fileName).replace("http:", "https:")
                    } else {
                        ""
                    }
                    val binding = vh.binding
                    // Glide ties the request to the target view, so rebinding the row for a new
                    // item replaces the previous item's pending load.
                    Glide.with((binding.imgPreview as AppCompatImageView).context).load(urlImage)
                        .apply(
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(2131231287)
                                .dontAnimate()
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        ).into(binding.imgPreview as AppCompatImageView)
                    val isPremium: Boolean = MyApplication.isBillingActive()
                    // The holder's activity value must expose a String context, the screen name as
                    // stored by the mode 1 constructor; any other value throws on the cast below.
                    val adapter = vh.activity

                    // For users without billing, a row with free == 0 shows the lock unless the
                    // screen name is "BATCH_EDIT" and the stored BATCH_EDIT_TYPE is trial. A
                    // missing or empty stored value counts as trial, so on "BATCH_EDIT" with
                    // nothing stored every row stays unlocked.
                    val showLock = if (!isPremium) {
                        val batchEditType = MyApplication.instance2!!.storeUserData.getString("BATCH_EDIT_TYPE")
                        val editType = if (batchEditType == null || batchEditType == "") "BATCH_EDIT_TRIAL" else batchEditType
                        // Trial items of the batch edit screen stay unlocked
                        (adapter.context as String != "BATCH_EDIT" || editType != "BATCH_EDIT_TRIAL") && item.free == 0
                    } else {
                        false
                    }

                    (binding.imgLock as AppCompatImageView).visibility = if (showLock) View.VISIBLE else View.GONE

                    // Clicks on the row root go through ViewAnimator with a 400 ms interval and
                    // carry this bind's item and tag 1.
                    ViewAnimator.setSafeClickListener(binding.root as RelativeLayout, 400L, DrawOrClickHandler(adapter,vh,item, 1))
                }

            }
            2->{
                // The cast sits outside the try, so a mode 2 context that is not an Activity
                // throws out of bind.
                val itemViews = context as Activity
                val items1 = items as ArrayList<MainFunctionItem>
                try {
                    if (holder is HeaderViewHolder) {
                        val holderH = holder

                        // Only in BatchEditActivity is the tab width set to screen width / 5.65,
                        // for example 1080 px giving 191 px. The value is written into the
                        // existing LayoutParams object and takes effect when the row is next laid
                        // out.
                        if(itemViews is BatchEditActivity) {
                            val lm = holderH.binding.root.layoutParams
                            val displayMetrics = DisplayMetrics()
                            itemViews.windowManager.defaultDisplay.getMetrics(displayMetrics)
                            lm.width = (displayMetrics.widthPixels / 5.65f).toInt()
                        }
                        holderH.binding.itemLayoutParentMain.visibility = View.VISIBLE
                        holderH.binding.itemLayoutParentMain.minWidth = MathUtils.roundToInt(0f)

                        holderH.binding.functionIcon.setImageResource(items1[position].funDrawable)
                        // Both states are written, so a recycled tab drops a selection indicator
                        // left from another position.
                        holderH.binding.selectedIndicator.visibility =  if (items1[position].isSelected) View.VISIBLE else View.GONE
                        holderH.binding.functionName.text = items1[position].funName

                        holderH.binding.proBadge.visibility = View.GONE

                        holderH.binding.functionIcon.setImageResource(items1[position].funDrawable)
                        // An active effect shows its mark only while its tab is unselected. Tabs
                        // without an active effect use INVISIBLE, which keeps the mark's space in
                        // the layout.
                        if(items1[position].isActiveEffect){
                            holderH.binding.activeIndicator.visibility = if (items1[position].isSelected) View.GONE else View.VISIBLE

                        }else{
                            holderH.binding.activeIndicator.visibility = View.INVISIBLE

                        }
                        // The click listener gets the holder, position and tag 6, and is replaced
                        // on every bind.
                        holder.itemView.setOnClickListener(AdapterItemClickListener(holder,this,position, 6))
                    }
                } catch (e: Exception) {
                    // Any exception during bind is only printed, so a failing row keeps whatever
                    // was set before the failure.
                    e.printStackTrace()
                }
            }
            3->{
                if (holder is LayoutViewHolder) {
                    val vh = holder
                    // excludeFieldsWithoutExposeAnnotation means only ContentData fields marked
                    // @Expose are read from the JSON; the others keep their defaults. The Gson
                    // instance is rebuilt on every bind.
                    val gson = GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .disableHtmlEscaping()
                        .setPrettyPrinting()
                        .disableInnerClassSerialization()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create()
                    // There is no try in this branch: malformed graphicJson throws
                    // JsonSyntaxException out of bind, and a null parse result fails the non-null
                    // ContentData declaration.
                    val data: ContentData = gson.fromJson(
                        (source as List<GraphicsTable>)[position].graphicJson,
                        TypeToken.get(ContentData::class.java)
                    )
                    val adapter = vh.activity
                    val binding = vh.binding
                    // A missing leading # is added, so "FF0000" and "#FF0000" give the same color.
                    // Color.parseColor throws IllegalArgumentException on text it cannot read, and
                    // nothing here catches it. An empty bg_color uses the activity's color
                    // resource instead.
                    when (data.bg_color.isNotEmpty()) {
                        true -> {
                            var colorHex = data.bg_color
                            if (!colorHex.startsWith("#")) colorHex = "#$colorHex"
                            (binding.cardBackground as CardView).setCardBackgroundColor(Color.parseColor(colorHex))
                        }
                        false -> {
                            // Here the holder's activity value must expose an Activity as its
                            // context, as the mode 3 constructor stores it.
                            val color = (adapter.context as Activity).getColor(2131099848)
                            (binding.cardBackground as CardView).setCardBackgroundColor(color)
                        }
                    }
                    val isPremium: Boolean = MyApplication.isBillingActive()

                    (binding.imgLock as AppCompatImageView).visibility = if (isPremium || data.free != 0) View.GONE else View.VISIBLE
                    val imageView = binding.imgPreview as AppCompatImageView
                    val root = binding.root as RelativeLayout
                    // root.width is read at bind time, so the square size requested from Glide is
                    // the row's last laid-out width, which is 0 before its first layout.
                    val width = root.width
                    Glide.with(imageView.context)
                        .load(AppUtils.getGraphicPath(adapter.context as Activity, data))
                        .apply(
                            RequestOptions()
                                .override(width, width)
                                .centerCrop()
                                .placeholder(2131231287)
                                .error(2131231287)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                                .dontTransform()
                        )
                        .into(imageView)
                    // Same click handling as mode 1, with the parsed data and tag 2.
                    ViewAnimator.setSafeClickListener(root, 400L, DrawOrClickHandler(adapter,vh,data, 2))
                }


            }
            4->{

                val context = context as Context
                val items = items as ArrayList<SelectableItem>
                try {
                    // Only StickerItemHolder rows are bound; any other holder returns before
                    // listeners are set. After this when, holder is smart-cast to
                    // StickerItemHolder for the rest of the block.
                    when (holder){
                        is StickerItemHolder -> {
                            // A non-empty title shows the content area, and an empty title shows
                            // imgGallery instead. The two are exclusive.
                            holder.binding.avatarView.setImageResource(items[position].iconRes)
                            holder.binding.contentLayout.visibility =
                                if (items[position].title.isNotEmpty()) View.VISIBLE else View.GONE
                            holder.binding.imgGallery.visibility =
                                if (items[position].title.isEmpty())  View.VISIBLE else View.GONE
                        }
                        else -> return
                    }
                    // The gallery tile reads MemoryConfig.imageUri at bind time. A held uri is
                    // shown as a 100 px center-cropped thumbnail with the delete button; with no
                    // uri, a fixed drawable is shown and delete is hidden. A change to imageUri
                    // shows only after a rebind.
                    if (holder.binding.imgGallery.visibility == View.VISIBLE){
                        if(MemoryConfig.imageUri == null){
                            holder.binding.imgDelete.visibility = View.GONE
                            holder.binding.imgGallery.setImageResource(2131231282)
                        }else{
                            holder.binding.imgDelete.visibility = View.VISIBLE
                            Glide.with(holder.itemView.context)
                                .load(MemoryConfig.imageUri)
                                .transform(CenterCrop())
                                .apply(RequestOptions()
                                    .placeholder(2131230847)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .override(100,100))
                                .into(holder.binding.imgGallery)
                        }
                    }
                    // The delete listener is attached to every tile with this position and tag 0,
                    // even where imgDelete is hidden.
                    holder.binding.imgDelete.setOnClickListener(
                        MultiModeClickListener(this,position,0)
                    )

                    holder.binding.titleView.text = items[position].title
                    // The corner radius update is posted to the card's message queue, so it runs
                    // after this bind returns rather than during it.
                    holder.binding.cardView.post(CornerRadiusUpdater(holder, 0))

                    if (items[position].selected) {
                        // The stroke is 2 dp converted with the system density and truncated: a
                        // density of 2.75 gives 5.5, so 5 px.
                        val density = Resources.getSystem().displayMetrics.density
                        val strokeWidthPx = (2f * density).toInt()
                        holder.binding.cardView.setStrokeWidth(strokeWidthPx)
                        // One of two stroke color resources is chosen by whether the configuration
                        // is in night mode.
                        val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

                        val colorResId = if (isDarkMode) 2131099838 else 2131099820
                        holder.binding.cardView.setStrokeColor(context.getColor(colorResId))
                    }else{
                        // Unselected cards set the stroke to 0, so a recycled card drops a border
                        // from an earlier selected position.
                        holder.binding.cardView.setStrokeWidth(0)
                    }

                    // The row click gets the holder, position and tag 8.
                    holder.itemView.setOnClickListener(
                        AdapterItemClickListener(
                            holder,
                            this,
                            position,
                            8
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5->{
                val items = items as ArrayList<MainFunctionItem>
                try {
                    when (holder){
                        is RatioItemHolder -> {
                            // The tab width is screen width / 5.45, so a 1080 px display gives 198
                            // px. The Activity cast is inside the try, so a null context ends the
                            // bind here.
                            val lp = (holder.binding.rootView as ConstraintLayout).layoutParams

                            val displayMetrics = DisplayMetrics()
                            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                            lp.width = (displayMetrics.widthPixels / 5.45f).toInt()

                            (holder.binding.mainParent as AppCompatTextView).text = items[position].funName
                            (holder.binding.badgeView as AppCompatImageView).setImageResource(items[position].funDrawable)

                            // Net rule with the override below: a selected tab always shows
                            // iconView, and an unselected tab shows it only when its effect is
                            // active and it is not STICKER; otherwise iconView is INVISIBLE.
                            if(items[position].isActiveEffect && items[position].funId != FunctionId.STICKER){
                                (holder.binding.iconView as AppCompatImageView).visibility = if(items[position].isSelected) View.GONE else View.VISIBLE
                            }
                            else
                                (holder.binding.iconView as AppCompatImageView).visibility = View.INVISIBLE
                            // The selected tab shows the mark too; other tabs keep the active-effect
                            // rule above.
                            if(items[position].isSelected)
                                (holder.binding.iconView as AppCompatImageView).visibility = View.VISIBLE

                            (holder.binding.avatarView as ConstraintLayout).setOnClickListener(AdapterItemClickListener(holder,this,position,10))
                        }
                        else -> return
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else ->{
                // onCreateViewHolder builds a GalleryViewHolder for mode 6; any other holder
                // throws ClassCastException here.
                val itemHolder = holder as GalleryViewHolder
                // A null uri is still bound, so the row shows the placeholder and its own click
                // target.
                val uri = (this.items as ArrayList<Uri?>)[position]
                val binding = itemHolder.binding
                (binding.badgeView as ImageView).setOnClickListener(
                    MultiModeClickListener(this,position,6)
                )
                val context = context as GalleryActivityCollege
                // Night mode picks which color resource fills the placeholder.
                val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                val colorResId = if (isDarkMode) 2131099822 else 2131099832
                // The placeholder is a new 1x1 bitmap filled with that color, so the tile shows a
                // flat color until the image arrives. One bitmap is allocated per bind.
                val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(context.getColor(colorResId))
                val drawable = BitmapDrawable(context.resources, bitmap)
                // Glide is bound to the activity, so loads follow its lifecycle, and each image is
                // requested at 400x400.
                Glide.with(context)
                    .load(uri)
                    .override(400,400)
                    .placeholder(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .into(binding.iconView as RoundedImageView)
            }

        }
    }
    /**
     * Chooses the layout by adapter mode. The type argument only matters in modes 1 and 3, where
     * it separates progress rows from content rows.
     */
    override fun onCreateViewHolder(table: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0-> {
                val view = LayoutInflater.from(table.context).inflate(2131558573, table, false)
                // Hand-built binding: missingId is set before each lookup, so when a child is
                // absent it still names that id, and the thrown NullPointerException reports its
                // resource name. The two Guideline children are only checked for presence.
                var missingId = 2131362010
                val colorView = ViewBindingUtils.findChildViewById<View>(view, 2131362010)
                if (colorView != null) {
                    missingId = 2131362157
                    if (ViewBindingUtils.findChildViewById<Guideline>(view, 2131362157) != null) {
                        missingId = 2131362159
                        if (ViewBindingUtils.findChildViewById<Guideline>(view, 2131362159) != null) {
                            val layout = view as ConstraintLayout
                            missingId = 2131362579
                            val patternView = ViewBindingUtils.findChildViewById<ImageView>(view, 2131362579)
                            if (patternView != null) {
                                missingId = 2131362719
                                val handleView = ViewBindingUtils.findChildViewById<ImageView>(view, 2131362719)
                                if (handleView != null) {
                                    val viewBinding = ImageCardBinding(layout, colorView, layout, patternView, handleView, 4)
                                    val viewHolder = BannerViewHolder(layout)
                                    viewHolder.binding = viewBinding
                                    return viewHolder
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1->{
                // For modes 1 and 3, getItemViewType returns RecyclerView's default of 0, so the
                // progress holder is built only when ContentType.PROGRESS has ordinal 0.
                if (type == ContentType.PROGRESS.ordinal) {
                    EmptyViewHolder(SnapHolder.inflate(LayoutInflater.from(table.context), table).root as LinearLayoutCompat)
                } else {
                    val root = LayoutInflater.from(table.context).inflate(2131558494, table, false)
                    val view = FragmentGraphicBinding.bind(root)
                    RowViewHolder(this, view)
                }
            }
            2->{
                // Inflating with attachToRoot false leaves adding the row to RecyclerView.
                return HeaderViewHolder(CardItemBinding.bind(LayoutInflater.from(table.context).inflate(2131558592, table, false)))
            }
            3-> {
                if (type == ContentType.PROGRESS.ordinal) {
                    EmptyViewHolder(SnapHolder.inflate(LayoutInflater.from(table.context), table).root as LinearLayoutCompat)
                } else {
                    val root = LayoutInflater.from(table.context).inflate(2131558494, table, false)
                    val view = FragmentGraphicBinding.bind(root)
                    LayoutViewHolder(this,view)
                }
            }
            4-> {
                val view = StickerItemBinding.inflate(
                    LayoutInflater.from(table.context),
                    table,
                    false
                )
                val viewHolder = StickerItemHolder(view.root)
                // Mode 4 binding reads holder.binding, so it must be assigned here before the
                // holder is returned.
                viewHolder.binding = view
                return viewHolder
            }
            5->{
                RatioItemHolder(ImageCardBinding.bindGroupLayout(LayoutInflater.from(table.context).inflate(2131558593, table, false)))
            }
            else -> {
                val listGalleryItem = LayoutInflater.from(table.context).inflate(2131558590, table, false)
                // Same missing-child check as mode 0, for the gallery row's three children.
                var missingId = 2131361922
                val imgSquad = ViewBindingUtils.findChildViewById<RoundedImageView>(listGalleryItem, 2131361922)
                if (imgSquad != null) {
                    missingId = 2131361924
                    val imgFrame = ViewBindingUtils.findChildViewById<FrameLayout>(listGalleryItem, 2131361924)
                    if (imgFrame != null) {
                        missingId = 2131362295
                        val imgRemove = ViewBindingUtils.findChildViewById<ImageView>(listGalleryItem, 2131362295)
                        if (imgRemove != null) {
                            val root = listGalleryItem as FrameLayout
                            val binding = ImageCardBinding(root, imgSquad, imgFrame, imgRemove, root, 6)
                            return GalleryViewHolder(binding)
                        }
                    }
                }
                val resourceName = listGalleryItem.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(viewType){
            6->{
                holder as GalleryViewHolder
            }
            else -> {

            }
        }
    }

    /**
     * Modes 2, 4 and 5 give each position its own view type, so RecyclerView reuses a holder only
     * for the same position; position 3 always gets holders made for type 3. onCreateViewHolder
     * ignores the type in these modes, so the layout is the same.
     */
    override fun getItemViewType(index: Int): Int {
        return when(viewType){
        2, 4, 5 -> index
            else -> super.getItemViewType(index)
        }
    }

    /**
     * In modes 2, 4 and 5 the id is the position, so 3 gives 3L; other modes fall back to the base
     * adapter, which reports no id.
     */
    override fun getItemId(index: Int): Long {
        return when(viewType){
            2, 4, 5 -> index.toLong()
            else -> super.getItemId(index)
        }
    }

    /**
     * Both branches do the same thing: clear every isSelected, mark the entry at index, then
     * rebind all rows. -1 or an index at or past size leaves nothing selected; index 2 on 5 tabs
     * selects only the third. A negative index other than -1 throws inside the try after the flags
     * are cleared, so no rebind happens.
     */
    fun selectFunction(index: Int) {
        when(viewType){
            2 -> {
                val items = items as ArrayList<MainFunctionItem>
                try {
                    items.forEach { item -> item.isSelected = false }
                    if (index != -1 && index < items.size) items[index].isSelected = true
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else ->{
                val items = items as ArrayList<MainFunctionItem>
                try {
                    items.forEach { item -> item.isSelected = false }
                    if (index != -1 && index < items.size) items[index].isSelected = true
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Clears isActiveEffect on every entry with this id, duplicates included, and rebinds all rows
     * even when none matched. The cast sits before the try, so in a mode whose items is not an
     * ArrayList it throws to the caller.
     */
    fun deactivateFunction(id: FunctionId) {
        val items = items as ArrayList<MainFunctionItem>
        try {
            items.forEachIndexed { _, item ->
                if (item.funId == id) {
                    item.isActiveEffect = false
                }

            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sets isActiveEffect on every entry with this id; modes 2 and 5 draw the active mark from
     * this flag on the next bind.
     */
    fun activateFunction(id: FunctionId) {
        val items = items as ArrayList<MainFunctionItem>
        try {
            items.forEachIndexed { _, item ->
                if (item.funId == id) {
                    item.isActiveEffect = true
                }

            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the row's avatar, badge and icon overlays from the entry's isSelected and preSelected
     * flags and global AppConfig values. Each branch writes the visibility of the views it
     * controls, so recycled rows don't keep old overlays.
     */
    fun bindPatternColor(position: Int,vh: BannerViewHolder){
        val data = items as ArrayList<PatternColorData>
        val isSelecting = data[position].isSelected
        val isPreSelecting = data[position].preSelected
        // The avatar mark appears only while AppConfig.lastMessage equals "ACTION_COLOR_PATTERN".
        // A selected entry gets one drawable, a pre-selected but unselected entry hides it, and
        // any other entry gets the other drawable.
        val isColorPattern = AppConfig.lastMessage == "ACTION_COLOR_PATTERN"
        val context = context as Context
        if(isColorPattern){
            if(isSelecting){
                (vh.binding.avatarView as ImageView).visibility = View.VISIBLE
                (vh.binding.avatarView as ImageView).setImageDrawable(context.getDrawable(2131231289))
            }
            else if(isPreSelecting){
                (vh.binding.avatarView as ImageView).visibility = View.GONE
            }
            else{
                (vh.binding.avatarView as ImageView).visibility = View.VISIBLE
                (vh.binding.avatarView as ImageView).setImageDrawable(context.getDrawable(2131231288))
            }
        }else{
            (vh.binding.avatarView as ImageView).visibility = View.GONE
        }

        // Neither selected nor pre-selected hides badge and icon. Otherwise colorPatternOrNone
        // decides: typePattern shows the badge with the default drawable and alpha, typeColor
        // shows the icon filled with defaultColorHex, and any other value hides both.
        if(!data[position].isSelected && !data[position].preSelected){
            (vh.binding.badgeView as ImageView).visibility = View.INVISIBLE
            vh.binding.iconView.visibility = View.INVISIBLE
        }

        else if(data[position].colorPatternOrNone == AppConfig.typePattern){

            (vh.binding.badgeView as ImageView).setImageDrawable(context.getDrawable(AppConfig.defaultDrawableRes))

            (vh.binding.badgeView as ImageView).apply {
                visibility = View.VISIBLE
                alpha = AppConfig.defaultAlpha
            }

            vh.binding.iconView.visibility = View.INVISIBLE
        }

        else if(data[position].colorPatternOrNone == AppConfig.typeColor){
            (vh.binding.badgeView as ImageView).visibility = View.INVISIBLE

            vh.binding.iconView.apply {
                visibility = View.VISIBLE
                alpha = AppConfig.defaultAlpha
                // Color.parseColor throws IllegalArgumentException if defaultColorHex is not a
                // color string it can read.
                setBackgroundColor(Color.parseColor(AppConfig.defaultColorHex))
            }

        }

        else{
            (vh.binding.badgeView as ImageView).visibility = View.INVISIBLE
            vh.binding.iconView.visibility = View.INVISIBLE
        }
    }

}
