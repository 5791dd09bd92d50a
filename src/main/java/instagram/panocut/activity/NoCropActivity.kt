/*
 * The screen shows the photo that CropActivity left in its static field in zoomImageView, over
 * backgroundImage, inside canvasView, with horizontal lists and seek bars acting as option panels.
 * A click on the function strip goes to onItemClick, which either shows one panel through
 * setActivePanel or runs a flip, the graphics screen or background removal at once. Picks from the
 * adapters, sliders and icons come back through NoCropCallbacks, SeekBarListener and
 * NoCropClickListener, each built with a kind number, and end in methods such as applyRatio,
 * applyBackground and applyBorderStyle. Shared index fields such as patternIndex,
 * selectedColorIndex and borderIndex decide what those methods draw. applyRatio has to wait until
 * previewContainer has been laid out.
 */
package instagram.panocut.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.EditScreenBinding
import app.imageedit.StickerImageView
import instagram.garneno.activity.ActivityActionHandler
import instagram.garneno.activity.FlipImageTask
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.adapter.FilterAdapter
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.model.ContentItem
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.R
import instagram.panocut.adapter.MainFunctionAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.enums.FunctionId
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.ItemCatalog
import androidx.recyclerview.widget.d2_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import segmentation.BackgroundRemover

/**
 * No-crop editor: the photo cropped last (CropActivity.sourceBitmap) is fitted whole into the
 * chosen ratio on a background (blurred photo, colour or pattern), with an optional border,
 * shadow, filter, adjustments and stickers. Save captures canvasView (ImageTask kind 3).
 */
class NoCropActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * The static helpers take the activity as a parameter so the callback classes can reach its
     * state. sharedBitmap is static, so it outlives any one instance of the screen.
     */
    companion object {
        // The last saved or previewed design, read by the preview and result screens
        @JvmStatic
        var sharedBitmap: Bitmap? = null

        /** Re-applies background and border after a border or pattern change. */
        @JvmStatic
        fun resetState(activity: NoCropActivity) {
            // Background comes first, then border. applyBorderStyle ends by re-applying
            // scaleProgress, so the photo keeps its scale after a restyle.
            activity.applyBackground()
            activity.applyBorderStyle()
        }

        /** Canvas touches move the photo unless a sticker is selected. */
        @JvmStatic
        fun dispatchMotion(activity: NoCropActivity, event: MotionEvent) {
            // A selected sticker takes every canvas touch, so the photo cannot be dragged while a
            // sticker is selected.
            val sticker = activity.selectedSticker
            if (sticker != null) {
                sticker.onTouchEvent(event)
            } else {
                // The event is handed to the photo view's own dispatch, so it handles the gesture
                // as if it had been touched directly.
                activity.binding.zoomImageView.dispatchTouchEvent(event)
            }
        }

        /**
         * The sticker's size, position and angle come from the ContentItem, with w, h, x and y
         * truncated to Int. The new sticker becomes the selected one, so later canvas touches go
         * to it.
         */
        @JvmStatic
        fun addStickerView(activity: NoCropActivity, sticker: StickerImageView, bitmap: Bitmap, item: ContentItem) {
            sticker.id = View.generateViewId()
            // -1 for both sides is MATCH_PARENT, so the sticker view covers the whole of
            // colorFrame and the bitmap is placed inside it by applyBitmap.
            sticker.layoutParams = RelativeLayout.LayoutParams(-1, -1)
            activity.binding.colorFrame.addView(sticker)
            StickerImageView.applyBitmap(sticker, bitmap, item.w.toInt(), item.h.toInt(), item.x.toInt(), item.y.toInt(), item.agl)
            activity.selectedSticker = sticker
            activity.setSelectedSticker(sticker, true)
            sticker.invalidate()
        }
    }

    /**
     * Set first thing in onCreate. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditScreenBinding

    var functionAdapter: MainFunctionAdapter? = null
    var borderAdapter: FilterAdapter? = null
    var patternAdapter: FilterAdapter? = null
    var filterAdapter: FilterAdapter? = null
    var colorAdapter: MultiTypeAdapter? = null
    var ratioAdapter: PreviewAdapter? = null
    var blendHelper: d2_2? = null

    var borderItems = ArrayList<FilterItem>()
    var filterItems = ArrayList<FilterItem>()
    var textureList = ArrayList<FilterItem>()
    /**
     * Index 0 is a placeholder that is never parsed, because applyBackground only treats indexes
     * above 0 as colours. That keeps list positions equal to colorNames indexes.
     */
    var colorNames: Array<String> = arrayOf("")
    val ratioItems = ArrayList<RatioNoCropModel>()

    /**
     * For borderIndex and patternIndex, both -1 and 0 mean none, because every check requires an
     * index above 0.
     */
    var borderIndex = -1
    var patternIndex = -1
    var filterIndex = 0
    var lightEffectIndex = 0
    var textureEffectIndex = 0
    var selectedColorIndex = -1
    /**
     * 4 is the position of "1:1" in ratioItems, so ratioIndex and ratio start out in agreement.
     */
    var ratioIndex = 4
    var ratio = "1:1"
    /**
     * 0 gives no border unless a pattern is chosen, in which case applyBorderStyle uses 20 px.
     */
    var borderWidth = 0
    /**
     * 100 means the photo fills the canvas. See applyScaleProgress.
     */
    var scaleProgress = 100
    var blurRadius = 25f
    var patternRotation = 0f

    var sourceBitmap: Bitmap? = null
    var originalBitmap: Bitmap? = null
    var filterBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    /**
     * Caches the blurred background. applyBackground only blurs while this is null, so the blur is
     * computed once and reused.
     */
    var backgroundBitmap: Bitmap? = null
    var cutoutBitmap: Bitmap? = null

    var selectedSticker: StickerImageView? = null
    var isFlipH = false
    var isFlipV = false
    var isAdjustedA = false
    var isAdjustedB = false
    var isAdjustedC = false
    var isAdjustedD = false
    var showBlurBackground = true
    var useDefaultPattern = false
    var isProcessing = false
    var isRemovingBackground = false
    var loadCompleted = false
    var loadStartTime = 0L
    var currentSelection: View? = null
    private var activePanel: View? = null

    /**
     * Registered as a property initializer because the launcher has to exist before the activity
     * starts. Each result is passed to NoCropCallbacks kind 0.
     */
    private val graphicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            NoCropCallbacks(this, 0).onResult(result)
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = EditScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no cropped photo, the screen closes before any adapter or listener is set up. All
        // three bitmap fields start as the same object.
        sourceBitmap = CropActivity.sourceBitmap
        originalBitmap = sourceBitmap
        filterBitmap = sourceBitmap
        if (sourceBitmap == null) {
            finish()
            return
        }
        binding.zoomImageView.setImageBitmap(sourceBitmap)
        // Each resource colour is written as eight hex digits, #AARRGGBB. For example, -65536
        // (0xFFFF0000) becomes "#FFFF0000", which Color.parseColor accepts.
        colorNames = arrayOf("") + resources.getIntArray(R.array.available_colors).map { String.format("#%08X", it) }

        // Function strip, with remove background
        val functions = MainFunctionAdapter(this, ItemCatalog.getMainFunctionItems(this))
        functions.clickInterface = this
        functionAdapter = functions
        bindList(binding.listOne, functions)

        // Ratios; 5:4, 1:1 and 4:5 are free
        ratioItems.add(RatioNoCropModel("16:9", true, getDrawable(2131231718)))
        ratioItems.add(RatioNoCropModel("3:2", true, getDrawable(2131231720)))
        ratioItems.add(RatioNoCropModel("4:3", true, getDrawable(2131231722)))
        ratioItems.add(RatioNoCropModel("5:4", false, getDrawable(2131231724)))
        ratioItems.add(RatioNoCropModel("1:1", false, getDrawable(2131231717), true))
        ratioItems.add(RatioNoCropModel("4:5", false, getDrawable(2131231723)))
        ratioItems.add(RatioNoCropModel("3:4", true, getDrawable(2131231721)))
        ratioItems.add(RatioNoCropModel("2:3", true, getDrawable(2131231719)))
        ratioItems.add(RatioNoCropModel("9:16", true, getDrawable(2131231725)))
        ratioAdapter = PreviewAdapter(this, ratioItems)
        bindList(binding.filterList, ratioAdapter!!)

        // Borders and filters
        borderItems = ItemCatalog.getBorderPatternFilters()
        borderAdapter = FilterAdapter(this).also {
            it.items = borderItems
            it.selectListener = NoCropCallbacks(this, 2)
            bindList(binding.borderRecycler, it)
        }
        filterItems = ItemCatalog.getLutFilters(this)
        filterAdapter = FilterAdapter(this).also {
            it.items = filterItems
            it.selectListener = NoCropCallbacks(this, 1)
            bindList(binding.listSeven, it)
        }

        // Background colours (a colour tints the selected sticker instead) and patterns
        colorAdapter = MultiTypeAdapter(ArrayList(colorNames.toList()), this, 0).also {
            // Position 0 is the placeholder. Without a selected sticker, the position goes
            // straight to selectBackgroundColor.
            it.listener = AdapterView.OnItemClickListener { _, _, position, _ ->
                if (selectedSticker != null) NoCropCallbacks(this, 4).onItemSelect(position) else selectBackgroundColor(position)
            }
            bindList(binding.listNine, it)
        }
        patternAdapter = FilterAdapter(this).also {
            it.items = ItemCatalog.getBorderPatternFilters()
            it.selectListener = NoCropCallbacks(this, 3)
            bindList(binding.listFour, it)
        }

        // Defaults of A 100, B 90, C 100 and D 255 make applyAdjustments an identity. Brightness
        // 0, contrast (90+10)/100 = 1, saturation 1, translate 0, alpha 255.
        binding.seekBarA0.max = 200
        binding.seekBarB0.max = 180
        binding.seekBarC0.max = 200
        binding.seekBarD11.max = 255
        binding.seekBarA0.progress = 100
        binding.seekBarB0.progress = 90
        binding.seekBarC0.progress = 100
        binding.seekBarD11.progress = 255
        binding.seekEleven.progress = scaleProgress
        binding.zoomSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        binding.seekSix.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        binding.seekEleven.setOnSeekBarChangeListener(SeekBarListener(this, 3))
        binding.seekSeven.setOnSeekBarChangeListener(SeekBarListener(this, 4))
        binding.seekEight.setOnSeekBarChangeListener(SeekBarListener(this, 5))
        binding.seekNine.setOnSeekBarChangeListener(SeekBarListener(this, 6))
        binding.seekTen.setOnSeekBarChangeListener(SeekBarListener(this, 7))
        binding.seekBarA0.setOnSeekBarChangeListener(SeekBarListener(this, 8))
        binding.seekBarB0.setOnSeekBarChangeListener(SeekBarListener(this, 9))
        binding.seekBarC0.setOnSeekBarChangeListener(SeekBarListener(this, 10))
        binding.seekBarD11.setOnSeekBarChangeListener(SeekBarListener(this, 11))

        binding.iconFive.setOnClickListener(NoCropClickListener(this, 0))
        binding.iconSix.setOnClickListener(NoCropClickListener(this, 1))
        binding.cropCustom.setOnClickListener(NoCropClickListener(this, 2))
        binding.cropFixed.setOnClickListener(NoCropClickListener(this, 3))
        binding.cropMaterial.setOnClickListener(NoCropClickListener(this, 4))
        binding.cropSticker.setOnClickListener(NoCropClickListener(this, 5))
        binding.iconSeven.setOnClickListener(NoCropClickListener(this, 10))
        binding.iconEight.setOnClickListener(NoCropClickListener(this, 13))
        binding.overlayIconOne.setOnClickListener { NoCropCallback(this, 2).invoke(it) }
        // Returning false leaves the touch unconsumed, so canvasView's own onTouchEvent still runs
        // after the motion is dispatched.
        binding.canvasView.setOnTouchListener { _, event -> NoCropCallbacks(this, 0).onMotion(event); false }

        // Panels start hidden. The filter task starts next. applyRatio is posted because
        // previewContainer has zero size until its first layout, and applyRatio does nothing while
        // the size is 0.
        hideOptionPanels()
        NoCropFilterTask(this, 1).execute()
        binding.previewContainer.post { applyRatio(ratioIndex, ratio) }
        applyBackground()
        // Marks when loading began, on the elapsed-realtime clock, which ignores changes to the
        // wall clock.
        loadStartTime = SystemClock.elapsedRealtime()
    }

    private fun bindList(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /** Function strip clicks: each function opens its panel or runs at once. */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // An adapter that is missing, or a position outside its list, is ignored.
        val items = functionAdapter?.featureArrayList ?: return
        if (position < 0 || position >= items.size) return
        when (items[position].funId) {
            FunctionId.BACKGROUND -> setActivePanel(binding.layoutPanelBackground)
            // SIZE opens filterList, which holds the ratio adapter, not a filter list. Filters
            // live in listSeven.
            FunctionId.SIZE -> setActivePanel(binding.filterList)
            FunctionId.FILTER -> setActivePanel(binding.listSeven)
            FunctionId.SCALE -> setActivePanel(binding.seekEleven)
            FunctionId.BORDER -> setActivePanel(binding.borderRecycler)
            FunctionId.SHADOW -> setActivePanel(binding.seekSeven)
            // RADIUS and ADJUST share the same slider card.
            FunctionId.RADIUS, FunctionId.ADJUST -> setActivePanel(binding.cardSeekBarA0)
            FunctionId.EFFECT -> setActivePanel(binding.listFive)
            FunctionId.GRAPHICS -> graphicLauncher.launch(
                Intent(this, GraphicActivity::class.java).putExtra("SCREEN_NAME", "NO_CROP")
            )
            FunctionId.FLIP_H -> {
                // The flag is toggled before the task runs. The task is told which single axis to
                // flip.
                isFlipH = !isFlipH
                FlipImageTask(this, true, false).execute()
            }
            FunctionId.FLIP_V -> {
                isFlipV = !isFlipV
                FlipImageTask(this, false, true).execute()
            }
            FunctionId.REMOVE_BG -> removeBackground()
            else -> {}
        }
    }

    /** Fits canvasView into previewContainer at the ratio w:h; pro ratios need billing. */
    fun applyRatio(position: Int, ratio: String) {
        // A ratio missing from ratioItems skips the pro check.
        val model = ratioItems.firstOrNull { it.ratio == ratio }
        // A pro ratio without an app instance or active billing opens the offer and returns,
        // leaving ratio and ratioIndex unchanged.
        if (model != null && model.iSPro && (MyApplication.instance2 == null || !MyApplication.isBillingActive())) {
            checkOfferState(false, null, false)
            return
        }
        // These are stored before the size check, so a ratio picked before layout is kept and laid
        // out by the posted call.
        this.ratio = ratio
        this.ratioIndex = position
        // ratio must be "w:h". A string without a colon throws at parts[1], and non-numeric parts
        // throw at toFloat.
        val parts = ratio.split(":")
        val rw = parts[0].toFloat()
        val rh = parts[1].toFloat()
        val cw = binding.previewContainer.width
        val ch = binding.previewContainer.height
        if (cw == 0 || ch == 0) return
        // The canvas takes the full width, or the full height if that is too tall. In a 1080x1500
        // container, 16:9 gives h = 1080*9/16 = 607, so the canvas is 1080x607. 9:16 gives h =
        // 1920 > 1500, so h = 1500 and w = 1500*9/16 = 843.
        var w = cw
        var h = (cw * rh / rw).toInt()
        if (h > ch) {
            h = ch
            w = (ch * rw / rh).toInt()
        }
        val lp = RelativeLayout.LayoutParams(w, h)
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.canvasView.layoutParams = lp
        binding.canvasView.requestLayout()
    }

    /** Background: a chosen pattern, else a colour, else the blurred photo. */
    fun applyBackground() {
        val image = binding.backgroundImage
        val patterns = patternAdapter?.items
        // Pattern wins over colour, and colour wins over blur. selectBackgroundColor sets
        // patternIndex to -1 so that a colour can show.
        if (patterns != null && patternIndex > 0 && patternIndex < patterns.size) {
            image.setImageResource(patterns[patternIndex].drawable)
        } else if (selectedColorIndex > 0 && selectedColorIndex < colorNames.size) {
            // The drawable is cleared so the background colour is not covered by an earlier
            // pattern or blur.
            image.setImageDrawable(null)
            image.setBackgroundColor(Color.parseColor(colorNames[selectedColorIndex]))
        } else if (showBlurBackground) {
            if (backgroundBitmap == null && filterBitmap != null) {
                // The blur needs RenderScript; without it the background stays unblurred.
                backgroundBitmap = try {
                    AppUtils.blurBitmap(this, filterBitmap, blurRadius)
                } catch (e: Throwable) {
                    // Any failure while blurring, even an Error, falls back to the unblurred
                    // photo, and that fallback is cached like a blur.
                    filterBitmap
                }
            }
            image.setImageBitmap(backgroundBitmap)
        }
    }

    /** A colour replaces the pattern. */
    fun selectBackgroundColor(index: Int) {
        selectedColorIndex = index
        patternIndex = -1
        // Highlights the first pattern entry, which applyBackground treats as none.
        patternAdapter?.selectedPosition = 0
        patternAdapter?.notifyDataSetChanged()
        applyBackground()
    }

    fun applyLightTexture() {
        binding.zoomImageView.invalidate()
    }

    /** The chosen border pattern, borderWidth px wide, drawn around the photo. */
    fun applyBorderStyle() {
        val view = binding.zoomImageView
        // Only a pattern border gets the 20 px fallback width. Otherwise borderWidth is used as it
        // is, so 0 means no border.
        if (borderIndex > 0 && borderIndex < borderItems.size) {
            val width = if (borderWidth > 0) borderWidth else 20
            view.setBorder(width.toFloat(), Color.WHITE)
            val pattern = BitmapFactory.decodeResource(resources, borderItems[borderIndex].drawable)
            // REPEAT tiles the pattern along the border stroke. If the resource fails to decode,
            // the width is set but the shader is left as it was.
            if (pattern != null) {
                view.setBorderShader(BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT))
            }
        } else {
            view.setBorder(borderWidth.toFloat(), Color.WHITE)
            view.setBorderShader(null)
        }
        applyScaleProgress(scaleProgress)
    }

    /** Scale slider: the photo takes progress percent of the canvas. */
    fun applyScaleProgress(progress: Int) {
        // Values are clamped to 10..100. For example, 5 becomes 0.1, 150 becomes 1.0 and 55
        // becomes 0.55. The view scales about its pivot and keeps its layout size.
        val scale = progress.coerceIn(10, 100) / 100f
        binding.zoomImageView.scaleX = scale
        binding.zoomImageView.scaleY = scale
    }

    fun selectTextureEffect(index: Int) {
        textureEffectIndex = index
        applyLightTexture()
    }

    /** Adjust sliders: A brightness, B contrast, C saturation, D opacity. */
    fun applyAdjustments() {
        // Brightness spans -100..100, contrast (0..180 + 10)/100 = 0.1..1.9, and saturation 0..2.
        val brightness = (binding.seekBarA0.progress - 100).toFloat()
        val contrast = (binding.seekBarB0.progress + 10) / 100f
        val saturation = binding.seekBarC0.progress / 100f
        val matrix = ColorMatrix()
        // Saturation is applied first. The contrast and brightness matrix is concatenated after
        // it, so it acts on the desaturated colours.
        matrix.setSaturation(saturation)
        // The offset keeps mid-grey fixed as contrast changes. With contrast 1.5, translate = -64,
        // and 128*1.5 - 64 = 128.
        val translate = (1f - contrast) * 128f + brightness
        matrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    contrast, 0f, 0f, 0f, translate,
                    0f, contrast, 0f, 0f, translate,
                    0f, 0f, contrast, 0f, translate,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        binding.zoomImageView.colorFilter = ColorMatrixColorFilter(matrix)
        // Opacity comes from the D slider as 0..255. It affects only the photo, not its view.
        binding.zoomImageView.imageAlpha = binding.seekBarD11.progress
    }

    fun resetAdjustments() {
        // Clears the filter and alpha only. The slider positions stay where they were.
        binding.zoomImageView.colorFilter = null
        binding.zoomImageView.imageAlpha = 255
    }

    fun applyRotation(progress: Int) {
        // Progress 100 means no rotation. Over 0..200 the angle spans -180..180 degrees; for
        // example, 150 gives 90.
        binding.zoomImageView.rotation = (progress - 100) * 1.8f
    }

    fun resetEditing() {
        deselectSticker()
    }

    fun refreshLayout() {
        binding.canvasView.requestLayout()
    }

    fun refreshFunctions() {
        functionAdapter?.notifyDataSetChanged()
    }

    fun applySelection(view: View?) {
        setActivePanel(view)
    }

    /** Shows one option panel at a time; null hides them all. */
    fun setActivePanel(view: View?) {
        // Hiding everything first keeps at most one panel open. null closes them all.
        hideOptionPanels()
        activePanel = view
        currentSelection = view
        view?.visibility = View.VISIBLE
        // The border width panel appears only after a pattern border has been chosen.
        if (view === binding.borderRecycler && borderIndex > 0) {
            binding.borderPanel.visibility = View.VISIBLE
        }
        // The background panel holds the colour and the pattern lists.
        if (view === binding.layoutPanelBackground) {
            binding.listNine.visibility = View.VISIBLE
            binding.listFour.visibility = View.VISIBLE
        }
    }

    fun hideOptionPanels() {
        // This list includes the sub-lists that only particular panels show again, so switching
        // panels never leaves them visible.
        listOf(
            binding.layoutPanelBackground, binding.filterList, binding.listSeven, binding.seekEleven,
            binding.borderRecycler, binding.borderPanel, binding.seekSeven, binding.cardSeekBarA0,
            binding.listFive, binding.listNine, binding.listFour, binding.listTen
        ).forEach { it.visibility = View.GONE }
    }

    fun showColorPanel(view: View?) {
        binding.listNine.visibility = if (view != null) View.VISIBLE else View.GONE
        // Posting runs DeferredActivityUpdate kind 2 on a later pass of the main loop, after the
        // current view changes.
        binding.overlayLayout.post(DeferredActivityUpdate(this, view, 2))
    }

    fun highlightCropTab(custom: Boolean = false, fixed: Boolean = false, material: Boolean = false, sticker: Boolean = false) {
        binding.cropCustom.isSelected = custom
        binding.cropFixed.isSelected = fixed
        binding.cropMaterial.isSelected = material
        binding.cropSticker.isSelected = sticker
    }

    fun onTabSelected(view: View) {
        currentSelection = view
    }

    fun setSelectedSticker(sticker: StickerImageView?, selected: Boolean) {
        binding.colorFrame.invalidate()
        // Clearing the selection, or having no sticker, also hides the colour list.
        if (sticker == null || !selected) {
            showColorPanel(null)
        }
    }

    fun deselectSticker() {
        // The old sticker is redrawn before the reference is dropped, and canvas touches go back
        // to the photo.
        selectedSticker?.invalidate()
        selectedSticker = null
    }

    /**
     * Clears the sticker selection and every option panel.
     */
    fun prepareForExport() {
        deselectSticker()
        hideOptionPanels()
    }

    fun onPrimaryActionClick() {
        setActivePanel(binding.listFive)
    }

    fun onSecondaryActionClick() {
        setActivePanel(binding.listTen)
    }

    /**
     * Cuts the subject out of the photo; ActivityActionHandler kind 0 shows the cut-out, retries
     * an empty one and falls back on none. The first use is free: once a save has used it
     * (REMOVE_BG_CREDIT), it needs billing, as the tool's pro badge shows.
     */
    fun removeBackground() {
        // Throws if the application instance or its preferences are null.
        val prefs = MyApplication.instance2!!.getAppComponent().sharedPreferences!!
        // The credit flag alone does not block the tool. It is blocked only when the flag is set
        // and billing is inactive, in which case the offer is shown.
        if (prefs.getBoolean("REMOVE_BG_CREDIT", false) && !MyApplication.isBillingActive()) {
            checkOfferState(false, null, false)
            return
        }
        // Without a photo, nothing runs and no progress dialog appears.
        val photo = filterBitmap ?: return
        isRemovingBackground = true
        showProgressDialog(this)
        // The cut-out runs on the IO dispatcher. The result goes back on Main to
        // ActivityActionHandler kind 0, which owns the progress dialog from then on.
        launch(Dispatchers.IO) {
            val cutout = BackgroundRemover.removeBackground(photo)
            withContext(Dispatchers.Main) { ActivityActionHandler(this@NoCropActivity, this@NoCropActivity, 0).invoke(cutout) }
        }
    }

    /**
     * Undoes the flag and dialog that removeBackground set.
     */
    fun removeBackgroundFallback() {
        isRemovingBackground = false
        dismissProgressDialog()
    }

    fun onBackClicked() {
        finish()
    }

    /**
     * Back goes through the same path as the back button, which simply closes the screen.
     */
    override fun onBackPressed() {
        onBackClicked()
    }
}
