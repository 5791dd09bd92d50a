/*
 * Runs the batch photo editor screen. It binds the editor layout by hand, reads the images to edit
 * from the launch intent or from a multi-image share, and keeps the editing state in fields:
 * ratio, scale, corners, border, pattern background, colour adjustments, filter, light and texture
 * overlays, and stickers. Tapping a function opens one option panel through showPanel while the
 * other panels slide away. Each option method updates its fields and pushes them into ivMainImage,
 * ivBackground or an overlay view. addSticker adds stickers, saveElementPositions records their
 * bounds in AppConfig.itemMap, and dispatchEditTouch routes touches by
 * AppConfig.selectedElementType. Purchases arrive on the EventBus and refresh the
 * billing-dependent lists, while free users get banner and interstitial ads.
 */
package instagram.panocut.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.AdLoadCallback
import com.google.android.material.card.MaterialCardView
import com.oblavel.commons.billing.PurchaseEventModel
import counter.AdCounter
import app.garneno.layout.EditorLayoutBinding
import app.garneno.layout.FrameBinding
import dialogs.DialogBinding
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.panocut.adapter.MultiModeAdapter
import instagram.garneno.adapter.ThumbnailAdapter
import instagram.garneno.adapter.FilterAdapter
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.R
import instagram.panocut.enums.ElementType
import instagram.panocut.enums.FunctionId
import instagram.panocut.mediagallary.model.MediaItem
import instagram.garneno.model.ContentItem
import instagram.panocut.model.ElementPositionData
import instagram.panocut.model.FilterItem
import instagram.panocut.model.MainFunctionItem
import instagram.panocut.model.PatternItem
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.ItemCatalog
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.utils.VisibilityAnimationListener
import instagram.panocut.utils.ZoomImageViewBatch
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import instagram.panocut.viewmodel.GraphicViewModel
import instagram.panocut.views.BackgroundFrameLayout
import instagram.panocut.views.circleimageview.CircleImageView
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import instagram.garneno.activity.setupAfterImageLoad
import instagram.garneno.activity.reloadFilterThumbnails
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.imageedit.StickerImageView
import content.SelectableItem

