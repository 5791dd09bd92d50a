/*
 * Runs once the first selected image has to be shown in the batch editor. It decodes the image on
 * the IO dispatcher, then fits the main image view to the image's proportions and builds a blurred
 * preview. It then fills the colour, texture, light, pattern, ratio and tool lists and wires every
 * seek bar and click target. Each listener gets the activity and an integer code that selects its
 * action. Most sections sit in their own try/catch, so a failure in one leaves the others working.
 * A null bitmap skips all of this and only posts a delayed runnable.
 */
package instagram.garneno.activity



import instagram.panocut.activity.BatchEditAction
import instagram.panocut.activity.BatchEditClickListener
import instagram.panocut.activity.BatchEditListener
import instagram.panocut.activity.BatchEditRunnable
import instagram.panocut.activity.EditSeekBarListener
import instagram.panocut.activity.EditorItemClickListener
import instagram.panocut.activity.ForwardingCallback
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.PreviewAdapter
import instagram.panocut.activity.loadBitmapWithGlide
import instagram.panocut.model.PatternItem
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.bumptech.glide.Glide
import instagram.garneno.R
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.adapter.ThumbnailAdapter
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.ItemCatalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import layoutmanagers.manager
import compat.DrawableResources
import content.SelectableItem
import android.view.View
import java.io.IOException

/**
 * Throws if imagePaths is empty. Only the decode moves to Dispatchers.IO, so the view work below
 * runs on the caller's dispatcher and needs that to be the main thread.
 */
