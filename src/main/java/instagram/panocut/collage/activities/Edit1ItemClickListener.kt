/*
 * Handles taps in the photo editor's option lists, and each branch updates one part of the editing
 * screen on the Edit1Activity it was given. The constant actionType passed to the constructor
 * picks the branch: thumbnail selection, filter, pattern, background type, canvas ratio, the main
 * function menu, layout, and a blur background for every other value. All branches read and write
 * state kept on the activity, such as lastImageIndex, gridSpan, selectedFilterIndex and the
 * selection fields of its adapters. Picking a filter, pattern or blur therefore clears the other
 * two, and gridSpan set here is read again when the background panel is reopened. Paid items are
 * gated by MyApplication.isBillingActive(), which opens the premium screen for locked items.
 */
package instagram.panocut.collage.activities


import instagram.garneno.collage.activities.ImageLoadTask
import instagram.garneno.collage.activities.LayoutUpdateTask
import instagram.garneno.collage.activities.EditClickListener
import instagram.garneno.collage.activities.loadFilterLayouts
import instagram.garneno.collage.activities.loadSelectedLayoutImage
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.puzzle.view.MemoryConfig
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.FunctionId
import instagram.panocut.filter.BlurItem
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.enums.SupportedMediaType
import instagram.panocut.model.PatternItem
import instagram.panocut.utils.ItemCatalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One listener instance is bound to one list, and actionType never changes afterwards, so every
 * click on that list takes the same branch of onItemClick.
 */