class BatchEditActivity : BaseActivity() {
    /**
     * refreshPremiumState and onPurchaseReceived both notify this adapter, so the ratio list
     * rebinds whenever the billing state changes.
     */
    var ratioAdapter: PreviewAdapter? = null
    var opacityChanged = false
    // Set while the batch is being saved
    var isFirstLaunch = false
    var loadCompleted = false
    var contrastChanged = false
    var patternItems = ArrayList<PatternItem>()
    // Background type picked in the background panel: 0 none, 1 colours, 2 to 7 pattern families
    var patternSelectedIndex = 0
    // Stickers from the graphics screen come back through BatchEditListener kind 2
    val graphicLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        // BatchEditListener kind 2 handles the returned ActivityResult. The launcher is registered
        // as a field initializer because registerForActivityResult has to be called before the
        // activity reaches STARTED.
        BatchEditListener(this, 2).onResult(it)
    }
    // Colour lists of the setup: the colour strings with the two ratio labels first, the same
    // with a "none" entry for the colour and light lists, and the sticker colours
    val colorFilterItems = ArrayList<String>()
    val colorListItems = ArrayList<String>()
    val lightColorItems = ArrayList<String>()
    var stickerColorItems = ArrayList<String>()
    val toolItems = ArrayList<SelectableItem>()
    var colorAdapter: MultiTypeAdapter? = null
    var functionAdapter: MultiViewAdapter? = null
    var modeAdapter: MultiModeAdapter? = null
    // The dialog shown while the batch is saved
    var progressDialog2: Dialog? = null
    var originalBitmap: Bitmap? = null
    var saturationChanged = false
    var filterBitmap: Bitmap? = null
    var edited = false
    var brightnessChanged = false
    var previewBitmap: Bitmap? = null
    var lightEffectIndex = 0
    /**
     * When this is null, applyFilterOverlay returns its input bitmap unchanged.
     */
    var filterBlender: androidx.recyclerview.widget.d2_2? = null
    var lightAdapter: MultiTypeAdapter? = null
    var textureEffectIndex = 0
    var textureAdapter: MultiTypeAdapter? = null
    /**
     * Holds the running thumbnail coroutine so that loadPreviewImages can cancel it before
     * starting a newer one; only the latest preview set keeps loading.
     */
    var previewJob: Job? = null
        var stickerColorAdapter: MultiTypeAdapter? = null
    var pendingRatioIndex = 0
    /**
     * addSticker sets this and clearStickerSelection clears it; updateSelectedIcon draws the
     * selection frame around it.
     */
    var selectedSticker: StickerImageView? = null
    var mainFunctionDirty = false
    var mediaAdapter: MultiModeAdapter? = null
    var needsRefresh = false
    var dialog: Dialog? = null
    var subFunctionAdapter: MultiViewAdapter? = null
    var patternAdapter: MultiModeAdapter? = null
    var borderColorAdapter: MultiTypeAdapter? = null
    lateinit var binding: EditorLayoutBinding
    var adCounter: AdCounter? = null
    /**
     * onPurchaseReceived runs this after a successful purchase. applyRatio clears it before
     * checkOfferState when a locked ratio is tapped, so no earlier pending action runs after that
     * purchase.
     */
    var onPurchaseCallback: (() -> Unit)? = null
    /**
     * selectPattern sets this to -1 when a pattern replaces the background colour.
     */
    var backgroundColorIndex = 0
    /**
     * selectPattern steps this through 0, 90, 180 and 270 each time the same pattern is tapped
     * again, and resets it to 0 for any other pattern.
     */
    var patternRotation = 0
    /**
     * applyCornerRadius sets this and cornerRadius to the same radius; applyBorderSettings later
     * reapplies this value to the image view.
     */
    var cornerBgRadius = 0f
    var cornerRadius = 0f
    var mainFunctionAdapter: MultiViewAdapter? = null
    var textColorAdapter: MultiTypeAdapter? = null
    /**
     * applyBorderSettings pushes this into ivMainImage together with flipVertical.
     */
    var flipHorizontal = false
    var filterAdapter: FilterAdapter? = null
    var flipVertical = false
    val stickerItems = ArrayList<Any>()
    val elementItems = ArrayList<Any>()
    val filterItems = ArrayList<FilterItem>()
    var cornerPercent = 12.5f
    /**
     * addSticker adds this counter to the current time, so two stickers created in the same
     * millisecond still get different ids.
     */
    val idCounter = AtomicInteger(0)
    /**
     * applyBorderSettings parses these strings with Color.parseColor, indexed by borderColorIndex.
     */
    val colorStrings = ArrayList<String>()
    /**
     * This stays -1 until a filter is picked; applyFilterOverlay looks up the filter item for this
     * index.
     */
    var filterIndex = -1
    /**
     * -1 means no border colour has been picked. applyBorderSettings treats both -1 and 0 as
     * colour 0, which is transparent. showPanel reopens the border options only when this or
     * patternRadiusIndex is not -1.
     */
    var borderColorIndex = -1
    /**
     * -1 means no pattern. When it is set, showPanel opens the pattern tab instead of the colour
     * tab, and showPatterns scrolls to this index.
     */
    var patternRadiusIndex = -1
    /**
     * applyRatio writes this width:height text into the canvas dimensionRatio. In its bitmap-size
     * branch the value becomes the bitmap's own pixel size, for example 3000:4000.
     */
    var currentRatio = "4:5"
    val ratioItems = ArrayList<Any>()
    /**
     * Holds the last slider value passed to applyScale. 100 maps to scale 1.0, which matches the
     * starting value of currentScale.
     */
    var scaleProgress = 100
    /**
     * Passed to setBorderStrokeWidth as a float by applyBorderSettings.
     */
    var borderWidth = 10
    val stickerViews = ArrayList<Any>()
    /**
     * onCreate registers this with onBackPressedDispatcher, tied to this activity's lifecycle.
     */
    val backCallback = androidx.fragment.app.i0_2(this, 1)
    /**
     * onDestroy unregisters this inside its try block, so an exception from a receiver that was
     * never registered is only printed.
     */
    val networkReceiver = androidx.appcompat.app.y_2(this, 12)
    /**
     * onResume uses this for free users whose AdCounter count is above 2.
     */
    val adLoader = androidx.appcompat.app.d0_2(this, 19)
    var defaultRatio = "1:1"
    /**
     * Holds the paths or content URI strings of the images in the batch. onCreate fills it and
     * mediaAdapter shows it.
     */
    val imagePaths = ArrayList<String>()
    val imagePickerLauncher =
        registerForActivityResult(androidx.fragment.app.n0_2(4), ResultHandler(this, 0))
    /**
     * Set to false when a multi-image share opened the screen; exitEditor then starts MainActivity
     * before finishing.
     */
    var returnToMainOnExit = true
    /**
     * onCreate reads this from stored user data. An empty value becomes BATCH_EDIT_TRIAL, which
     * also lets applyRatio apply every ratio.
     */
    var editType: String? = ""
    /**
     * Position of the last pattern tapped; selectPattern compares it with the new position to
     * detect a repeat tap.
     */
    var patternIndex = -1
    /**
     * Category of the last pattern tapped; a repeat tap must match both this and patternIndex to
     * rotate the pattern.
     */
    var lastCategory = ""
    /**
     * While this is true, applyRatio puts previewBitmap back into ivBackground. selectPattern sets
     * it to false, so a chosen pattern survives later ratio changes.
     */
    var useDefaultPattern = true
    var mainFunctionItems = ArrayList<MainFunctionItem>()
    /**
     * This is evaluated once while the list above is still empty, so it always starts at -1; later
     * code assigns it directly.
     */
    var selectedFunctionIndex = mainFunctionItems.indexOfFirst { it.isSelected }
    var lightEffectItems = ArrayList<FilterItem>()
    var textureItems = ArrayList<FilterItem>()
    /**
     * Holds the scale already applied to the bitmap matrix. applyScale multiplies by the ratio of
     * the new scale to this one, so successive changes compose instead of stacking.
     */
    var currentScale = 1.0f

    companion object {
        @JvmField
        var sharedBitmap: Bitmap? = null

        /**
         * Static entry point for callers that have no activity instance at hand, Java callers
         * included; it forwards to addSticker on the given activity.
         */
        @JvmStatic
        fun addStickerView(activity: BatchEditActivity, sticker: StickerImageView, bitmap: Bitmap, item: ContentItem) {
            activity.addSticker(sticker, bitmap, item)
        }

        /**
         * Returns the index of the first model whose isSelected is true, or -1 for an empty list
         * or no selection. With selections at 1 and 3 it returns 1.
         */
        @JvmStatic
        fun getSelectedRatioIndex(list: ArrayList<RatioNoCropModel>): Int {
            val size = list.size
            for (index in 0 until size) {
                if (list[index].isSelected) {
                    return index
                }
            }
            return -1
        }
    }

    // Hides each reset icon when forced or when its seek bar is at the default value
    fun updateResetVisibility(
        hideBrightness: Boolean = false,
        hideContrast: Boolean = false,
        hideOpacity: Boolean = false,
        hideSaturation: Boolean = false,
    ) {
        // Each slider has its own default: brightness 100, contrast 90, saturation 100 and opacity
        // 255. 8 is View.GONE and 0 is View.VISIBLE, so an icon shows only when its slider has
        // left the default and its hide flag is false.
        try {
            binding.ivResetBrightness.visibility =
                if (hideBrightness || binding.sbBrightness.progress == 100) 8 else 0
            binding.ivResetContrast.visibility =
                if (hideContrast || binding.sbContrast.progress == 90) 8 else 0
            binding.ivResetSaturation.visibility =
                if (hideSaturation || binding.sbSaturation.progress == 100) 8 else 0
            binding.ivResetOpacity.visibility =
                if (hideOpacity || binding.sbOpacity.progress == 255) 8 else 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blends the selected filter's overlay drawable onto bitmap and returns the result. It returns
     * bitmap itself when there is no filter item, no name or a blank name, when the name equals
     * the compared string resource, or when filterBlender is null.
     */
    fun applyFilterOverlay(bitmap: Bitmap): Bitmap {
        var result = bitmap
        // The FilterItem for filterIndex comes from bg.n_2.I; a null result skips all blending.
        val item = bg.n_2.I(filterIndex, filterItems) as FilterItem?
        if (item != null) {
            val filterName = item.filterName
            if (filterName != null) {
                // Lowercasing with Locale.ROOT keeps both the comparison and the resource lookup
                // independent of the device language. A filter named Warm looks up the drawable
                // resource warm.
                var name: String? = filterName.lowercase(Locale.ROOT)
                if (name!!.isNotEmpty()) {
                    val noneName = getString(2131951868).lowercase(Locale.ROOT)
                    if (name == noneName) {
                        name = null
                    }
                } else {
                    name = null
                }
                if (name != null) {
                    // The filter name doubles as the name of a drawable resource in this package.
                    val identifier = resources.getIdentifier(name, "drawable", packageName)
                    val overlay = BitmapFactory.decodeResource(resources, identifier)
                    try {
                        val blender = filterBlender
                        if (blender != null) {
                            result = blender.b(bitmap, overlay!!)
                        }
                    } finally {
                        overlay.recycle()
                    }
                }
            }
        }
        return result
    }

    fun getImageSize(context: Context, path: String): Pair<Int, Int>? {
        return try {
            val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.parse("file://$path")
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            // use closes the stream even when decoding throws.
            stream.use {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(it, null, options)
                Pair(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            Pair(0, 0)
        }
    }

    /**
     * Starts thumbnail rendering for list from bitmap on the main dispatcher. A null bitmap starts
     * nothing and leaves any running job alone.
     */
    fun loadPreviewImages(bitmap: Bitmap?, list: ArrayList<*>) {
        try {
            val toolkit = UnrealLutToolkit()
            if (bitmap != null) {
                // Cancelling first means a quick second call replaces the earlier rendering
                // instead of running beside it.
                previewJob?.cancel(null)
                @Suppress("UNCHECKED_CAST")
                previewJob = lifecycleScope.launch(Dispatchers.Main) {
                    // Hands off to the four-argument loadPreviewImages with a new UnrealLutToolkit
                    // made for this call; the cast assumes list holds FilterItem objects.
                    loadPreviewImages(list as ArrayList<FilterItem>, this@BatchEditActivity, toolkit, bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the stored corner, flip, stroke, pattern radius and border colour state into
     * ivMainImage, then redraws it once at the end.
     */
    fun applyBorderSettings() {
        binding.ivMainImage.setCornerBgRadius(cornerBgRadius)
        binding.ivMainImage.setFlipH(flipHorizontal)
        binding.ivMainImage.setFlipV(flipVertical)
        binding.ivMainImage.setBorderStrokeWidth(borderWidth.toFloat())
        binding.ivMainImage.setLastSelectedPatternRadius(patternRadiusIndex)
        val index = borderColorIndex
        // Index 0 and index -1 both give colour 0, which is fully transparent. For index 3, the
        // string colorStrings[3] is parsed.
        val color = if (index != -1 && index != 0) Color.parseColor(colorStrings[index]) else 0
        binding.ivMainImage.setBorderColorStroke(color)
        binding.ivMainImage.invalidate()
    }

    /**
     * Routes one touch event by AppConfig.selectedElementType. For a sticker, the down and up
     * actions first toggle setParentTouch around the event. For anything else, a down also goes to
     * mainLayout and an up closes the size panel.
     */
    fun dispatchEditTouch(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                when (AppConfig.selectedElementType) {
                    ElementType.STICKER -> {
                        if (binding.mainLayout.findViewById<View?>(AppConfig.selectedIndex) != null) {
                            (binding.mainLayout.findViewById<View>(AppConfig.selectedIndex) as StickerImageView)
                                .setParentTouch(true)
                        }
                    }

                    else -> binding.mainLayout.onTouchEvent(ev)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                when (AppConfig.selectedElementType) {
                    ElementType.STICKER -> {
                        if (binding.mainLayout.findViewById<View?>(AppConfig.selectedIndex) != null) {
                            (binding.mainLayout.findViewById<View>(AppConfig.selectedIndex) as StickerImageView)
                                .setParentTouch(false)
                        }
                    }

                    else -> deselectSizeFunction()
                }
            }
        }
        // After the action-specific steps, every event, moves included, is delivered. It goes to
        // the sticker found by AppConfig.selectedIndex, or to ivMainImage after the size panel is
        // closed. If no sticker view has that id, the event is dropped.
        when (AppConfig.selectedElementType) {
            ElementType.STICKER -> {
                if (binding.mainLayout.findViewById<View?>(AppConfig.selectedIndex) != null) {
                    (binding.mainLayout.findViewById<View>(AppConfig.selectedIndex) as StickerImageView)
                        .onTouchEvent(ev)
                }
            }

            else -> {
                deselectSizeFunction()
                binding.ivMainImage.dispatchTouchEvent(ev)
            }
        }
    }

    /**
     * Adds a sticker view over the canvas, places it from the template item, selects it and
     * records the positions of all stickers. Any exception is printed and leaves the sticker in
     * whatever state it reached.
     */
    fun addSticker(sticker: StickerImageView, bitmap: Bitmap, item: ContentItem) {
        try {
            // The current time plus the counter gives a new id on each call. Long.toInt keeps only
            // the low 32 bits, and that Int is the id used by findViewById and AppConfig.itemMap.
            sticker.id = (System.currentTimeMillis() + idCounter.incrementAndGet()).toInt()
            sticker.stickerId = sticker.id
            val horizontalGuide = binding.flGuideHorizontal
            val verticalGuide = binding.flGuideVertical
            sticker.horizontalGuide = horizontalGuide
            sticker.verticalGuide = verticalGuide
            try {
                // Listener kinds 7 and 8 handle the sticker's operations and events. If setting
                // them fails, the error is printed and the sticker is still added.
                sticker.setOnOperationListener(BatchEditListener(this, 7))
                sticker.mEventCallbackListener = BatchEditListener(this, 8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Match-parent layout params make the sticker view cover the whole of mainLayout.
            sticker.layoutParams = RelativeLayout.LayoutParams(-1, -1)
            binding.mainLayout.addView(sticker)
            // Scale the template coordinates to the current canvas size
            val stickerWidth = (AppConfig.screenWidth * item.w / AppConfig.previewWidth).toDouble()
            // Example: screenWidth 1080, previewWidth 540 and item.w 150 give a width of 300.
            // Height and y are scaled the same way with the screen and preview heights.
            val stickerHeight = (AppConfig.screenHeight * item.h / AppConfig.previewHeight).toDouble()
            val stickerX = (AppConfig.screenWidth * item.x / AppConfig.previewWidth).toDouble()
            val stickerY = (AppConfig.screenHeight * item.y / AppConfig.previewHeight).toDouble()
            sticker.mIsclick = item.lck
            StickerImageView.applyBitmap(
                sticker,
                bitmap,
                stickerWidth.toInt(),
                stickerHeight.toInt(),
                stickerX.toInt(),
                stickerY.toInt(),
                item.agl
            )
            // Marks the new sticker as the selected element, so dispatchEditTouch routes later
            // touches to it by its id.
            AppUtils.setElementType(ElementType.STICKER)
            AppConfig.selectedIndex = sticker.id
            selectedSticker = sticker
            sticker.colorPosition = 0
            updateSelectedIcon(selectedSticker, true)
            sticker.invalidate()
            // updateSelectedIcon selects the same function 9, so adding a sticker opens the same
            // function as touching one.
            mainFunctionAdapter?.selectFunction(9)
            val colorAdapter = stickerColorAdapter
            if (colorAdapter != null) {
                // A new sticker starts at colour position 0, so the colour list's selection and
                // scroll are reset to the first entry.
                colorAdapter.selectedPosition = 0
            }
            colorAdapter?.notifyDataSetChanged()
            binding.rvStickerColors.smoothScrollToPosition(selectedSticker!!.colorPosition)
            // Runs last, after the sticker has its id, bitmap and placement, so the recorded
            // bounds match what is drawn.
            saveElementPositions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies an aspect ratio to the canvas when it is allowed: billing is active, ratio equals
     * one of two string resources, or the edit type is the trial. Otherwise the only effects are
     * clearing onPurchaseCallback and calling checkOfferState.
     */
    fun applyRatio(position: Int, ratio: String) {
        if (MyApplication.isBillingActive()
            || ratio == getString(2131951828)
            || ratio == getString(2131951871) || editType == "BATCH_EDIT_TRIAL"
        ) {
            // This ratio string is replaced by the pixel size of originalBitmap, so a 3000 by 4000
            // bitmap gives dimensionRatio 3000:4000. originalBitmap must already be loaded when
            // this branch runs.
            if (ratio == getString(2131951871)) {
                val lp = binding.layoutCanvas.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = originalBitmap!!.width.toString() + ":" + originalBitmap!!.height
                currentRatio = originalBitmap!!.width.toString() + ":" + originalBitmap!!.height
                binding.layoutCanvas.layoutParams = lp
            } else {
                val lp = binding.layoutCanvas.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = ratio
                currentRatio = ratio
                binding.layoutCanvas.layoutParams = lp
            }
            // After the canvas changes, applyScale reapplies the stored scaleProgress. The slider
            // is then set to 100 and the image matrix is reset to initialMatrix; currentScale is
            // not touched here.
            binding.rvRatios.smoothScrollToPosition(position)
            applyScale(scaleProgress)
            binding.sbScale.progress = 100
            val mainImage = binding.ivMainImage
            mainImage.bitmapMatrix.set(mainImage.initialMatrix)
            mainImage.invalidate()
            // The background goes back to previewBitmap only while no pattern has been chosen, and
            // previewBitmap must not be null at that point.
            if (useDefaultPattern) {
                binding.ivBackground.setImageBitmap(previewBitmap!!)
            }
        } else {
            onPurchaseCallback = null
            checkOfferState()
        }
    }

    /**
     * Shows a non-cancelable two-button dialog built from DialogBinding. The positive button uses
     * click listener kind 14; the negative button dismisses the dialog and then runs callback. If
     * the dialog or its binding cannot be created, nothing is shown and callback does not run.
     */
    fun showExitDialog(callback: () -> Unit) {
        val title = getNonNullString(2131951851)
        val message = getNonNullString(2131951884)
        val positiveText = getNonNullString(2131951845)
        val negativeText = getNonNullString(2131951849)
        val positiveListener = BatchEditClickListener(this, 14)
        val negativeListener = View.OnClickListener {
            dialog?.dismiss()
            callback()
        }
        val dialogBinding: DialogBinding
        try {
            dialog = Dialog(this, 2132017459)
            dialogBinding = DialogBinding.inflate(LayoutInflater.from(this))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val titleView = dialogBinding.titleView
        val negativeView = dialogBinding.negativeButton
        val neutralView = dialogBinding.neutralButton
        val positiveView = dialogBinding.positiveButton
        try {
            titleView.text = title
            dialogBinding.messageView.text = message
            positiveView.text = positiveText
            negativeView.text = negativeText
            neutralView.text = ""
            // The title and each button are hidden (8 is View.GONE) when their text is empty. The
            // neutral button and its spacer are always hidden, and the negative spacer follows
            // whether the positive text is present.
            titleView.visibility = if (title.isNotEmpty()) 0 else 8
            positiveView.visibility = if (positiveText.isNotEmpty()) 0 else 8
            negativeView.visibility = if (negativeText.isNotEmpty()) 0 else 8
            dialogBinding.neutralSpace.visibility = 8
            neutralView.visibility = 8
            dialogBinding.negativeSpace.visibility = if (positiveText.isNotEmpty()) 0 else 8
            dialog?.setContentView(dialogBinding.root)
            // Showing a dialog on a destroyed activity fails, and the isShowing check prevents a
            // second show of the same dialog.
            if (!isDestroyed) {
                val shown = dialog
                if (shown != null && !shown.isShowing) {
                    dialog!!.show()
                }
            }
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // one of the buttons has to be used.
            dialog!!.setCancelable(false)
            positiveView.setOnClickListener(positiveListener)
            negativeView.setOnClickListener(negativeListener)
            neutralView.setOnClickListener(null)
            dialog!!.setOnDismissListener(null)
            dialog!!.setOnCancelListener(null)
            dialog!!.setOnKeyListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the selection frame around a sticker or hides it. The frame is the sticker's current
     * size plus 10 dp, shifted up and left by 5 dp so the margin is the same on every side. It is
     * rotated by the negated sticker rotation. A null view hides the frame and the corner icon; a
     * view that is not a StickerImageView changes nothing.
     */
    fun updateSelectedIcon(view: View?, shouldAdd: Boolean) {
        try {
            if (view != null) {
                if (view is StickerImageView) {
                    binding.selectedViewBorderUI.visibility = 0
                    val rotation = -view.getCurrentRotation()
                    val size = view.getCurrentSize()
                    val imgWidth = size[0]
                    val imgHeight = size[1]

                    val centerF = PointF()
                    centerF.set(view.mappedCenterPoint)
                    val centerX = centerF.x

                    // Top-left corner of the sticker, computed from its center
                    val topLeftX = centerX - size[0] / 2
                    val topLeftY = centerF.y - size[1] / 2

                    // Example at density 2: a 200 by 100 sticker gets a 220 by 120 frame, placed
                    // 10 pixels left of and above its top-left corner.
                    val density = Resources.getSystem().displayMetrics.density
                    val borderWidth = imgWidth.roundToInt() + (density * 10.0f).roundToInt()
                    val borderHeight = imgHeight.roundToInt() + (10.0f * density).roundToInt()

                    val layoutParams = FrameLayout.LayoutParams(borderWidth, borderHeight)
                    binding.selectedViewBorderUI.layoutParams = layoutParams
                    binding.selectedViewBorderUI.x =
                        binding.mainLayout.x + topLeftX - (density * 5.0f).roundToInt()
                    binding.selectedViewBorderUI.y =
                        binding.mainLayout.y + topLeftY - (5.0f * density).roundToInt()
                    binding.selectedViewBorderUI.rotation = rotation
                    // The corner icon shows only when shouldAdd is true and both sides are at
                    // least 80 pixels; a sticker 60 pixels wide hides the icon whatever shouldAdd
                    // says.
                    if (!(imgWidth < 80f) && !(imgHeight < 80f)) {
                        binding.imageViewRightTopIcon.visibility = if (shouldAdd) 0 else 8
                    } else {
                        binding.imageViewRightTopIcon.visibility = 8
                    }
                    mainFunctionAdapter?.selectFunction(9)
                }
            } else {
                binding.selectedViewBorderUI.visibility = 8
                binding.imageViewRightTopIcon.visibility = 8
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the interstitial if one is loaded and otherwise exits at once. Listener kind 9 is set
     * before showing so the ad's events reach this activity. On any exception the listener is
     * cleared and exitEditor runs.
     */
    fun showInterstitialAndExit() {
        try {
            MyApplication.instance!!.admobUtils.adListener = BatchEditListener(this, 9)
            if (MyApplication.instance!!.admobUtils.isLoaded) {
                val adManager = MyApplication.instance!!.admobUtils
                adManager.showInterstitialAd(this, getString(2131952152))
            } else {
                exitEditor()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyApplication.instance!!.admobUtils.adListener = null
            exitEditor()
        }
    }

    // Stores the screen bounds of every non-background sticker, keyed by view id
    fun saveElementPositions() {
        // A new map is created on every call, so stickers removed since the last call drop out and
        // each remaining one is stored under its view id.
        AppConfig.itemMap = HashMap<Any?, Any?>()
        val group: ViewGroup = binding.mainLayout
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (child is StickerImageView) {
                // Background elements are not recorded.
                if (child.elementType != ElementType.BACKGROUND) {
                    // The nine values follow Android's matrix order: 0 scale x, 1 skew x, 2
                    // translate x, 3 skew y, 4 scale y, 5 translate y. A bitmap point (x, y) maps
                    // to (v0*x + v1*y + v2, v3*x + v4*y + v5), and the lines below apply this to
                    // the four bitmap corners.
                    val values = FloatArray(9)
                    child.bitmapMatrix.getValues(values)
                    // The rotation is negated, and a full turn is added once to negative results,
                    // so -30 becomes 330; values below -360 stay negative.
                    var rotation = -child.getCurrentRotation()
                    if (rotation < 0f) {
                        rotation += 360f
                    }
                    val width = child.mBitmap!!.width
                    val height = child.mBitmap!!.height
                    val scaleX = values[0]
                    // right and bottom first hold the mapped top-left corner (0, 0), and only some
                    // quadrants overwrite them below. The else branch of left reads this first
                    // value.
                    var right = values[1] * 0f + scaleX * 0f + values[2]
                    val skewYZero = values[3] * 0f
                    var bottom = values[4] * 0f + skewYZero + values[5]
                    val topRightX = values[1] * 0f + scaleX * width + values[2]
                    val topRightY = values[4] * 0f + values[3] * width + values[5]
                    val bottomLeftX = values[1] * height + values[0] * 0f + values[2]
                    val bottomLeftY = values[4] * height + values[3] * 0f + values[5]
                    val bottomRightX = values[1] * height + values[0] * width + values[2]
                    val bottomRightY = values[4] * height + values[3] * width + values[5]
                    val angle = rotation.toDouble()
                    // The quadrant of the angle decides which mapped corner gives each side. The
                    // checks run in order, so exactly 90 takes the first branch. For 0 to 90 the
                    // bounds are bottom-left x, top-right x, top-left y and bottom-right y.
                    val left = if (0.0 <= angle && angle <= 90.0) bottomLeftX
                    else if (90.0 <= angle && angle <= 180.0) bottomRightX
                    else if (180.0 <= angle && angle <= 270.0) topRightX
                    else right
                    // Between 90 and 180, right keeps the top-left x. Between 180 and 270 it takes
                    // the bottom-left x, and above 270 the bottom-right x.
                    if (0.0 <= angle && angle <= 90.0) {
                        right = topRightX
                    } else if (!(90.0 <= angle) || !(angle <= 180.0)) {
                        right = if (180.0 <= angle && angle <= 270.0) bottomLeftX else bottomRightX
                    }
                    val top = if (0.0 <= angle && angle <= 90.0) bottom
                    else if (90.0 <= angle && angle <= 180.0) bottomLeftY
                    else if (180.0 <= angle && angle <= 270.0) bottomRightY
                    else topRightY
                    // Between 180 and 270, bottom keeps the top-left y; above 270 it takes the
                    // bottom-left y.
                    if (0.0 <= angle && angle <= 90.0) {
                        bottom = bottomRightY
                    } else if (90.0 <= angle && angle <= 180.0) {
                        bottom = topRightY
                    } else if (!(180.0 <= angle) || !(angle <= 270.0)) {
                        bottom = bottomLeftY
                    }
                    // Each entry keeps the sticker view together with its box and element type, so
                    // readers of AppConfig.itemMap can reach the view directly.
                    AppConfig.itemMap.put(
                        child.id,
                        ElementPositionData(left, top, right, bottom, child.elementType, child)
                    )
                }
            }
        }
    }

    /**
     * When a share opened the screen (returnToMainOnExit is false), MainActivity is started first.
     * In both cases the activity then finishes after its transition.
     */
    fun exitEditor() {
        if (!returnToMainOnExit) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finishAfterTransition()
    }

    /**
     * prog runs from 0 to 255 and is the alpha kept; the value text shows it as the percentage
     * taken away (255 reads 0, 0 reads 100).
     */
    private fun applyOpacity(cmChange: ColorMatrix, prog: Int, value: AppCompatTextView, title: AppCompatTextView) {
        value.text = ((255 - prog) * 100 / 255).toString()
        title.text = "0"
        if (prog == 255) return
        // Worked example: prog 128 shows (127 * 100) / 255 = 49 with integer division, and the
        // last row multiplies alpha by 128 / 255, about 0.5.
        cmChange.postConcat(
            ColorMatrix(
                floatArrayOf(
                    1f, 0f, 0f, 0f, 0f,
                    0f, 1f, 0f, 0f, 0f,
                    0f, 0f, 1f, 0f, 0f,
                    0f, 0f, 0f, prog / 255f, 0f
                )
            )
        )
    }

    /**
     * Builds one ColorMatrix from all four sliders in the order brightness, contrast, saturation,
     * opacity. The same filter goes to the main image and the background so both change together,
     * and each step also updates its value and title texts.
     */
    fun applyColorAdjustments() {
        try {
            val matrix = ColorMatrix()
            AppUtils.setBrightness(
                matrix, binding.sbBrightness.progress.toFloat(), binding.tvBrightnessValue, binding.tvBrightnessTitle
            )
            AppUtils.setContrast(
                matrix, binding.sbContrast.progress, binding.tvContrastValue, binding.tvContrastTitle
            )
            AppUtils.setSaturation(
                matrix, binding.sbSaturation.progress.toFloat(), binding.tvSaturationValue, binding.tvSaturationTitle
            )
            applyOpacity(
                matrix, binding.sbOpacity.progress, binding.tvOpacityValue, binding.tvOpacityTitle
            )
            binding.ivMainImage.colorFilter = ColorMatrixColorFilter(matrix)
            binding.ivBackground.colorFilter = ColorMatrixColorFilter(matrix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Index 0 means no light: the overlay is hidden, and the effect function stays active only
     * while a texture is set. Any other index loads that item's drawable into ivLight and
     * activates the function.
     */
    fun selectLight(position: Int) {
        binding.rvLight.smoothScrollToPosition(position)
        lightEffectIndex = position
        if (position != 0) {
            val drawable = binding.ivLight.context.getDrawable(lightEffectItems[lightEffectIndex].drawable)
            binding.ivLight.setImageDrawable(drawable)
            binding.ivLight.visibility = 0
            mainFunctionAdapter?.activateFunction(FunctionId.EFFECT)
        } else {
            binding.ivLight.visibility = 8
            if (textureEffectIndex != 0) {
                mainFunctionAdapter?.activateFunction(FunctionId.EFFECT)
            } else {
                mainFunctionAdapter?.deactivateFunction(FunctionId.EFFECT)
            }
        }
    }

    /**
     * Works like selectLight for the texture overlay. The effect function stays active while
     * either index is non-zero, so clearing one keeps it lit while the other is set.
     */
    fun selectTexture(position: Int) {
        binding.rvTexture.smoothScrollToPosition(position)
        textureEffectIndex = position
        if (position != 0) {
            val drawable = binding.ivTexture.context.getDrawable(textureItems[textureEffectIndex].drawable)
            binding.ivTexture.setImageDrawable(drawable)
            binding.ivTexture.visibility = 0
            mainFunctionAdapter?.activateFunction(FunctionId.EFFECT)
        } else {
            binding.ivTexture.visibility = 8
            if (lightEffectIndex != 0) {
                mainFunctionAdapter?.activateFunction(FunctionId.EFFECT)
            } else {
                mainFunctionAdapter?.deactivateFunction(FunctionId.EFFECT)
            }
        }
    }

    /**
     * Rebuilds the horizontal batch strip over imagePaths. Click listener kinds 5 and 6 serve item
     * click and item removal, and GridAction kind 0 serves the add button.
     */
    fun setupBatchAdapter() {
        val onItemClick = BatchEditClickListener(this, 5)
        val onItemRemove = BatchEditClickListener(this, 6)
        val onAddClick = GridAction(this, 0)
        mediaAdapter = MultiModeAdapter(imagePaths, onItemClick, onItemRemove, onAddClick)
        binding.rvBatchImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvBatchImages.adapter = mediaAdapter
    }

    /**
     * Drops the three bitmap references and detaches four lists' adapters, then asks for garbage
     * collection. It does not recycle the bitmaps; onDestroy does that before calling it.
     */
    fun releaseResources() {
        filterBitmap = null
        originalBitmap = null
        previewBitmap = null
        binding.rvEditOptions.adapter = null
        binding.rvLight.adapter = null
        binding.rvTexture.adapter = null
        binding.rvFilters.adapter = null
        System.gc()
        Runtime.getRuntime().gc()
    }

    /**
     * Switches the border options to the colour tab: the two tab icons swap drawables the opposite
     * way to showPatterns, and the list scrolls to the saved colour or to the start.
     */
    fun showBorderColors() {
        binding.ivColorTab.setImageDrawable(getDrawable(2131230964))
        binding.ivPatternTab.setImageDrawable(getDrawable(2131230966))
        binding.rvBorderColors.visibility = 0
        binding.rvPatterns.visibility = 8
        if (borderColorIndex != -1) {
            binding.rvBorderColors.smoothScrollToPosition(borderColorIndex)
        } else {
            binding.rvBorderColors.scrollToPosition(0)
        }
    }

    /**
     * Clears the selection in AppConfig and the element type, redraws the former sticker, and
     * hides its frame through updateSelectedIcon(null, false).
     */
    fun clearStickerSelection() {
        AppConfig.selectedIndex = -1
        AppUtils.setElementType(ElementType.NONE)
        val view: View? = selectedSticker
        if (view != null) {
            view.invalidate()
            selectedSticker = null
        }
        updateSelectedIcon(null, false)
    }

    // Scales the image around its visible center; progress 0..100 maps to 0.3..1.0
    fun applyScale(progress: Int) {
        // Progress 0 gives scale 0.3, 50 gives 0.65 and 100 gives 1.0. Going from 100 to 50 posts
        // a factor of 0.65 / 1.0; going back posts 1.0 / 0.65, about 1.54.
        scaleProgress = progress
        val scale = progress / 100.0f * 0.7f + 0.3f
        val matrix = binding.ivMainImage.bitmapMatrix
        val factor = scale / currentScale
        matrix.getValues(FloatArray(9))
        val imageView = binding.ivMainImage
        val drawable = imageView.drawable
        val pivot: PointF
        if (drawable == null) {
            pivot = PointF(0.0f, 0.0f)
        } else {
            val intrinsicWidth = drawable.intrinsicWidth.toFloat()
            val intrinsicHeight = drawable.intrinsicHeight.toFloat()
            val viewWidth = imageView.width.toFloat()
            val viewHeight = imageView.height.toFloat()
            val values = FloatArray(9)
            matrix.getValues(values)
            val two = 2f
            val scaledWidth = intrinsicWidth * values[0]
            val scaledHeight = intrinsicHeight * values[4]
            // scaledWidth / 2 + (viewWidth - scaledWidth) / 2 equals viewWidth / 2, so the source
            // point is the view centre at any scale. It is then mapped through the current matrix
            // to get the pivot. With no drawable the pivot is (0, 0).
            val source = floatArrayOf(
                scaledWidth / two + (viewWidth - scaledWidth) / two,
                scaledHeight / two + (viewHeight - scaledHeight) / two
            )
            val mapped = FloatArray(2)
            matrix.mapPoints(mapped, source)
            pivot = PointF(mapped[0], mapped[1])
        }
        matrix.postScale(factor, factor, pivot.x, pivot.y)
        binding.ivMainImage.imageMatrix = matrix
        binding.ivMainImage.invalidate()
        // currentScale is updated only after postScale, so the next call divides by the scale that
        // is now applied.
        currentScale = scale
        binding.ivMainImage.setScaleProgress(progress)
        // Runnable kind 5 is posted, so it runs on a later pass of the main loop after this
        // change.
        binding.ivMainImage.post(BatchEditRunnable(this, 5))
        binding.tvScaleValue.text = progress.toString()
    }

    /**
     * Builds EditorLayoutBinding by hand, sets up the window, EventBus and stored flags, reads the
     * batch, and starts loading the images.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(2131558428, null, false)
        // missingId always holds the id about to be looked up. When a lookup returns null, the
        // break leaves the do-while with the failing id, and the exception below names that id.
        // The body runs once and returns on success.
        var missingId = 2131361908
        bind@ do {
            // Some views are looked up only to confirm they exist; those results are not passed
            // into the binding.
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: break@bind
            missingId = 2131361914
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131361916
            val recyclerView1 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131361928
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, missingId) ?: break@bind
            missingId = 2131361929
            val textView1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = 2131361949
            val textView2 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = 2131361957
            val cardView1 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: break@bind
            missingId = 2131361959
            val cardView2 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: break@bind
            missingId = 2131361962
            val cardView3 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: break@bind
            missingId = 2131361963
            val cardView4 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: break@bind
            missingId = 2131362020
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362024
            val selectedViewBorderUI = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            missingId = 2131362065
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            missingId = 2131362095
            val constraintLayout1 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362112
            val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            missingId = 2131362113
            val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362210
            val imageView1 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362228
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362229
            val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362233
            ViewBindings.findChildViewById<CircleImageView>(view, missingId) ?: break@bind
            missingId = 2131362235
            val imageView3 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362236
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362237
            val imageView4 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362247
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362248
            val imageView5 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362250
            val imageView6 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362251
            val imageView7 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362253
            val imageView8 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362254
            val imageView9 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362260
            ViewBindings.findChildViewById<instagram.panocut.views.circleimageview.CircleImageView>(view, missingId)
                ?: break@bind
            missingId = 2131362262
            val imageView10 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362267
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362270
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362271
            val imageView11 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362302
            val imageView12 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362305
            val imageView13 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362306
            val ivMainImage = ViewBindings.findChildViewById<ZoomImageViewBatch>(view, missingId) ?: break@bind
            missingId = 2131362310
            val imageView14 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362314
            val imageView15 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break@bind
            missingId = 2131362321
            val constraintLayout3 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362322
            val constraintLayout4 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362323
            val constraintLayout5 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362324
            val constraintLayout6 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362325
            val constraintLayout7 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362326
            val constraintLayout8 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362327
            val constraintLayout9 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362328
            val constraintLayout10 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362329
            val constraintLayout11 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362330
            val constraintLayout12 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362336
            val constraintLayout13 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362337
            val constraintLayout14 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362338
            val constraintLayout15 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362339
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362340
            val constraintLayout16 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362349
            val constraintLayout17 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362389
            val constraintLayout18 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362395
            val recyclerView2 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362400
            val linearLayout1 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: break@bind
            missingId = 2131362402
            val linearLayout2 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: break@bind
            missingId = 2131362413
            val linearLayout3 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: break@bind
            missingId = 2131362418
            val materialCardView1 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: break@bind
            missingId = 2131362435
            val frameLayout1 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362436
            val backgroundFrameLayout =
                ViewBindings.findChildViewById<BackgroundFrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362437
            val constraintLayout19 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            // The inflated view itself is the binding's root.
            val rootLayout = view as ConstraintLayout
            missingId = 2131362575
            val constraintLayout20 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362592
            val includeView = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            // The included layout gets its own FrameBinding, which is passed into the main
            // binding.
            val frameBinding = FrameBinding.bindFrame(includeView)
            missingId = 2131362634
            val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362652
            val recyclerView3 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362653
            val recyclerView4 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362654
            val recyclerView5 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362657
            val recyclerView6 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362664
            val recyclerView7 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362665
            val recyclerView8 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362668
            val recyclerView9 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362670
            val recyclerView10 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362672
            val recyclerView11 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362673
            val recyclerView12 = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131362698
            val seekBar1 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362700
            val seekBar2 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362701
            val constraintLayout21 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362702
            val seekBar3 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362703
            val seekBar4 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362707
            val seekBar5 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362709
            val seekBar6 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362710
            val seekBar7 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362711
            val seekBar8 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362712
            val seekBar9 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362713
            val seekBar10 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362714
            val seekBar11 = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: break@bind
            missingId = 2131362718
            val frameLayout3 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362833
            val textView3 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362834
            val textView4 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362835
            val textView5 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362836
            val textView6 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362837
            val textView7 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362838
            val textView8 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362867
            val materialCardView2 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: break@bind
            missingId = 2131362881
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: break@bind
            missingId = 2131362905
            val textView9 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362909
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362910
            val textView10 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362911
            val textView11 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362912
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362913
            val textView12 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362914
            val textView13 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362924
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362925
            val textView14 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362926
            val textView15 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362933
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362936
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362937
            val textView16 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362938
            val textView17 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362939
            val textView18 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break@bind
            missingId = 2131362958
            val frameLayout4 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362959
            val frameLayout5 = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break@bind
            missingId = 2131362960
            val constraintLayout22 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            binding = EditorLayoutBinding(
                rootLayout, relativeLayout, recyclerView1, seekBar,
                textView1, textView2, cardView1, cardView2, cardView3,
                cardView4, selectedViewBorderUI, constraintLayout1, imageView, constraintLayout2,
                imageView1, imageView2, imageView3, imageView4, imageView5,
                imageView6, imageView7, imageView8, imageView9, imageView10,
                imageView11, imageView12, imageView13, ivMainImage, imageView14,
                imageView15, constraintLayout3, constraintLayout4, constraintLayout5,
                constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9,
                constraintLayout10, constraintLayout11, constraintLayout12, constraintLayout13,
                constraintLayout14, constraintLayout15, constraintLayout16, constraintLayout17,
                constraintLayout18, recyclerView2, linearLayout1, linearLayout2,
                linearLayout3, materialCardView1, frameLayout1, backgroundFrameLayout,
                constraintLayout19, constraintLayout20, frameBinding, frameLayout2,
                recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7,
                recyclerView8, recyclerView9, recyclerView10, recyclerView11, recyclerView12,
                seekBar1, seekBar2, constraintLayout21, seekBar3, seekBar4, seekBar5,
                seekBar6, seekBar7, seekBar8, seekBar9, seekBar10, seekBar11,
                frameLayout3, textView3, textView4, textView5,
                textView6, textView7, textView8, materialCardView2, toolbar,
                textView9, textView10, textView11, textView12, textView13,
                textView14, textView15, textView16, textView17, textView18,
                frameLayout4, frameLayout5, constraintLayout22
            )
            // The content view and the back callback are set before any later step reads binding
            // or the stored user data.
            setContentView(binding.root)
            onBackPressedDispatcher.addCallback(this, backCallback)
            // EventBus rejects a second registration of the same subscriber, so the check skips
            // registering when this activity is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            adCounter = AdCounter(getStoreUserData(), 21)
            graphicViewModel = ViewModelProvider(this)[GraphicViewModel::class.java]
            // Opening this screen clears the BATCH_NEW_BADGE flag in stored user data.
            getStoreUserData().putBoolean("BATCH_NEW_BADGE", false)
            // Block screenshots for non-premium users
            if (!MyApplication.isBillingActive()) {
                window.setFlags(8192, 8192)
            } else {
                window.clearFlags(8192)
            }
            binding.applyThemeBackground(true)
            editType = getStoreUserData().getString("BATCH_EDIT_TYPE")
            val trialCount = getStoreUserData().getInt("BATCH_TRIAL_COUNT")
            // An empty stored type is treated as the trial.
            if (editType == "") {
                editType = "BATCH_EDIT_TRIAL"
            }
            // A trial user with three or more trial uses and no active billing is sent to
            // MainActivity. finish does not end onCreate, so the code below still runs in that
            // case.
            if (editType == "BATCH_EDIT_TRIAL" && trialCount >= 3) {
                val isPremium = MyApplication.isBillingActive()
                if (!isPremium) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            val launchIntent = intent
            // From API 33 the typed getSerializableExtra is used. Earlier versions use the untyped
            // call and drop anything that is not an ArrayList. The cast below assumes a list of
            // MediaItem.
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                launchIntent.getSerializableExtra("key_media_paths", ArrayList::class.java)
            } else {
                val serializableExtra = launchIntent.getSerializableExtra("key_media_paths")
                if (serializableExtra !is ArrayList<*>) null else serializableExtra
            }
            @Suppress("UNCHECKED_CAST")
            val mediaItems = serializable as ArrayList<MediaItem>?
            if (mediaItems != null) {
                for (item in mediaItems) {
                    imagePaths.add(item.path)
                }
            }
            // A SEND_MULTIPLE share of image types is read only when there is no media extra. Each
            // stream is turned into a string, and a null entry becomes the text null. The strings
            // pass through bg.n_2.E and then bg.n_2.S with 10 before being added.
            if (mediaItems == null || mediaItems.size == 0) {
                if (intent?.action == "android.intent.action.SEND_MULTIPLE") {
                    val type = intent.type
                    if (type != null && type.startsWith("image/")) {
                        returnToMainOnExit = false
                        val sharedUris = ArrayList<String>()
                        val streams = intent.getParcelableArrayListExtra<Parcelable>("android.intent.extra.STREAM")
                        if (streams != null) {
                            for (stream in streams) {
                                sharedUris.add((stream as Uri?).toString())
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        imagePaths.addAll(bg.n_2.S(bg.n_2.E(sharedUris), 10) as Collection<String>)
                    }
                }
            }
            // With no images, runnable kind 7 is posted after 200 ms. Otherwise the premium state
            // is applied for a first load, ActivityTask kind 1 starts, and setupAfterImageLoad
            // runs in a lifecycle-bound coroutine.
            if (imagePaths.size == 0) {
                Handler(Looper.getMainLooper()).postDelayed(BatchEditRunnable(this, 7), 200L)
            } else {
                refreshPremiumState(true)
                ActivityTask(this, 1).execute()
                lifecycleScope.launch(Dispatchers.Main) {
                    setupAfterImageLoad()
                }
            }
            return
        } while (false)
        // Reached only when a lookup broke out of the block above.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Recycles each of the three working bitmaps that is set and not already recycled, then drops
     * the references. unregisterReceiver throws when the receiver is not registered, and that
     * exception is caught here. The EventBus unregister sits outside the try, so it runs even when
     * that fails.
     */
    override fun onDestroy() {
        try {
            if (originalBitmap != null) {
                if (!originalBitmap!!.isRecycled) {
                    originalBitmap!!.recycle()
                }
            }
            if (filterBitmap != null) {
                if (!filterBitmap!!.isRecycled) {
                    filterBitmap!!.recycle()
                }
            }
            if (previewBitmap != null) {
                if (!previewBitmap!!.isRecycled) {
                    previewBitmap!!.recycle()
                }
            }
            releaseResources()
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes before recreate so that the new onCreate reads the new extras instead of
        // the first intent's.
        setIntent(intent)
        recreate()
    }

    /**
     * EventBus calls this on the main thread. On success, the purchase data is saved and the
     * current purchase cleared. A loading dialog shows only while resumed, the purchase is sent
     * on, the pending callback runs, and the views refresh with isFirstLoad false so the filter
     * list updates too. Null or failed events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(model: PurchaseEventModel?) {
        if (model != null && model.isPurchaseSuccess) {
            val purchaseData = model.purchaseData
            if (purchaseData != null) {
                com.oblavel.commons.billing.PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchaseData)
                com.oblavel.commons.billing.PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            AppUtils.sendPurchaseData(this, commonViewModel)
            onPurchaseCallback?.invoke()
            refreshPremiumState(false)
            ratioAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Free users with an ad count of 2 or less load the two interstitials; above 2, adLoader
        // loads two other ad units.
        val counter = adCounter
        if (counter != null) {
            if (!MyApplication.isBillingActive()) {
                if (counter.getCount() <= 2) {
                    MyApplication.instance!!.admobUtils.loadInterstitialAd(getString(2131952151))
                    MyApplication.instance!!.admobUtils.loadInterstitialAd(getString(2131952152))
                } else {
                    adLoader.B(AdLoadCallback(23), getString(2131952156))
                    adLoader.B(AdLoadCallback(23), getString(2131952157))
                }
            }
        }
        // When needsRefresh is set, the filter thumbnails are rebuilt and the placeholder is
        // swapped for the batch list. The adapter is also rebuilt with selectedIndex one past the
        // last path index.
        if (needsRefresh) {
            resetFilterList()
            needsRefresh = false
            binding.layoutPlaceholder.visibility = 8
            binding.layoutBatchList.visibility = 0
            setupBatchAdapter()
            val adapter = mediaAdapter
            if (adapter != null) {
                adapter.selectedIndex = imagePaths.size
            }
            mediaAdapter?.notifyDataSetChanged()
        }
    }

    /** The stroke marks the effect tab whose list is showing: light or texture. */
    fun updateStrokeWidths() {
        // Example at density 3: the shown tab's card gets a 6 pixel stroke and the other card 0.
        val density = Resources.getSystem().displayMetrics.density
        val lightShown = binding.rvLight.visibility == 0
        binding.cardLight.strokeWidth = ((if (lightShown) 2 else 0) * density).toInt()
        binding.cardTexture.strokeWidth = ((if (lightShown) 0 else 2) * density).toInt()
    }

    /** Removes the light and texture overlays. */
    fun resetOverlayTools() {
        // Both indexes go back to 0, the value that selectLight and selectTexture treat as none,
        // and both adapters redraw their selection.
        lightEffectIndex = 0
        textureEffectIndex = 0
        binding.ivLight.visibility = 8
        binding.ivTexture.visibility = 8
        mainFunctionAdapter?.deactivateFunction(FunctionId.EFFECT)
        lightAdapter?.notifyDataSetChanged()
        textureAdapter?.notifyDataSetChanged()
    }

    /** Asks before onConfirm runs (removing an image from the batch). */
    fun showConfirmDialog(onConfirm: () -> Unit) {
        // The negative button has no listener, so cancel only closes the dialog and onConfirm does
        // not run.
        android.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.label_continue) + "?")
            .setPositiveButton(getString(R.string.label_continue)) { _, _ -> onConfirm() }
            .setNegativeButton(getString(R.string.label_cancel), null)
            .show()
    }

    /**
     * Shows the light list, hides the texture list, and marks the light card with a 2 dp stroke.
     */
    fun showLightTab() {
        binding.rvLight.visibility = 0
        binding.rvTexture.visibility = 8
        binding.cardLight.strokeWidth = (2 * Resources.getSystem().displayMetrics.density).toInt()
        binding.cardTexture.strokeWidth = (0 * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * With billing active, the banner area is hidden and the lists rebind, except that the filter
     * list is skipped on a first load. Without billing, a banner loads into adContainer only when
     * AppConfig.adsEnabled is true.
     */
    fun refreshPremiumState(isFirstLoad: Boolean) {
        if (MyApplication.isBillingActive()) {
            binding.adContainer.visibility = 8
            lightAdapter?.notifyDataSetChanged()
            textureAdapter?.notifyDataSetChanged()
            mainFunctionAdapter?.notifyDataSetChanged()
            if (!isFirstLoad) {
                filterAdapter?.notifyDataSetChanged()
            }
            ratioAdapter?.notifyDataSetChanged()
        } else {
            if (AppConfig.adsEnabled) {
                val adManager = MyApplication.instance!!.admobUtils
                adManager.loadBannerAd(binding.adContainer, getString(2131952148), true, this)
            }
        }
    }

    /** Back to the function list alone: every option panel closed. */
    fun showDefaultTools() {
        // Passing null to showPanel hides every panel and also clears selectedFunctionIndex and
        // the adapter selection.
        showPanel(null)
    }

    /**
     * Switches the border options to the pattern tab, swapping the tab icons the opposite way to
     * showBorderColors, and scrolls to the saved pattern or to the start.
     */
    fun showPatterns() {
        binding.ivPatternTab.setImageDrawable(getDrawable(2131230964))
        binding.ivColorTab.setImageDrawable(getDrawable(2131230966))
        binding.rvPatterns.visibility = 0
        binding.rvBorderColors.visibility = 8
        if (patternRadiusIndex != -1) {
            binding.rvPatterns.smoothScrollToPosition(patternRadiusIndex)
        } else {
            binding.rvPatterns.scrollToPosition(0)
        }
    }

    /**
     * The radius is the shorter view side times progress over 200, so progress 100 rounds to half
     * the shorter side. Example: a 1000 by 800 view at progress 50 gives 800 * 50 / 2 / 100 = 200
     * pixels. Before layout both sides are 0, so the radius is 0.
     */
    fun applyCornerRadius(progress: Int) {
        val minDim = minOf(binding.ivMainImage.width, binding.ivMainImage.height)
        val radius = minDim * progress.toFloat() / 2f / 100f
        cornerRadius = radius
        cornerBgRadius = cornerRadius
        binding.ivMainImage.setCornerRadius(cornerRadius)
        binding.ivMainImage.setCornerBgRadius(cornerBgRadius)
        binding.ivMainImage.setRadiusProgress(progress.toFloat())
        binding.ivMainImage.invalidate()
    }

    /**
     * Unselects the function at index 3 of the main list when the list is that long, sets
     * selectedFunctionIndex to -1, and hides layoutSize if it is visible. dispatchEditTouch calls
     * this for touches that are not on a sticker.
     */
    fun deselectSizeFunction() {
        val adapter = mainFunctionAdapter
        if (adapter != null) {
            val items = adapter.items as ArrayList<*>
            try {
                if (3 < items.size) {
                    (items[3] as MainFunctionItem).isSelected = false
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        selectedFunctionIndex = -1
        if (binding.layoutSize.visibility == 0) {
            binding.layoutSize.visibility = 8
        }
    }

    /**
     * Clears every filter thumbnail and redraws the list before reloadFilterThumbnails starts in a
     * lifecycle coroutine, so old previews are not shown while the new ones load.
     */
    fun resetFilterList() {
        val adapter = filterAdapter
        if (adapter != null) {
            val filters = adapter.items
            if (filters != null) {
                @Suppress("UNCHECKED_CAST")
                for (item in filters as ArrayList<FilterItem>) {
                    item.thumbPreview = null
                }
            }
        }
        val currentAdapter = filterAdapter
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            reloadFilterThumbnails()
        }
    }

    /**
     * Slides in the given adjust panel only when it is GONE or INVISIBLE (8 or 4), and slides out
     * any other of the four that is VISIBLE. A panel already showing is not animated again. The
     * listener gets 1 for a slide-in and 0 for a slide-out.
     */
    fun showAdjustPanel(layout: ConstraintLayout) {
        try {
            for (panel in setOf(
                binding.layoutBrightness, binding.layoutContrast,
                binding.layoutSaturation, binding.layoutOpacity
            )) {
                if (panel == layout) {
                    val activity = activity
                    if (panel.visibility != 8 && panel.visibility != 4) {
                        continue
                    }
                    panel.isEnabled = true
                    panel.isClickable = true
                    panel.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
                    animation.setAnimationListener(VisibilityAnimationListener(panel, 1))
                    panel.startAnimation(animation)
                    continue
                }
                val activity = activity
                if (panel.visibility == 0) {
                    panel.isEnabled = true
                    panel.isClickable = true
                    panel.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
                    animation.setAnimationListener(VisibilityAnimationListener(panel, 0))
                    panel.startAnimation(animation)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows the given panel with an animation and hides every other visible panel
    fun showPanel(view: View?) {
        try {
            val panels: Iterable<ViewGroup> = setOf(
                binding.layoutAdjust, binding.layoutCorner, binding.layoutBorder, binding.rvStickerColors,
                binding.layoutBrightness, binding.layoutContrast, binding.layoutSaturation,
                binding.layoutOpacity, binding.layoutSize, binding.layoutFlip, binding.layoutElements,
                binding.rvFilters, binding.rvRatios, binding.layoutEffects
            )
            // This is read once before the loop, so the border options animate in only if they
            // were hidden when the call began.
            val optionsVisible = binding.layoutBorderOptions.visibility == 0
            for (group in panels) {
                if (group == view) {
                    // Choosing the border panel with a saved colour or pattern also brings back
                    // its options row. It opens on the pattern tab when a pattern index is saved
                    // and on the colour tab otherwise.
                    if (group == binding.layoutBorder && (borderColorIndex != -1 || patternRadiusIndex != -1)) {
                        if (!optionsVisible) {
                            val layout = binding.layoutBorderOptions
                            if (layout.visibility == 8 || layout.visibility == 4) {
                                layout.isEnabled = true
                                layout.isClickable = true
                                layout.isFocusable = true
                                val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
                                animation.setAnimationListener(VisibilityAnimationListener(layout, 1))
                                layout.startAnimation(animation)
                            }
                        }
                        if (patternRadiusIndex != -1) {
                            binding.rvPatterns.visibility = 0
                            showPatterns()
                        } else {
                            binding.rvPatterns.visibility = 8
                            showBorderColors()
                        }
                    }
                    val activity = activity
                    if (group.visibility != 8 && group.visibility != 4) {
                        continue
                    }
                    group.isEnabled = true
                    group.isClickable = true
                    group.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
                    animation.setAnimationListener(VisibilityAnimationListener(group, 1))
                    group.startAnimation(animation)
                    continue
                }
                val activity = activity
                if (group.visibility == 0) {
                    group.isEnabled = true
                    group.isClickable = true
                    group.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom)
                    animation.setAnimationListener(VisibilityAnimationListener(group, 0))
                    group.startAnimation(animation)
                }
            }
            // Any other choice, null included, hides the border options at once, without
            // animation.
            if (view != binding.layoutBorder) {
                binding.layoutBorderOptions.visibility = 8
            }
            if (view == null) {
                selectedFunctionIndex = -1
                mainFunctionAdapter?.selectFunction(-1)
            }
            // For the effects panel, runnable kind 3 shows the effect tabs after a 200 ms delay;
            // every other choice hides them at once.
            if (binding.layoutEffects == view) {
                Handler(Looper.getMainLooper()).postDelayed(BatchEditRunnable(this, 3), 200L)
            } else {
                binding.layoutEffectTabs.visibility = 8
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The image at position is loaded on the IO dispatcher within the activity's lifecycle scope.
     */
    fun selectedBatchImage(position: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadSelectedBatchImage(position)
        }
    }

    /**
     * Sets a pattern as the canvas background and clears the background colour and the border
     * colour selection.
     */
    fun selectPattern(position: Int) {
        // Choosing a pattern drops the background colour and stops applyRatio from restoring
        // previewBitmap.
        backgroundColorIndex = -1
        useDefaultPattern = false
        val adapter = patternAdapter
        if (adapter != null) {
            adapter.selectedIndex = position
        }
        var drawable: Drawable? = null
        if (adapter != null) {
            val items = adapter.items as ArrayList<*>?
            val item = if (items != null) items[position] as PatternItem? else null
            val category = item?.category
            adapter.selectedCategory = category.toString()
        }
        // Tapping the same pattern again rotates it by 90 degrees
        if (lastCategory == patternAdapter?.selectedCategory && patternIndex == position) {
            when (patternRotation) {
                0 -> patternRotation = 90
                90 -> patternRotation = 180
                180 -> patternRotation = 270
                270 -> patternRotation = 0
            }
        } else {
            patternRotation = 0
        }
        if (patternIndex != position) {
            patternIndex = position
        }
        if (lastCategory != patternAdapter?.selectedCategory) {
            lastCategory = (patternAdapter?.selectedCategory).toString()
        }
        patternAdapter?.notifyDataSetChanged()
        val colorAdapter = borderColorAdapter
        if (colorAdapter != null) {
            // The border colour list loses its selection (-1) when a pattern is chosen.
            colorAdapter.selectedPosition = -1
        }
        colorAdapter?.notifyDataSetChanged()
        val currentAdapter = patternAdapter
        if (currentAdapter != null) {
            val items = currentAdapter.items as ArrayList<*>?
            if (items != null) {
                val item = items[position] as PatternItem?
                if (item != null) {
                    drawable = binding.ivBackground.context.getDrawable(item.drawable)
                }
            }
        }
        // When there is no adapter or item, the drawable stays null, and it is still wrapped and
        // set.
        binding.ivBackground.setImageDrawable(RotatedDrawable(this, drawable, 0))
    }

    /**
     * Adds the LUT filters to whatever filterItems already holds, then attaches the adapter. It
     * starts thumbnails from filterBitmap, or none if that is still null, and sets listener kind 0
     * for selection.
     */
    fun setFilterAdapter() {
        val list = filterItems
        list.addAll(ItemCatalog.getLutFilters(this))
        binding.rvFilters.layoutManager = z4.a_2.q(this)
        FilterAdapter(this).also { filterAdapter = it }.items = list
        binding.rvFilters.adapter = filterAdapter
        loadPreviewImages(filterBitmap, filterItems)
        val adapter = filterAdapter
        if (adapter != null) {
            adapter.selectListener = BatchEditListener(this, 0)
        }
    }
}