internal suspend fun BatchEditActivity.setupAfterImageLoad() {
    val imagePath = imagePaths[0]
    originalBitmap = withContext(Dispatchers.IO) {
        loadBitmapWithGlide(this@setupAfterImageLoad, imagePath, false, false)
    }

    // A failed decode posts runnable code 7 after 200 ms and returns without touching any view or
    // list.
    if (originalBitmap == null) {
        Handler(Looper.getMainLooper()).postDelayed(BatchEditRunnable(this, 7), 200)
    } else {
        binding.ivMainImage.setImageBitmap(originalBitmap)
        filterBitmap = originalBitmap
        // A 1080×1350 image gives "1080:1350", so the ConstraintLayout keeps the view at the
        // image's proportions.
        defaultRatio = "${originalBitmap!!.width}:${originalBitmap!!.height}"
        // The params object is changed and then assigned back, because setting layoutParams is
        // what makes the view lay out again with the new ratio.
        val layoutParams = binding.ivMainImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = defaultRatio
        binding.ivMainImage.layoutParams = layoutParams

        // The receiver is registered only on this success path, after the main image is set.
        val filter = IntentFilter()
        filter.addAction("ACTION_PREMIUM_PURCHASED")
        DrawableResources.registerReceiver(this, networkReceiver, filter)
        // An IOException from setFilterAdapter is only logged, so the rest of the setup still runs
        // without the filter list.
        try {
            setFilterAdapter()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // RGBA_F16 bitmaps are copied to a mutable ARGB_8888 bitmap before blurring, and any other
        // config is passed through unchanged. The cornerPercent field sets the blur amount, so it
        // must be set before this runs.
        originalBitmap?.let { bitmap ->
            val currentBitmap = if (bitmap.config == Bitmap.Config.RGBA_F16) {
                bitmap.copy(Bitmap.Config.ARGB_8888, true)
            } else {
                bitmap
            }
            // The blur needs RenderScript; without it the preview stays unblurred.
            previewBitmap = try {
                AppUtils.blurBitmap(this, currentBitmap, cornerPercent)
            } catch (e: Throwable) {
                currentBitmap
            }
        }

        binding.frameOverlay.mEventCallbackListener = BatchEditListener(this, 1)
        graphicViewModel.getGraphicCategory()

        // The observer is tied to the activity's lifecycle and forwards each category result to
        // click-listener code 1.
        graphicViewModel.graphicsResult.observe(this, ForwardingCallback(0, BatchEditClickListener(this, 1)))
        fadeIn(binding.actionButton, 400)
        // Because of the catch above, this shows either the blurred preview or the unblurred
        // bitmap.
        Glide.with(this).load(previewBitmap).into(binding.iconTop)

        val zoomCanvasView = binding.ivMainImage
        val treeObserver = zoomCanvasView.viewTreeObserver
        // The listener gets the view and the same observer it was added to, so it can act once the
        // view has its measured size.
        val layoutListener = LayoutPassListener(zoomCanvasView, treeObserver, this, 1)
        treeObserver.addOnGlobalLayoutListener(layoutListener)

        // The list order here is what adapter positions rely on: colorFilterItems holds two label
        // strings followed by the hex colours. colorListItems and lightColorItems each put one
        // more string in front. With 3 colours that gives 5 and 6 entries.
        val ratioItems = mutableListOf<String>()
        ratioItems.add(getString(R.string.id_label))
        ratioItems.add(getString(R.string.id_refresh))
        val hexList = resources.getIntArray(R.array.colors_textColor)
        // %X prints a negative Int as unsigned, so opaque red (-65536) becomes "#FFFF0000" with
        // alpha. A colour with zero alpha, such as 0x00FF00, stays at six digits: "#00FF00".
        colorStrings.addAll(hexList.map { color ->
            "#%06X".format(color)
        })
        // addAll appends to fields, so these lists would grow again if this function ran a second
        // time on the same activity.
        colorFilterItems.addAll(ratioItems + colorStrings)
        colorListItems.add(getString(R.string.id_remove_logo))
        colorListItems.addAll(colorFilterItems)

        binding.recycler.layoutManager = manager(this)
        colorAdapter = MultiTypeAdapter(colorListItems, this, 2)
        binding.recycler.setAdapter(colorAdapter)
        colorAdapter?.listener = BatchEditListener(this, 5)

        binding.toolbarLeft.setOnClickListener(BatchEditClickListener(this, 12))
        binding.toolbarRight.setOnClickListener(BatchEditClickListener(this, 13))
        // The label shows the bar's current progress before a listener exists, because the
        // listener only reacts to later changes.
        binding.colorValueText.setText(binding.colorSeekBar.progress.toString())
        binding.colorSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 2))
        binding.colorPickerButton.setOnClickListener(BatchEditClickListener(this, 11))
        binding.hueSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 3))
        binding.sbSaturation.setOnSeekBarChangeListener(EditSeekBarListener(this, 4))
        binding.sbBrightness.setOnSeekBarChangeListener(EditSeekBarListener(this, 5))
        binding.sbContrast.setOnSeekBarChangeListener(EditSeekBarListener(this, 6))
        binding.warmthSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 7))

        binding.rvTexture.layoutManager = manager(this)
        // This adapter is built without items and then given the textureItems field, so it shows
        // whatever that list holds at this point.
        textureAdapter = MultiTypeAdapter(this, 6)
        binding.rvTexture.adapter = textureAdapter
        textureAdapter!!.items = textureItems
        textureAdapter?.listener = BatchEditListener(this, 3)

        lightColorItems.add(getString(R.string.id_remove_logo))
        lightColorItems.addAll(colorFilterItems)
        binding.rvLight.layoutManager = manager(this)
        lightAdapter = MultiTypeAdapter(lightColorItems, this, 1)
        binding.rvLight.adapter = lightAdapter
        lightAdapter?.listener = BatchEditListener(this, 4)
        binding.lightSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 1))

        binding.toolbar.setNavigationOnClickListener(BatchEditClickListener(this, 0))
        fadeIn(binding.cardOne, 400)
        fadeIn(binding.cardOption, 400)

        showDefaultTools()
        try {
            // The row is horizontal and not reversed, so the catalog order reads left to right.
            mainFunctionItems = ItemCatalog.getSecondaryFunctionItems(this)
            val recyclerView = binding.rvEditOptions
            recyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            mainFunctionAdapter = MultiViewAdapter(this, mainFunctionItems)
            binding.rvEditOptions.adapter = mainFunctionAdapter
            mainFunctionAdapter!!.source = EditorItemClickListener(this, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.toolbarBottom.setOnClickListener(
                BatchEditClickListener(
                    this,
                    1
                )
            )
            binding.sectionBorder.setOnClickListener(BatchEditClickListener(this, 2))
            binding.sectionShadow.setOnClickListener(BatchEditClickListener(this, 3))
            binding.sectionCorner.setOnClickListener(BatchEditClickListener(this, 4))
            binding.iconColor.setOnClickListener(BatchEditClickListener(this, 5))
            binding.iconGradient.setOnClickListener(BatchEditClickListener(this, 6))
            binding.iconTexture.setOnClickListener(BatchEditClickListener(this, 7))

            binding.iconImage.setOnClickListener(BatchEditClickListener(this, 8))
            binding.sectionSpacing.setOnClickListener(BatchEditClickListener(this, 9))
            binding.borderSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 8))
            binding.shadowSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 9))
            binding.cornerSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 10))
            binding.spacingSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 11))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // This is a separate copy that holds only the hex colours, without the label or
            // remove-logo entries. Changing it does not change colorStrings.
            stickerColorItems = ArrayList(colorStrings)
            binding.rvStickerColors.layoutManager = manager(this)
            stickerColorAdapter = MultiTypeAdapter(stickerColorItems, this, 2)
            binding.rvStickerColors.adapter = stickerColorAdapter
            stickerColorAdapter!!.listener = EditorItemClickListener(this, 4)
            fadeIn(binding.stickerColorLabel, 400)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            patternItems = ItemCatalog.getBackPatterns(this)
            binding.rvPatterns.layoutManager = manager(this)
            patternAdapter = MultiModeAdapter(this, patternItems)
            binding.rvPatterns.adapter = patternAdapter
            fadeIn(binding.patternLabel, 400)
            patternAdapter!!.onItemClickListener = EditorItemClickListener(this, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ratioOptions = ArrayList<RatioNoCropModel>()
        ratioOptions.add(RatioNoCropModel(getString(R.string.ratio_free), false, getDrawable(R.drawable.ic_ratio_free)))
        ratioOptions.add(RatioNoCropModel(getString(R.string.ratio_square), false, getDrawable(R.drawable.ic_ratio_square)))
        // Only the portrait option passes the extra true argument. The other four use the
        // constructor's default.
        ratioOptions.add(RatioNoCropModel(getString(R.string.ratio_portrait), false, getDrawable(R.drawable.ic_ratio_portrait), true))
        ratioOptions.add(RatioNoCropModel(getString(R.string.ratio_landscape), false, getDrawable(R.drawable.ic_ratio_landscape)))
        ratioOptions.add(RatioNoCropModel(getString(R.string.ratio_story), false, getDrawable(R.drawable.ic_ratio_story)))
        // Horizontal list whose items are laid out without scrolling
        val layoutManager = object : LinearLayoutManager(this@setupAfterImageLoad, HORIZONTAL, false) {
            // With scrolling turned off, all five ratio items have to fit within the list's width.
            override fun canScrollHorizontally(): Boolean = false
        }
        ratioAdapter = PreviewAdapter(this, ratioOptions)
        binding.rvRatios.layoutManager = layoutManager
        binding.rvRatios.adapter = ratioAdapter

        try {
            // There are eight tools with ids 0 to 7 in display order. Only the background tool (id
            // 0) starts with its flag set to true.
            toolItems.add(SelectableItem(0, R.drawable.ic_tool_background, getString(R.string.tool_background), true))
            toolItems.add(SelectableItem(1, R.drawable.ic_tool_blur, getString(R.string.tool_blur), false))
            toolItems.add(SelectableItem(2, R.drawable.ic_tool_gradient, getString(R.string.tool_gradient), false))
            toolItems.add(SelectableItem(3, R.drawable.ic_tool_texture, getString(R.string.tool_texture), false))
            toolItems.add(SelectableItem(4, R.drawable.ic_tool_frame, getString(R.string.tool_frame), false))
            toolItems.add(SelectableItem(5, R.drawable.ic_tool_sticker, getString(R.string.tool_sticker), false))
            toolItems.add(SelectableItem(6, R.drawable.ic_tool_shadow, getString(R.string.tool_shadow), false))
            toolItems.add(SelectableItem(7, R.drawable.ic_tool_light, getString(R.string.tool_light), false))
            val manager = manager(this)
            binding.toolList.layoutManager = manager
            functionAdapter = MultiViewAdapter(toolItems, this)
            binding.toolList.adapter = functionAdapter
            functionAdapter!!.source = EditorItemClickListener(this, 5)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The same colour array is read again, and the two labels are inserted at index 0 and
            // 1. This gives the same order as colorFilterItems but without the remove-logo entry,
            // in an independent list.
            val defaultColorList = resources.getIntArray(R.array.colors_textColor)
            val spectrumArray = defaultColorList.map { color ->
                "#%06X".format(color)
            }.toList()
            val colorItems = spectrumArray.toMutableList()
            colorItems.add(0, getString(R.string.id_label))
            colorItems.add(1, getString(R.string.id_refresh))
            binding.rvBorderColors.layoutManager = manager(this)
            borderColorAdapter = MultiTypeAdapter(ArrayList(colorItems), this, 7)
            binding.rvBorderColors.adapter = borderColorAdapter
            borderColorAdapter?.listener = EditorItemClickListener(this, 2)
            // This local list starts empty and is separate from the colour lists filled
            // above.
            val filterItems = ArrayList<PatternItem>()
            binding.modeList.layoutManager = manager(this)
            modeAdapter = MultiModeAdapter(this, filterItems)
            binding.modeList.adapter = modeAdapter
            modeAdapter!!.onItemClickListener = EditorItemClickListener(this, 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            binding.modeSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The tooltip runnables are posted only while the stored flag is false: code 1 at 300 ms
        // and code 2 at 3000 ms.
        if (!getStoreUserData().getBoolean("PREVIEW_TOOLTIP") && !getStoreUserData().getBoolean("PREVIEW_TOOLTIP")) {
            Handler(Looper.getMainLooper()).postDelayed(
                BatchEditRunnable(this, 1),
                300
            )
            Handler(Looper.getMainLooper()).postDelayed(
                BatchEditRunnable(this, 2),
                3000
            )
            // The flag is written right away, before either runnable runs, so later launches skip
            // the tooltips even if this activity closes first.
            getStoreUserData().putBoolean("PREVIEW_TOOLTIP", true)
        }
    }
}

/** Shows the view by fading it in over durationMs. */
private fun fadeIn(view: View, durationMs: Long) {
    // Alpha is set to 0 before the view becomes visible, so it never appears at full opacity
    // before the fade starts.
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(durationMs).start()
}