class Edit1ItemClickListener(
    @JvmField val editActivity: Edit1Activity,
    @JvmField val actionType: Int
) : AdapterView.OnItemClickListener {
    /**
     * Position indexes whichever list belongs to the current actionType, such as filterItems,
     * collageItems, ratioItems, layoutItems or blurItems, so it must be within that list's range.
     * The id argument is read only by the background branch, as a marker for a special item.
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Branches 3 to 6 return right after their work, and the remaining branches simply end, so
        // no code runs after this when.
        when (actionType) {
            // Selects a photo thumbnail and then loads either the chosen layout image or the
            // filter layouts for it.
            0 -> {
                // Size goes linearly from 1536 (level 1 or less) down to 512 (level 20 or more)
                val imageCount = MemoryConfig.imageCount
                // Worked example: imageCount 10 gives (20 - 10) * 1024 / 19 = 538 in integer
                // division, plus 512, which is 1050. imageCount 19 gives 53 + 512 = 565. Width and
                // height are both set to this value.
                val sizeLimit = if (imageCount <= 1) 1536
                else if (imageCount >= 20) 512
                else (20 - imageCount) * 1024 / 19 + 512
                val (width, height) = Pair(sizeLimit.toFloat(), sizeLimit.toFloat())
                MyApplication.instance!!
                // A locked item without active billing stops the click here, before any selection
                // changes, so the old selection stays as it was.
                if (!MyApplication.isBillingActive() && editActivity.filterItems[position].paid != 0) {
                    // Only paid == 1 opens the premium screen. Any other non-zero value returns
                    // without any visible response.
                    if (editActivity.filterItems[position].paid == 1) {
                        editActivity.openPremiumScreen()
                    }
                    return
                }

                // ==== Unselect cũ ====
                if (editActivity.isBottomMenuShown) {
                    // When the bottom menu is shown, lastImageIndex has been reset to -1 (see
                    // below), so the old selection is found by scanning for the first selected
                    // thumbnail instead.
                    val oldPos = editActivity.collageSelectAdapter?.thumbnailItems
                        ?.indexOfFirst { it.isSelected } ?: -1
                    if (oldPos != -1) {
                        editActivity.collageSelectAdapter?.thumbnailItems?.get(oldPos)?.isSelected = false
                        editActivity.collageSelectAdapter?.notifyItemChanged(oldPos)
                    }
                } else {
                    // This index must still be valid in thumbnailItems, because get() is called on
                    // it directly.
                    val oldPos = editActivity.lastImageIndex
                    if (oldPos != -1) {
                        editActivity.collageSelectAdapter?.thumbnailItems?.get(oldPos)?.isSelected = false
                        editActivity.collageSelectAdapter?.notifyItemChanged(oldPos)
                    }
                }

                // ==== Select mới ====
                editActivity.lastImageIndex = position
                // The old item is cleared and notified before the new one is set. Otherwise
                // tapping the same position twice would clear the mark that was just set.
                editActivity.collageSelectAdapter?.thumbnailItems?.get(position)?.isSelected = true
                editActivity.collageSelectAdapter?.notifyItemChanged(position)

                // With the bottom menu shown, lastImageIndex goes back to -1, so the next tap
                // falls into the scanning path above. Both loaders run in a coroutine on the main
                // dispatcher, tied to the activity's lifecycle.
                if (editActivity.isBottomMenuShown) {
                    editActivity.lastImageIndex = -1
                    editActivity.lifecycleScope.launch(Dispatchers.Main) {
                        editActivity.loadSelectedLayoutImage(width, height, position)
                    }
                } else {
                    editActivity.lifecycleScope.launch(Dispatchers.Main) {
                        editActivity.loadFilterLayouts(position)
                    }
                }
            }

            // Applies a filter and removes any pattern or blur selection, so only the filter is
            // marked.
            1 -> {
                // Cập nhật selectedPosition
                editActivity.filterAdapter?.selectedPosition = position

                // selectedFilterIndex is reset to 0 only when a different filter is chosen.
                // Tapping the current filter again keeps the stored index.
                if (editActivity.lastFilterId != position) {
                    editActivity.lastFilterId = position
                    editActivity.selectedFilterIndex = 0
                }

                // The task is created with this position and 0 after lastFilterId and
                // selectedFilterIndex have been updated.
                ImageLoadTask(position, 0, editActivity)
                    .execute()

                // Cập nhật RecyclerView
                editActivity.filterAdapter?.notifyDataSetChanged()

                // Reset các panel khác
                editActivity.patternAdapter?.selectedIndex = -1
                editActivity.patternAdapter?.selectedCategory = ""
                editActivity.patternAdapter?.notifyDataSetChanged()

                // Every blur item is unselected and the whole list is refreshed. A null adapter
                // skips this step.
                editActivity.blurAdapter?.let { adapter ->
                    for (item in adapter.items) {
                        (item as BlurItem).isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            // Chooses a pattern tile. With active billing any tile is accepted; without it, only
            // tiles whose PatternItem is free are accepted.
            2 -> {
                // If MyApplication.instance is null, the check falls through to the isFree test,
                // which needs patternAdapter and its items to be non-null.
                if (MyApplication.instance != null && MyApplication.isBillingActive()) {
                    editActivity.selectPattern(position)
                } else if ((editActivity.patternAdapter!!.items!![position] as PatternItem).isFree) {
                    editActivity.selectPattern(position)
                } else {
                    editActivity.openPremiumScreen()
                }
            }

            // Handles the background type list. Position 0 is the photo background, positions 3 to
            // 8 load a pattern category, and the type of collageItems[position] decides which
            // sub-panels are shown.
            3 -> {
                // Position 0 first either shows a dialog, opens the gallery, or applies the stored
                // image as the background. Only the third case continues to the shared code below.
                if (position == 0) {
                    // An id of 123 marks a separate action on the photo item. It shows a dialog
                    // only when the current background is the stored image, and returns in every
                    // case.
                    if (id == 123L) {
                        if (editActivity.binding.collageView.backgroundUri == MemoryConfig.imageUri) {
                            try {
                                val dialogTitle = editActivity.getNonNullString(2131951850)
                                val dialogMessage = editActivity.getNonNullString(2131951885)
                                val positiveLabel = editActivity.getNonNullString(2131951845)
                                val negativeLabel = editActivity.getNonNullString(2131951849)
                                val negativeAction = EditClickListener(editActivity, 7)
                                // The listener built with 8 is passed before negativeAction, which
                                // was built with 7. Any exception while building or showing the
                                // dialog is printed and ignored.
                                Edit1Activity.showMessageDialog(
                                    editActivity,
                                    dialogTitle,
                                    dialogMessage,
                                    0.0f,
                                    positiveLabel,
                                    negativeLabel,
                                    EditClickListener(editActivity, 8),
                                    negativeAction,
                                    editActivity
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // This return also covers the case where the background differs from the
                        // stored image, so nothing happens at all then.
                        return
                    }

                    // With no stored image yet, a single-image picker is opened through
                    // permissionLauncher and the click ends. Because the background has not been
                    // set, the panel state below is left untouched.
                    if (MemoryConfig.imageUri == null) {
                        val launcher = editActivity.permissionLauncher
                        val hostActivity = editActivity.activity
                        val videoValidation = MediaGallery.VideoValidationBuilder(
                            false, false, 0, null, null,
                            false, 0, null, null,
                            false, 0, null, null
                        )
                        // Builds the picker for images only, with several numeric limits set to 1,
                        // empty strings for unused text, and the video validation with every check
                        // turned off.
                        val galleryBuilder = MediaGallery.Builder(
                            MediaType.IMAGE, 1, 1, 1, false, false, true, true, false, 3, "",
                            videoValidation, "", "", ArrayList<SupportedMediaType>()
                        )
                        galleryBuilder.setScreenBuilder(MediaGallery.ScreenBuilder(2131231284))
                        val toolbarTitle = editActivity.getNonNullString(2131951894)
                        galleryBuilder.setToolBarBuilder(
                            MediaGallery.ToolBarBuilder(2131231229, "", toolbarTitle, 2131296265, 16.0f, 2131231252)
                        )
                        galleryBuilder.setWarningUiBuilder(
                            MediaGallery.WarningUiBuilder(
                                noMediaFoundText = editActivity.getNonNullString(2131951661),
                                storagePermissionDenied = editActivity.getNonNullString(2131952117)
                            )
                        )
                        galleryBuilder.setPermissionBuilder(
                            MediaGallery.PermissionBuilder(
                                permissionHeading = editActivity.getNonNullString(2131951661),
                                permissionSubHeading = editActivity.getNonNullString(2131952117),
                                permissionButtonText = editActivity.getNonNullString(2131952160)
                            )
                        )
                        // Force close is set before build(), so it is part of the intent created
                        // from the built gallery.
                        galleryBuilder.setForceClose(true)
                        val gallery = galleryBuilder.build()
                        launcher.launch(MediaGallery.createIntent(hostActivity, gallery))
                        return
                    }

                    // Blur selections are cleared before the stored image becomes the background,
                    // so that no blur tile stays marked.
                    editActivity.blurAdapter?.items?.let { blurs ->
                        for (blur in blurs) {
                            (blur as BlurItem).isSelected = false
                        }
                    }
                    editActivity.blurAdapter?.notifyDataSetChanged()
                    // backgroundUri is set before loadBackground is called, matching the id-123
                    // check above, which compares backgroundUri with MemoryConfig.imageUri.
                    editActivity.binding.collageView.backgroundUri = MemoryConfig.imageUri
                    editActivity.patternAdapter?.selectedIndex = -1
                    editActivity.patternAdapter?.selectedCategory = ""
                    editActivity.patternAdapter?.notifyDataSetChanged()
                    editActivity.filterAdapter?.selectedPosition = -1
                    editActivity.filterAdapter?.notifyDataSetChanged()
                    // Pattern and filter selections are reset to -1 and blur item 0 is selected
                    // before the background is reloaded with defaultTextSize.
                    editActivity.setSelectedBlurItem(0)
                    editActivity.binding.collageView.loadBackground(
                        MemoryConfig.imageUri,
                        editActivity.defaultTextSize
                    )
                }

                // Positions 3 to 8 swap the pattern list to the matching catalog. Other positions
                // keep the items the adapter already has.
                editActivity.binding.layoutBackgroundOptions.visibility = View.VISIBLE
                // This mapping (3 colorful, 4 paper, 5 fresco, 6 two-tone, 7 terrazzo, 8 marble)
                // matches the gridSpan values that the BACKGROUND branch of actionType 5 uses when
                // it restores a category.
                when (position) {
                    3 -> editActivity.patternAdapter?.items = ItemCatalog.getColorfulPatterns(editActivity)
                    4 -> editActivity.patternAdapter?.items = ItemCatalog.getPaperPatterns(editActivity)
                    5 -> editActivity.patternAdapter?.items = ItemCatalog.getFrescoPatterns(editActivity)
                    6 -> editActivity.patternAdapter?.items = ItemCatalog.getTwoTonePatterns(editActivity)
                    7 -> editActivity.patternAdapter?.items = ItemCatalog.getTerrazzoPatterns(editActivity)
                    8 -> editActivity.patternAdapter?.items = ItemCatalog.getMarblePatterns(editActivity)
                }

                // Resets the filter index on every background change, whatever the type.
                editActivity.selectedFilterIndex = 0

                // Exactly one collage item ends up selected, the one equal to position. The
                // adapter is non-null asserted here but null-safe on the next line.
                editActivity.collageItemAdapter!!.contentArray.forEachIndexed { itemIndex, item ->
                    item.selected = itemIndex == position
                }

                editActivity.collageItemAdapter?.notifyDataSetChanged()

                // collageItems and contentArray are indexed with the same position, so both lists
                // must have an entry for it.
                when (editActivity.collageItems[position].type) {
                    // Type 0 needs a stored image. Without one, no layout or visibility changes
                    // happen here.
                    0 -> {
                        if (MemoryConfig.imageUri != null) {
                            editActivity.binding.collageView.backgroundUri = MemoryConfig.imageUri
                            // gridSpan becomes the tapped position, so reopening the background
                            // panel marks this item again unless a pattern or filter is selected.
                            editActivity.gridSpan = position
                            editActivity.binding.layoutImageOptions.visibility = View.VISIBLE
                            editActivity.binding.layoutPhoto.visibility = View.VISIBLE
                            editActivity.binding.layoutBlur.visibility = View.GONE
                            editActivity.binding.rvBlur.visibility = View.GONE
                            editActivity.binding.rvColor.visibility = View.GONE
                            editActivity.binding.rvPattern.visibility = View.GONE
                            editActivity.binding.rvColor.h0(0)
                            editActivity.binding.rvPattern.h0(0)
                        }
                    }

                    // Type 1 shows the blur controls and hides the photo, color and pattern lists.
                    1 -> {
                        editActivity.binding.layoutImageOptions.visibility = View.VISIBLE
                        editActivity.binding.rvBlur.visibility = View.VISIBLE
                        editActivity.binding.rvColor.visibility = View.GONE
                        editActivity.binding.layoutPhoto.visibility = View.GONE
                        editActivity.binding.layoutBlur.visibility = View.VISIBLE
                        editActivity.binding.rvPattern.visibility = View.GONE
                        editActivity.binding.rvColor.h0(0)
                        editActivity.binding.rvPattern.h0(0)
                    }

                    // Type 2 shows only the color list and leaves layoutPhoto and layoutBlur as
                    // they were.
                    2 -> {
                        editActivity.binding.layoutImageOptions.visibility = View.GONE
                        editActivity.binding.rvColor.visibility = View.VISIBLE
                        editActivity.binding.rvPattern.visibility = View.GONE
                        editActivity.binding.rvColor.h0(0)
                    }

                    // The pattern types show the pattern list, which the position switch above has
                    // already filled with the matching catalog.
                    3, 4, 5, 6, 7, 8 -> {
                        editActivity.binding.layoutImageOptions.visibility = View.GONE
                        editActivity.binding.rvPattern.visibility = View.VISIBLE
                        editActivity.binding.rvColor.visibility = View.GONE
                        editActivity.binding.rvPattern.h0(0)
                    }

                    else -> {
                    }
                }
                return
            }

            // Changes the canvas ratio. Tapping the ratio that is already selected does nothing.
            4 -> {
                if (position != editActivity.selectedRatioIndex) {
                    editActivity.selectedRatioIndex = position
                    // The ratio width and height come from mainFunctionItems at this position,
                    // even though this branch serves the ratio list.
                    editActivity.updateCanvasSize(
                        editActivity.mainFunctionItems[position].ratioW.toFloat(),
                        editActivity.mainFunctionItems[position].ratioH.toFloat()
                    )
                    editActivity.loadCollageTemplate()
                    // The update task is posted with a 1 ms delay, so it runs in a later
                    // main-thread message after loadCollageTemplate has returned.
                    Handler(Looper.getMainLooper()).postDelayed(LayoutUpdateTask(editActivity, 5), 1L)
                    editActivity.binding.rvRatio.k0(position)
                }
                return
            }

            // Opens the editor panel for the tapped entry of the main function menu.
            5 -> {
                val currentElementId = editActivity.selectedElementId
                // Tapping the entry that is already open is ignored, except when the stored id is
                // 5, which always passes and reopens its panel.
                if (position != currentElementId || currentElementId == 5) {
                    editActivity.clearSelection()
                    editActivity.disableMenuItems()

                    // The function comes from ratioItems[position].funId. Ids not listed in this
                    // when only clear the selection and disable the menu items.
                    when (editActivity.ratioItems[position].funId) {
                        // Reopens the background panel and restores the category that was chosen
                        // before. Any exception is printed, and the remaining steps of the branch
                        // are skipped.
                        FunctionId.BACKGROUND -> {
                            try {
                                editActivity.showOptionPanel(editActivity.binding.layoutBackground)
                                if (editActivity.collageItemAdapter != null) {
                                    editActivity.binding.collageView.backgroundUri == MemoryConfig.imageUri
                                    val colorfulTitle = editActivity.getString(2131951858)
                                    val paperTitle = editActivity.getString(2131951872)
                                    val frescoTitle = editActivity.getString(2131951857)
                                    val twoToneTitle = editActivity.getString(2131951890)
                                    val terrazzoTitle = editActivity.getString(2131951887)
                                    val marbleTitle = editActivity.getString(2131951864)
                                    val patternAdapter = editActivity.patternAdapter
                                    // A pattern category is restored only when a pattern is
                                    // selected. If patternAdapter is null, selectedCategory is
                                    // null too and the else branch applies.
                                    if (patternAdapter == null || patternAdapter.selectedIndex != -1) {
                                        val selectedCategory = patternAdapter?.selectedCategory as String?
                                        if (selectedCategory == colorfulTitle) {
                                            editActivity.gridSpan = 3
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getColorfulPatterns(editActivity)
                                        } else if (selectedCategory == paperTitle) {
                                            editActivity.gridSpan = 4
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getPaperPatterns(editActivity)
                                        } else if (selectedCategory == frescoTitle) {
                                            editActivity.gridSpan = 5
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getFrescoPatterns(editActivity)
                                        } else if (selectedCategory == twoToneTitle) {
                                            editActivity.gridSpan = 6
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getTwoTonePatterns(editActivity)
                                        } else if (selectedCategory == terrazzoTitle) {
                                            editActivity.gridSpan = 7
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getTerrazzoPatterns(editActivity)
                                        } else if (selectedCategory == marbleTitle) {
                                            editActivity.gridSpan = 8
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getMarblePatterns(editActivity)
                                        } else {
                                            // A category that matches none of the six titles falls
                                            // back to gridSpan 2 with the two-tone patterns
                                            // loaded.
                                            editActivity.gridSpan = 2
                                            editActivity.patternAdapter?.items =
                                                ItemCatalog.getTwoTonePatterns(editActivity)
                                        }
                                    }
                                    val filterAdapter = editActivity.filterAdapter
                                    // A selected filter overrides any category above and sets
                                    // gridSpan to 2. Example: with the paper category restored (4)
                                    // and filter position 3 selected, gridSpan ends up as 2. With
                                    // neither selected, gridSpan keeps its earlier value, such as
                                    // 1 from the blur branch.
                                    if (filterAdapter == null || filterAdapter.selectedPosition != -1) {
                                        editActivity.gridSpan = 2
                                    }
                                    editActivity.binding.rvBackgroundType.h0(editActivity.gridSpan)

                                    // Marks the collage item at gridSpan, the same way the
                                    // actionType 3 branch marks the tapped item.
                                    editActivity.collageItemAdapter!!.contentArray.forEachIndexed { itemIndex, item ->
                                        item.selected = itemIndex == editActivity.gridSpan
                                    }
                                    editActivity.collageItemAdapter?.notifyDataSetChanged()

                                    // gridSpan must be a valid index into collageItems here. Type
                                    // 0 changes nothing when no placeholder image is set.
                                    when (editActivity.collageItems[editActivity.gridSpan].type) {
                                        // Same type-0 rule as in actionType 3: without a stored
                                        // image, the panels are left as they are.
                                        0 -> {
                                            if (MemoryConfig.imageUri != null) {
                                                editActivity.binding.collageView.backgroundUri =
                                                    MemoryConfig.imageUri
                                                editActivity.binding.layoutPhoto.visibility = View.VISIBLE
                                                editActivity.binding.layoutBlur.visibility = View.GONE
                                                editActivity.binding.layoutImageOptions.visibility = View.VISIBLE
                                                editActivity.binding.rvBlur.visibility = View.GONE
                                                editActivity.binding.rvColor.visibility = View.GONE
                                                editActivity.binding.rvPattern.visibility = View.GONE
                                                editActivity.binding.rvColor.h0(0)
                                                editActivity.binding.rvPattern.h0(0)
                                            }
                                        }

                                        // Unlike the actionType 3 branch, this one also shows
                                        // layoutBackgroundOptions and leaves rvBlur and rvPattern
                                        // without a k0/h0 call.
                                        1 -> {
                                            editActivity.binding.layoutBackgroundOptions.visibility = View.VISIBLE
                                            editActivity.binding.layoutPhoto.visibility = View.GONE
                                            editActivity.binding.layoutBlur.visibility = View.VISIBLE
                                            editActivity.binding.layoutImageOptions.visibility = View.VISIBLE
                                            editActivity.binding.rvBlur.visibility = View.VISIBLE
                                            editActivity.binding.rvColor.visibility = View.GONE
                                            editActivity.binding.rvPattern.visibility = View.GONE
                                        }

                                        2 -> {
                                            editActivity.binding.layoutImageOptions.visibility = View.GONE
                                            editActivity.binding.layoutPhoto.visibility = View.GONE
                                            editActivity.binding.layoutBlur.visibility = View.GONE
                                            editActivity.binding.layoutBackgroundOptions.visibility = View.VISIBLE
                                            editActivity.binding.rvColor.visibility = View.VISIBLE
                                            editActivity.binding.rvPattern.visibility = View.GONE
                                        }

                                        else -> {
                                            // Every remaining type shows the pattern list, and k0
                                            // is called with the selected pattern index only when
                                            // one is selected.
                                            editActivity.binding.rvColor.visibility = View.GONE
                                            editActivity.binding.rvPattern.visibility = View.VISIBLE
                                            val currentPatterns = editActivity.patternAdapter
                                            if (currentPatterns != null && currentPatterns.selectedIndex != -1) {
                                                editActivity.binding.rvPattern.k0(currentPatterns.selectedIndex)
                                            }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        // Turns off isSingleFilter on every thumbnail before the filter panel is
                        // shown.
                        FunctionId.FILTER -> {
                            editActivity.collageSelectAdapter?.thumbnailItems?.mapIndexed { _, item ->
                                item.isSingleFilter = false
                                // Selection marks are cleared only when no image index is stored.
                                // Otherwise the stored thumbnail stays selected.
                                if (editActivity.lastImageIndex == -1) {
                                    item.isSelected = false
                                }
                            }
                            editActivity.collageSelectAdapter?.notifyDataSetChanged()
                            // Passes the stored thumbnail index to k0 on the filter list, or 0
                            // when none is stored.
                            editActivity.binding.rvFilter.k0(
                                if (editActivity.lastImageIndex != -1) editActivity.lastImageIndex else 0
                            )
                            editActivity.showOptionPanel(editActivity.binding.layoutFilterOptions)
                        }

                        // The callback is stored on the holder before the GraphicActivity intent
                        // is launched.
                        FunctionId.STICKER -> {
                            val intent = Intent(editActivity.activity, GraphicActivity::class.java)
                            val callback = EditActivityCallbacks(editActivity, 6)
                            val holder = editActivity.resultHolder
                            holder.x = callback
                            (holder.y as ActivityResultLauncher<Intent>).launch(intent)
                            // After this when, selectedElementId is set to position again.
                            editActivity.selectedElementId = -1
                            editActivity.topAdapter?.selectFunction(-1)
                        }

                        // Shows the ratio panel and posts the update task with 4 after 50 ms, so
                        // it runs after the panel change has been handled.
                        FunctionId.RATIO -> {
                            editActivity.showOptionPanel(editActivity.binding.layoutRatio)
                            Handler(Looper.getMainLooper()).postDelayed(LayoutUpdateTask(editActivity, 4), 50L)
                        }

                        FunctionId.LAYOUT -> {
                            editActivity.showOptionPanel(editActivity.binding.layoutCollage)
                        }

                        FunctionId.BORDER -> {
                            editActivity.showOptionPanel(editActivity.binding.layoutBorder)
                        }

                        else -> {
                        }
                    }

                    editActivity.selectedElementId = position
                }
                return
            }

            // Switches the collage layout, with a premium check for locked layouts.
            6 -> {
                // clearSelection runs even when the tapped layout is the one already open.
                editActivity.clearSelection()
                if (position != editActivity.lastOpenedIndex) {
                    val oldIndex = editActivity.lastOpenedIndex
                    // The old item is refreshed before the premium check, so a blocked tap still
                    // redraws it while lastOpenedIndex keeps pointing at it.
                    if (oldIndex != -1) {
                        editActivity.colorAdapter?.notifyItemChanged(oldIndex)
                    }

                    // ✅ xử lý lock layout
                    MyApplication.instance!!
                    // Without active billing a premium layout opens the premium screen and returns
                    // before lastOpenedIndex or the template changes.
                    if (!MyApplication.isBillingActive()) {
                        if (editActivity.layoutItems[position].isPremium) {
                            editActivity.openPremiumScreen()
                            return
                        }
                    }

                    // lastOpenedIndex is updated before notifyItemChanged, so the adapter sees the
                    // new index when it redraws this item.
                    editActivity.lastOpenedIndex = position
                    editActivity.colorAdapter!!.notifyItemChanged(editActivity.lastOpenedIndex)

                    // The top and bottom option bars follow the isSelectable and isEditable flags
                    // of the chosen layout.
                    editActivity.binding.layoutTopOptions.visibility =
                        if (editActivity.layoutItems[position].isSelectable) View.VISIBLE else View.GONE
                    editActivity.binding.layoutBottomOptions.visibility =
                        if (editActivity.layoutItems[position].isEditable) View.VISIBLE else View.GONE

                    // loadCollageTemplate runs only when currentPosition actually changes. It can
                    // already equal position while lastOpenedIndex still differs.
                    if (editActivity.currentPosition != position) {
                        editActivity.currentPosition = position
                        editActivity.loadCollageTemplate()
                    }
                }
                return
            }

            else -> {
                // Any other actionType sets a blur background from blurItems[position].uri, stores
                // it as backgroundUri and loads it with defaultFontSize.
                editActivity.binding.collageView.backgroundUri = editActivity.blurItems[position].uri
                editActivity.binding.collageView.loadBackground(
                    editActivity.blurItems[position].uri,
                    editActivity.defaultFontSize
                )
                editActivity.binding.layoutBlur.visibility = View.VISIBLE
                // gridSpan 1 makes reopening the background panel mark collage item 1. Pattern and
                // filter selections are reset to -1 just after, so neither can override it there.
                editActivity.gridSpan = 1
                // Clears the pattern and filter marks, so the blur is the only selected
                // background.
                editActivity.patternAdapter?.selectedIndex = -1
                editActivity.patternAdapter?.selectedCategory = ""
                editActivity.patternAdapter?.notifyDataSetChanged()
                editActivity.filterAdapter?.selectedPosition = -1
                editActivity.filterAdapter?.notifyDataSetChanged()
            }
        }
    }
}
