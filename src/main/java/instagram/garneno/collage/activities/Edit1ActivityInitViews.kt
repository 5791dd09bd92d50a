/*
 * Builds the editor screen's lists, seek bars and tabs in one pass, with each group wrapped in its
 * own try so that a failure is printed and the remaining groups are still set up. Each horizontal
 * list gets a layout manager, an adapter stored in an activity field, and a handler built from the
 * activity plus a number. The items come from ItemCatalog or from lists built here. Order matters
 * in two places: pending state is applied only once the layout adapter exists, and the filter
 * list's padding waits until the list has a measured width. The last four view callbacks and
 * onViewsInitialized sit outside any try, so an exception there propagates.
 */
package instagram.garneno.collage.activities

import instagram.panocut.collage.activities.Edit1ItemClickListener
import instagram.panocut.collage.activities.EditActivityCallbacks


import instagram.panocut.collage.activities.Edit1Activity
import java.util.ArrayList

import extensions.ViewAnimator
import app.carousel.SnapLayouts
import app.puzzle.view.MemoryConfig
import content.SelectableItem
import instagram.garneno.R
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.panocut.activity.PreviewAdapter
import instagram.garneno.collage.adapter.FilterAdapterCollage
import instagram.garneno.collage.adapter.GalleryAdapter
import instagram.garneno.collage.adapter.MainFunctionAdapter
import instagram.panocut.utils.ItemCatalog
import instagram.panocut.model.PatternItem
import app.ui.util.AndroidUiUtils
import androidx.recyclerview.widget.LinearLayoutManager

