/*
 * Routes taps from the editor's lists to the batch editor or to the grid crop screen. One listener
 * class is created per list, and its integer type picks the branch. The main function list
 * switches tool panels, flips the image, or opens the graphics screen. The texture, light and
 * pattern lists check billing or trial mode before selecting an item, and otherwise store a
 * purchase callback and start the offer check. The color and background-category lists keep the
 * color and pattern adapters, the category list and the visible layouts in step. Any type outside
 * the batch constants is treated as a grid item tap on a GridCropActivity.
 */
package instagram.panocut.activity

import instagram.panocut.model.PatternItem


import instagram.garneno.activity.FlipImageTask
import instagram.garneno.activity.GraphicActivity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import content.SelectableItem
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.FunctionId
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.ItemCatalog
import kotlinx.coroutines.launch

/**
 * Holds only the owning activity and the list kind, so each list needs its own instance. The owner
 * is cast to BatchEditActivity or GridCropActivity inside each branch, so a mismatched owner/type
 * pair fails with ClassCastException at the first tap.
 */
class EditorItemClickListener(
    private val owner: BaseActivity,
    private val type: Int
) : AdapterView.OnItemClickListener {

    /**
     * Dispatches on type; position is used directly as an index into the owner's item lists, so
     * those lists must match what the AdapterView shows.
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        clickedView: View?,
        position: Int,
        id: Long
    ) {

        when (type) {
            BATCH_EDIT_MAIN_FUNC -> {
                // Shadows the constructor field with the cast activity so the rest of this branch
                // can reach BatchEditActivity members.
                val owner = owner as BatchEditActivity
                when {
                    // Tapping the function that is already selected only hides the open panel;
                    // selectedFunctionIndex keeps its value, so a third tap on it hides the panel
                    // again rather than reopening it.
                    owner.selectedFunctionIndex == position ->     owner.showPanel(null)

                    else ->    {
                        owner.selectedFunctionIndex = position
                        // Every function except GRAPHICS drops the current sticker selection
                        // before its panel opens; GRAPHICS clears it later, after launching its
                        // screen.
                        if (owner.mainFunctionItems[position].funId != FunctionId.GRAPHICS) {
                            owner.clearStickerSelection()
                        }
                        when (owner.mainFunctionItems[position].funId) {

                            FunctionId.BACKGROUND -> {
                                val noneCategory = owner.getString(R.string.panel_category_none)
                                val colorfulCategory = owner.getString(R.string.panel_category_colorful)
                                val paperCategory = owner.getString(R.string.panel_category_paper)
                                val frescoCategory = owner.getString(R.string.panel_category_fresco)
                                val towToneCategory = owner.getString(R.string.panel_category_two_tone)
                                val terrazzoCategory = owner.getString(R.string.panel_category_terrazzo)
                                val madelCategory = owner.getString(R.string.panel_category_marble)

                                // Restores the list and pattern set for the remembered background
                                // category: none maps to index 0, and colorful through marble map
                                // to 2 through 7, each reloading the pattern adapter from
                                // ItemCatalog. A null adapter or an unmatched category leaves
                                // patternSelectedIndex as it was.
                                when (owner.patternAdapter?.selectedCategory) {
                                    noneCategory -> owner.patternSelectedIndex = 0

                                    colorfulCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 2
                                        owner.patternAdapter?.setItems(ItemCatalog.getColorfulPatterns(owner))
                                    }

                                    paperCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 3
                                        owner.patternAdapter?.setItems(ItemCatalog.getPaperPatterns(owner))
                                    }

                                    frescoCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 4
                                        owner.patternAdapter?.setItems(ItemCatalog.getFrescoPatterns(owner))
                                    }

                                    towToneCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 5
                                        owner.patternAdapter?.setItems(ItemCatalog.getTwoTonePatterns(owner))
                                    }

                                    terrazzoCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 6
                                        owner.patternAdapter?.setItems(ItemCatalog.getTerrazzoPatterns(owner))
                                    }

                                    madelCategory -> {
                                        owner.binding.rvPatterns.visibility = View.VISIBLE
                                        owner.binding.rvBorderColors.visibility = View.GONE
                                        owner.patternSelectedIndex = 7
                                        owner.patternAdapter?.setItems(ItemCatalog.getMarblePatterns(owner))
                                    }
                                }

                                val stickerAdapter = owner.stickerColorAdapter
                                // Keeps the category index chosen above only when a color adapter
                                // exists and has no selected color. Otherwise it forces index 1
                                // and shows the color list. Example: category paper sets index 3,
                                // but a color adapter with selectedPosition 4 turns it into 1.
                                if (stickerAdapter != null && stickerAdapter.selectedPosition == -1) {
                                    stickerAdapter.selectedPosition = -1
                                    stickerAdapter.notifyDataSetChanged()
                                } else {
                                    owner.patternSelectedIndex = 1
                                    owner.binding.rvBorderColors.visibility = View.VISIBLE
                                    owner.binding.rvPatterns.visibility = View.GONE
                                }
                                // Index 0 (the none category) hides both lists and shows the
                                // default background and none-option layouts instead.
                                if (owner.patternSelectedIndex == 0) {
                                    owner.binding.rvPatterns.visibility = View.GONE
                                    owner.binding.rvBorderColors.visibility = View.GONE
                                    owner.binding.defaultBackgroundLayout.visibility = View.VISIBLE
                                    owner.binding.noneOptionLayout.visibility = View.VISIBLE
                                }

                                // Marks only the category item whose position equals
                                // patternSelectedIndex as selected, so exactly one item is
                                // highlighted when the index is in range and none otherwise.
                                var j = 0
                                for (item in owner.functionAdapter!!.items as ArrayList<*>) {
                                    (item as SelectableItem).selected = j == owner.patternSelectedIndex
                                    j++
                                }
                                owner.functionAdapter?.notifyDataSetChanged()

                                // Falls back to position 0 when no category index is set (-1).
                                owner.binding.backgroundTypeList.k0(if (owner.patternSelectedIndex != -1) owner.patternSelectedIndex else 0)

                                val colorList = owner.binding.rvBorderColors
                                val stickerAdapter2 = owner.stickerColorAdapter
                                var stickerPos = -1
                                if (stickerAdapter2 != null) {
                                    stickerPos = stickerAdapter2.selectedPosition
                                }
                                // Uses the selected color position, or 0 when the color adapter is
                                // missing or has nothing selected.
                                colorList.k0(if (stickerPos != -1) stickerPos else 0)

                                val patternList = owner.binding.rvPatterns
                                val patternAdapter = owner.patternAdapter
                                var patternIndex = -1
                                if (patternAdapter != null) {
                                    patternIndex = patternAdapter.selectedIndex
                                }
                                // Uses the selected pattern index the same way, with 0 as the
                                // fallback for a missing adapter or -1.
                                patternList.k0(if (patternIndex != -1) patternIndex else 0)

                                owner.showPanel(owner.binding.backgroundPanel)
                            }

                            FunctionId.FILTER -> {
                                // Filter, radius, adjust, effect and border each hand the work to
                                // a suspend method on the activity, run in its lifecycleScope so
                                // it is cancelled with the activity.
                                owner.lifecycleScope.launch { owner.restoreFilterSelection() }
                            }

                            FunctionId.SHADOW -> {
                                // Turns the shadow on in the image view and redraws it before the
                                // left toolbar opens.
                                owner.binding.ivMainImage.setShadowApplied(true)
                                owner.binding.ivMainImage.invalidate()
                                owner.showPanel(owner.binding.toolbarLeft)
                                val opacity = owner.binding.ivMainImage.getShadowOpacity()
                                // The shadow entry is shown as active only when the current
                                // opacity is above zero, so opening the panel with opacity 0 still
                                // marks it inactive.
                                if (opacity > 0.0f) {
                                    owner.mainFunctionAdapter?.activateFunction(FunctionId.SHADOW)
                                } else {
                                    owner.mainFunctionAdapter?.deactivateFunction(FunctionId.SHADOW)
                                }
                            }


                            FunctionId.RADIUS -> {
                                owner.lifecycleScope.launch { owner.toggleBottomToolbar() }
                            }

                            FunctionId.ADJUST -> {
                                owner.lifecycleScope.launch { owner.refreshSeekBarVisibility() }
                            }

                            FunctionId.EFFECT -> {
                                owner.lifecycleScope.launch { owner.restoreEffectIndexes() }
                            }

                            FunctionId.FLIP_H -> {
                                owner.showPanel(null)
                                // The flag is toggled before the task starts, so the task sees the
                                // new orientation; the two booleans passed are horizontal=true,
                                // vertical=false here and the reverse for FLIP_V.
                                owner.flipHorizontal = !owner.flipHorizontal
                                FlipImageTask(owner, true, false).execute()
                            }

                            FunctionId.FLIP_V -> {
                                owner.showPanel(null)
                                owner.flipVertical = !owner.flipVertical
                                FlipImageTask(owner, false, true).execute()
                            }

                            FunctionId.SIZE -> {
                                owner.showPanel(owner.binding.toolList)

                                // The slider is set from the selected panel size 250 ms later on
                                // the main thread rather than right after showPanel.
                                val handler = Handler(Looper.getMainLooper())
                                val runnable =
                                    Runnable {
                                        owner.binding.slider.setValue(
                                            owner.binding.ivMainImage.getSelectedPanelSize()
                                        )
                                    }
                                handler.postDelayed(runnable, 250)
                            }

                            FunctionId.BORDER -> {
                                owner.lifecycleScope.launch { owner.restoreBorderColorSelection() }
                            }

                            FunctionId.GRAPHICS -> {
                                // Opens GraphicActivity through the activity's result launcher
                                // with SCREEN_NAME set to BATCH_EDIT, then clears the sticker
                                // selection and closes any panel.
                                val intent_graphic = Intent(owner.activity, GraphicActivity::class.java)
                                intent_graphic.putExtra(
                                    "SCREEN_NAME",
                                    "BATCH_EDIT"
                                )
                                owner.graphicLauncher.launch(intent_graphic)
                                owner.clearStickerSelection()
                                owner.showPanel(null)
                            }
                            FunctionId.SCALE -> {
                                // Scale only shows the right toolbar; functions not listed in this
                                // when do nothing beyond the selection changes above.
                                owner.showPanel(owner.binding.toolbarRight)
                            }
                            else -> {}
                        }
                    }
                }
            }
            BATCH_EDIT_TEXTURE -> {
                val activity = owner as BatchEditActivity
                // A tap on the texture that is already applied is ignored.
                if (position != activity.textureEffectIndex) {
                    // Throws IllegalStateException when the application instance has not been set.
                    checkNotNull(MyApplication.instance2)
                    // A texture is applied at once when billing is active, when the item has paid
                    // == 0, or in BATCH_EDIT_TRIAL mode. A paid == 1 item instead stores a
                    // BatchEditAction (third argument 0 here, 1 for patterns, 2 for lights) and
                    // starts the offer check; any other paid value does nothing.
                    if ((MyApplication.isBillingActive() ||
                                activity.textureItems[position].paid == 0)
                        || activity.editType == "BATCH_EDIT_TRIAL"
                    ) {
                        activity.selectTexture(position)
                    } else if (activity.textureItems[position].paid == 1) {
                        activity.onPurchaseCallback = BatchEditAction(activity, position, 0)
                        activity.checkOfferState(false, null, false)
                    }
                }
            }
            BATCH_EDIT_COLOR -> {
                val activity = owner as BatchEditActivity

                // Picking a plain color turns off the default pattern and sets the category index
                // to 0.
                activity.useDefaultPattern = false
                activity.patternSelectedIndex = 0

                val colorAdapter = activity.stickerColorAdapter
                // Records the tapped color in the color adapter so its list redraws the highlight
                // after notifyDataSetChanged below.
                colorAdapter?.selectedPosition = position

                if (activity.patternIndex != position) {
                    activity.patternIndex = position
                }

                val selectedItem = activity.colorFilterItems[position]
                // The color strings are passed to Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse, so every entry in
                // colorFilterItems must be a valid color.
                activity.binding.iconTop.setImageDrawable(ColorDrawable(Color.parseColor(selectedItem)))

                activity.stickerColorAdapter?.notifyDataSetChanged()
                val patternAdapter = activity.patternAdapter
                // Clears the pattern adapter's selection and category, so a color and a pattern
                // are never both marked selected.
                patternAdapter?.selectedIndex = -1
                patternAdapter?.selectedCategory = ""
                patternAdapter?.d()
            }
            BATCH_EDIT_PATTERN -> {
                val activity = owner as BatchEditActivity
                // Unlike the texture and light branches, this check tolerates a null application
                // instance and treats it as no billing instead of throwing.
                if ((MyApplication.instance2 != null &&
                            MyApplication.isBillingActive()) ||
                            activity.editType == "BATCH_EDIT_TRIAL"
                ) {
                    activity.selectPattern(position)
                } else if ((activity.patternAdapter!!.items!![position] as PatternItem).isFree) {
                    activity.selectPattern(position)
                } else {
                    // The stored callback carries the tapped position with kind 1.
                    activity.onPurchaseCallback = BatchEditAction(activity, position, 1)
                    activity.checkOfferState(false, null, false)
                }
            }
            BATCH_EDIT_LIGHT -> {
                val activity = owner as BatchEditActivity
                // Same rule as for textures: a tap on the current light is ignored, and
                // lightEffectItems must be non-null.
                if (position != activity.lightEffectIndex) {

                    checkNotNull(MyApplication.instance2)

                    // Applied at once with active billing, a free item (paid == 0), or trial mode;
                    // paid == 1 stores a kind 2 callback and starts the offer check.
                    if ((MyApplication.isBillingActive() ||
                                activity.lightEffectItems!![position].paid == 0) ||
                         activity.editType == "BATCH_EDIT_TRIAL") {
                        activity.selectLight(position)
                    } else if (activity.lightEffectItems!![position].paid == 1) {
                        activity.onPurchaseCallback = BatchEditAction(activity, position, 2)
                        activity.checkOfferState(false, null, false)
                    }
                }
            }
            BATCH_EDIT_BG_FUNC -> {
                val mainAdapter = owner as BatchEditActivity

                // Positions 2 to 7 reload the pattern list with the matching category from
                // ItemCatalog; positions 0 and 1 keep the current items.
                when (position) {
                    2 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getColorfulPatterns(mainAdapter))
                    3 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getPaperPatterns(mainAdapter))
                    4 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getFrescoPatterns(mainAdapter))
                    5 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getTwoTonePatterns(mainAdapter))
                    6 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getTerrazzoPatterns(mainAdapter))
                    7 -> mainAdapter.patternAdapter?.setItems(ItemCatalog.getMarblePatterns(mainAdapter))
                }

                var j = 0
                // Highlights only the tapped category item in the function list.
                for (item in mainAdapter.functionAdapter!!.items as ArrayList<*>) {
                    (item as SelectableItem).selected = j == position
                    j++
                }
                mainAdapter.functionAdapter?.notifyDataSetChanged()

                // The layout to show depends on the item's type field, not on position, so
                // toolItems entries must carry types 0 to 7 for one of these cases to run.
                when ((mainAdapter.toolItems[position] as SelectableItem).type) {
                    0 -> {
                        // Type 0 returns to the default background: the preview bitmap goes in the
                        // top icon (the !! throws if it is null), both lists are hidden and
                        // scrolled back, both adapters lose their selection, and the category is
                        // set to none.
                        mainAdapter.useDefaultPattern = true
                        mainAdapter.binding.iconTop.setImageBitmap(mainAdapter.previewBitmap!!)
                        mainAdapter.binding.noneOptionLayout.visibility = View.VISIBLE
                        mainAdapter.binding.rvBorderColors.visibility = View.GONE
                        mainAdapter.binding.rvPatterns.visibility = View.GONE
                        mainAdapter.binding.backgroundOptionLayout.visibility = View.GONE
                        mainAdapter.binding.rvBorderColors.h0(0)
                        mainAdapter.binding.rvPatterns.h0(0)

                        mainAdapter.stickerColorAdapter?.selectedPosition = -1
                        mainAdapter.patternAdapter?.selectedIndex = -1
                        mainAdapter.stickerColorAdapter?.d()
                        mainAdapter.patternAdapter?.d()

                        mainAdapter.patternSelectedIndex = 0
                        mainAdapter.patternAdapter?.selectedCategory = mainAdapter.getString(R.string.panel_category_none)
                    }

                    1 -> {
                        // Type 1 shows only the color list, starting from its first item.
                        mainAdapter.binding.noneOptionLayout.visibility = View.GONE
                        mainAdapter.binding.rvBorderColors.visibility = View.VISIBLE
                        mainAdapter.binding.rvPatterns.visibility = View.GONE
                        mainAdapter.binding.rvBorderColors.h0(0)
                        mainAdapter.binding.backgroundOptionLayout.visibility = View.VISIBLE
                    }

                    2, 3, 4, 5, 6, 7 -> {
                        // Types 2 to 7 show only the pattern list, whose items were already
                        // replaced above.
                        mainAdapter.binding.noneOptionLayout.visibility = View.GONE
                        mainAdapter.binding.rvPatterns.visibility = View.VISIBLE
                        mainAdapter.binding.rvBorderColors.visibility = View.GONE
                        mainAdapter.binding.rvPatterns.h0(0)
                        mainAdapter.binding.backgroundOptionLayout.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // Any type other than the six batch constants treats the owner as GridCropActivity
                // and the tap as a grid item choice.
                val activity: GridCropActivity = owner as GridCropActivity
                val gridData = activity.gridItems
                val binding = activity.binding
                // True when the tapped grid differs from the current ratio; a new grid is applied
                // only while the image source overlay is not visible.
                val isEnabled: Boolean = gridData[position].gridName != activity.currentRatio
                if (isEnabled) {
                    if ((binding.imageSource.root as FrameLayout).visibility != View.VISIBLE) {
                        activity.currentRatio = gridData[position].gridName
                        activity.setGridFrame(gridData[position].rows, true)
                    }
                } else if (gridData[position].preSelected) {
                    // Cycle the sample count 1 -> 3 -> 2 -> 1
                    val count = AppConfig.columnCount
                    // Any other count is left unchanged, and the grid is refilled after the
                    // change.
                    if (count != 1) {
                        if (count == 2) {
                            AppConfig.columnCount = 1
                        } else if (count == 3) {
                            AppConfig.columnCount = 2
                        }
                    } else {
                        AppConfig.columnCount = 3
                    }
                    activity.fillPatternColors(
                        gridData[position].rows,
                        gridData[position].preSelected
                    )
                }
                // With the progress control shown, a preselected grid sets the seek bar to 255 and
                // alpha 1.0, and any other grid sets 191 and alpha 0.75; 191/255 is about 0.749,
                // so both settings hold the same value.
                if (activity.showProgress) {
                    if (gridData[position].preSelected) {
                        binding.zoomSeekBar.setProgress(255)
                        AppConfig.defaultAlpha = 1.0f
                    } else {
                        binding.zoomSeekBar.setProgress(191)
                        AppConfig.defaultAlpha = 0.75f
                    }
                }
                // While the image source overlay is visible, the method always returns here. Only
                // a tap on the current, preselected grid fills the grid, hides the overlay, stores
                // FIRST_TIME_IN_GRID as true, and enables the right panel.
                if ((binding.imageSource.root as FrameLayout).visibility == View.VISIBLE) {
                    if (activity.currentRatio == gridData[position].gridName && gridData[position].preSelected) {
                        activity.fillPatternColors(
                            gridData[position].rows,
                            gridData[position].preSelected
                        )
                        (binding.imageSource.root as FrameLayout).visibility = View.GONE
                        activity.storeUserData.putBoolean("FIRST_TIME_IN_GRID", true)
                        GridCropActivity.setChildrenEnabled(binding.rightPanel, true)
                        AppConfig.isEnabled = true
                        return
                    }
                    return
                }
                // Without the overlay, every tap ends by refilling the grid colors for the tapped
                // item's rows.
                activity.fillPatternColors(gridData[position].rows, gridData[position].preSelected)
            }
        }
    }

    /**
     * Type values for the batch editor lists; a new list kind needs its own constant here and a
     * branch above, or it falls into the grid crop branch.
     */
    companion object {
        const val BATCH_EDIT_MAIN_FUNC = 0
        const val BATCH_EDIT_TEXTURE = 1
        const val BATCH_EDIT_COLOR = 2
        const val BATCH_EDIT_PATTERN = 3
        const val BATCH_EDIT_LIGHT = 4
        const val BATCH_EDIT_BG_FUNC = 5
    }
}