internal fun Edit1Activity.initViewsBody() {
    try {
        ViewAnimator.setSafeClickListener(binding.layoutPanel, 400L, CollageActionHandler(this, 1))

        // Load collage
        val i = intent.getIntExtra("imageNumber", if (imageUris.size < 20) imageUris.size else 20)

        // Khôi phục featureId
        featureId = MemoryConfig.currentFeatureId
        val r = ItemCatalog.getCollageTemplates(activity, i)
        // If the catalog returns null, this throws. The catch below then skips the adapter setup
        // and the pending-state step.
        layoutItems = r!!
        binding.layoutList.layoutManager = LinearLayoutManager(0, false)
        colorAdapter = MultiTypeAdapter(activity, layoutItems)
        binding.layoutList.adapter = colorAdapter
        colorAdapter!!.listener = Edit1ItemClickListener(this, 6)

        // This runs after the layout adapter is attached, and clearing the flag keeps the saved
        // state from being applied a second time.
        if (hasPendingState) {
            applyPendingState()
            hasPendingState = false
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // Inside apply, `this` is the list, so the activity has to be named as this@initViewsBody.
        // The nine items are appended to whatever collageItems already holds, and only id 2 starts
        // selected.
        collageItems.apply {
            add(SelectableItem(0, R.drawable.ic_one_size, "", false))
            add(SelectableItem(1, R.drawable.ic_one_size, getString(R.string.size), false))
            add(SelectableItem(2, R.drawable.ic_corner_collage, getString(R.string.shapes), true))
            add(SelectableItem(3, R.drawable.ic_free_color, getString(R.string.color_collage), false))
            add(SelectableItem(4, R.drawable.ic_texture, getString(R.string.texture_collage), false))
            add(SelectableItem(5, R.drawable.ic_artboars, getString(R.string.pattern), false))
            add(SelectableItem(6, R.drawable.ic_waves, getString(R.string.waves), false))
            add(SelectableItem(7, R.drawable.ic_slice_collage, getString(R.string.border), false))
            add(SelectableItem(8, R.drawable.ic_gradient_collage, getString(R.string.gradient), false))

            binding.collageItemList.layoutManager = LinearLayoutManager(0, false)
            binding.collageItemList.setHasFixedSize(true)
            // Here `size` is the list's size, which is nine when collageItems was empty before
            // this call.
            binding.collageItemList.setItemViewCacheSize(size)
            collageItemAdapter = GalleryAdapter(this, this@initViewsBody)
            binding.collageItemList.adapter = collageItemAdapter
            collageItemAdapter!!.callback = Edit1ItemClickListener(this@initViewsBody, 3)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        // Xử lý blur
        binding.blurList.setLayoutManager(LinearLayoutManager(0, false))
        // The inner catch handles adapter and seek-bar failures, so the layout manager set just
        // above stays in place even if they fail.
        try {
            binding.blurList.setItemViewCacheSize(blurItems.size)
            blurAdapter = PreviewAdapter().apply { items = blurItems }
            binding.blurList.adapter = blurAdapter
            blurAdapter!!.owner = Edit1ItemClickListener(this, 7)
            binding.blurSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 0))
            binding.blurAmountSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 1))
        } catch (err: Exception) {
            err.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        val intArray = resources.getIntArray(R.array.unsplash_colors)
        val colorStrings = ArrayList<String>()
        for (i in intArray) {
            // %06X sets a minimum of six digits, so 0x00FF00 becomes "#00FF00". A negative int
            // with alpha bits prints all eight digits, so 0xFFFF0000 becomes "#FFFF0000".
            colorStrings.add(String.format("#%06X", i))
        }
        // The two labels are inserted ahead of the colors, so colors start at index 2 and
        // selectedPosition 0 selects the id_label entry.
        colorStrings.add(0, getString(R.string.id_label))
        colorStrings.add(1, getString(R.string.id_refresh))
        binding.colorList.setLayoutManager(LinearLayoutManager(0, false))
        binding.colorList.setHasFixedSize(true)

        filterAdapter = MultiTypeAdapter(colorStrings, this, 7).apply {
            selectedPosition = 0
        }
        binding.colorList.adapter = filterAdapter
        filterAdapter?.listener = Edit1ItemClickListener(this, 1)

        // The pattern adapter starts with an empty list, and nothing in this method adds to it.
        val catalogItems = ArrayList<PatternItem>()

        binding.patternList.layoutManager = LinearLayoutManager(0, false)
        patternAdapter = MultiModeAdapter(this, catalogItems)
        binding.patternList.adapter = patternAdapter
        patternAdapter!!.onItemClickListener = Edit1ItemClickListener(this, 2)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Function tabs
    try {
        ratioItems = ItemCatalog.getLayoutMenuItems(activity)
        binding.ratioList.layoutManager = LinearLayoutManager(0, false)
        topAdapter = MultiViewAdapter(activity, binding.ratioList, ratioItems)
        binding.ratioList.adapter = topAdapter
        topAdapter!!.source = Edit1ItemClickListener(this, 5)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        mainFunctionItems = ItemCatalog.getRatioItems(activity)

        binding.mainFunctionList.layoutManager = LinearLayoutManager(0, false)
        // The activity is captured first because, inside apply, `activity` resolves to the
        // adapter's own property.
        val hostActivity = activity
        collageAdapter = MainFunctionAdapter().apply {
            activity = hostActivity
            functions = mainFunctionItems
            // Chiều rộng mỗi item theo chiều rộng màn hình
            itemWidth = hostActivity.resources.displayMetrics.widthPixels / 8.55f
        }
        binding.mainFunctionList.adapter = collageAdapter
        collageAdapter!!.callback = Edit1ItemClickListener(this, 4)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    //SeekBar
    try {
        ViewAnimator.setSafeClickListener(binding.spacingPanel, 400L, CollageActionHandler(this, 0))

        // Each value label starts from the current field value so that it matches its seek bar
        // before the first change event.
        binding.borderValueText.text = defaultPadding.toString()
        binding.borderSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 2))

        binding.spaceValueText.text = defaultMargin.toString()
        binding.spaceSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 3))
        binding.cornerValueText.text = lastSelectedIndex.toString()
        binding.cornerSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 4))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Khởi tạo trạng thái ban đầu
    try {
        // Only the first tab starts enabled; the other three start disabled along with their text.
        binding.firstTabIcon.isEnabled = true
        binding.firstTabText.isEnabled = true

        binding.secondTabIcon.isEnabled = false
        binding.secondTabText.isEnabled = false

        binding.thirdTabIcon.isEnabled = false
        binding.thirdTabText.isEnabled = false

        binding.fourthTabIcon.isEnabled = false
        binding.fourthTabText.isEnabled = false
        // 2. Set Click Listeners
        binding.firstTab.setOnClickListener(EditClickListener(this, 3))
        // The filter block below replaces the second, third and fourth tab listeners. These three
        // stay in effect only if that block throws before reaching those lines.
        binding.secondTab.setOnClickListener(EditClickListener(this, 4))
        binding.thirdTab.setOnClickListener(EditClickListener(this, 5))
        binding.fourthTab.setOnClickListener(EditClickListener(this, 6))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Half the list width is padded on each side so that the first and last items can scroll to
    // the centre snap point. For example, a 1080 px list gets 540 px on each side. clipToPadding =
    // false lets items draw inside that padding.
    fun updateSnapPadding() {
        val view = binding.filterList
        val padding = view.width / 2
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        view.clipToPadding = false
    }
    try {
        filterItems = ItemCatalog.getLutFilters(activity)

        // Adapter setup
        binding.filterList.layoutManager = SnapLayouts.createCenterSnapManager(activity)
        binding.filterList.setHasFixedSize(true)
        // The cache size equals the number of filters, so scrolled-off filter rows are kept in the
        // cache rather than recycled.
        binding.filterList.setItemViewCacheSize(filterItems.size)

        collageSelectAdapter = FilterAdapterCollage(filterItems, this)
        binding.filterList.adapter = collageSelectAdapter
        collageSelectAdapter!!.callback = Edit1ItemClickListener(this, 0)

        binding.secondTab.setOnClickListener(EditClickListener(this, 15))

        binding.thirdTab.setOnClickListener(EditClickListener(this, 1))

        binding.fourthTab.setOnClickListener(EditClickListener(this, 2))

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            // The padding depends on the measured width, which is still 0 during setup, so it is
            // posted with a delay. Because it sits in finally, it is scheduled even when the
            // filter setup fails.
            binding.filterList.postDelayed({
                updateSnapPadding()
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // This runs after every group above, whether or not that group failed.
    Edit1Activity.onViewsInitialized(this)
    binding.backgroundLayout.mCallbackListener = EditActivityCallbacks(this, 2)
    binding.backgroundLayout.mEventCallbackListener = EditActivityCallbacks(this, 3)
    binding.overlayLayout.mCallbackListener = EditActivityCallbacks(this, 4)
    binding.overlayLayout.mEventCallbackListener = EditActivityCallbacks(this, 5)
}
