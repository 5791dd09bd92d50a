/*
 * Handles every click on the grid crop screen through one listener whose integer action picks the
 * branch, so one class serves plain buttons and both dialog buttons. Branches 2 and 8 reset the
 * per-cell selection held in the shared AppConfig lists. Branches 3 and 4 switch the visible panel
 * and the AppConfig.lastMessage mode, and 6 and 7 choose between the pattern and color lists. The
 * rest close a dialog, finish the activity or open the app's system settings page. Branch 2 hands
 * new listeners with actions 8 and 9 to its confirmation dialog as the reset and cancel handlers.
 */
package instagram.panocut.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import instagram.panocut.R
import instagram.panocut.model.PatternColorData
import instagram.panocut.utils.AppConfig
import extensions.ViewAnimator

/**
 * action is fixed at construction; values 0 to 11 each select a branch, and any other value falls
 * into the else branch, which sets pendingStoragePermission and opens the settings page.
 */
class GridCropClickListener(
    val activity1: GridCropActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("NAME_SHADOWING") val activity = activity1
        when (action) {
            0 -> {
                activity.loadingDialog?.dismiss()
            }

            1 -> {
                // Opens the system details page for this package; the URI scheme comes from a
                // string resource and the fragment is null.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts(activity.getString(R.string.scheme), activity.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.loadingDialog?.dismiss()
            }

            2 -> {
                var z = false
                // z ends true when at least one item in AppConfig.selectedItems is selected; for
                // an empty list it stays false and the reset runs straight away without asking.
                for (data in AppConfig.selectedItems as ArrayList<PatternColorData>) if (data.isSelected) z = true
                activity.isLoading = z

                if (z) {
                    // With a selected cell the reset waits for confirmation: the positive button
                    // runs action 8, which repeats the else branch below and also dismisses the
                    // dialog, and the negative button runs action 9, which only dismisses it. The
                    // title and message say cropping when defaultColorPattern equals
                    // AppConfig.typePattern and filter otherwise.
                    activity.showCustomDialog(
                        activity.getNonNullString(
                            if (activity.defaultColorPattern == AppConfig.typePattern) R.string.reset_cropping else R.string.reset_filter
                        ),
                        activity.getNonNullString(
                            if (activity.defaultColorPattern == AppConfig.typePattern) R.string.reset_cropping_message else R.string.reset_filter_message
                        ),
                        32f,
                        buttonNav = activity.getNonNullString(R.string.btn_cancel),
                        buttonPos = activity.getNonNullString(R.string.btn_reset),
                        onPositive = GridCropClickListener(activity, 8),
                        onNav = GridCropClickListener(activity, 9),
                        context = activity
                    )
                } else {
                    // Same steps as action 8, so a change to one reset path needs the same change
                    // in the other.
                    AppConfig.isLoaded = false
                    activity.isLoading = false
                    AppConfig.recentItems.clear()
                    activity.setGridFrame(activity.currentRows, false)
                    activity.toggleViewGroups(activity.binding.leftPanel, activity.binding.filterCard)
                    AppConfig.lastMessage = "ACTION_GRID"
                    // Each selected cell is cleared and its type set back to AppConfig.typeNone;
                    // unselected cells keep their type.
                    for (data in AppConfig.selectedItems as ArrayList<PatternColorData>) if (data.isSelected) { data.isSelected = false; data.colorPatternOrNone = (AppConfig.typeNone) }
                    activity.mainAdapter?.d()
                    activity.colorAdapter?.let { if (it.selectedIndex != -1) activity.binding.listTwo.k0(it.selectedIndex) }
                }
            }

            3 -> {
                // Switches to filter mode; isLoaded is false here as in the grid reset, while
                // action 4 sets it true.
                AppConfig.lastMessage = "ACTION_FILTER"
                AppConfig.isLoaded = false
                activity.mainAdapter?.d()
                activity.setGridFrame(activity.currentRows, false)
                activity.toggleViewGroups(activity.binding.listOne, activity.binding.thumbCard)
                val nativePresetAdapter = activity.presetAdapter
                // With no preset adapter the panel still switches, but no preset position is
                // restored.
                if (nativePresetAdapter != null) {
                    activity.binding.listOne.h0(nativePresetAdapter.selectedPosition)
                    // post defers DeferredActivityUpdate to a later turn of the UI message queue,
                    // after the call above has returned.
                    activity.binding.listOne.post(DeferredActivityUpdate(activity, nativePresetAdapter, 1))
                }
            }

            4 -> {
                AppConfig.lastMessage = "ACTION_COLOR_PATTERN"
                activity.mainAdapter?.d()
                AppConfig.isLoaded = true
                activity.setGridFrame(activity.currentRows, false)
                activity.toggleViewGroups(activity.binding.cornerPanel, activity.binding.previewCard)
                try {
                    // The tooltip shows only while the COLOR_GRID_TOOLTIP flag in stored user data
                    // is false; the same key is passed to ViewAnimator.showTooltip below.
                    if (!activity.getStoreUserData().getBoolean("COLOR_GRID_TOOLTIP")) {
                        // Item 1 of the adapter list is read next; if that list has fewer than two
                        // items the read throws, the catch below prints it and no tooltip appears,
                        // while the list choice after the try still runs.
                        if (AppConfig.selectedItems.isNotEmpty()) {
                            val gridLayoutManager = activity.binding.toolList.layoutManager as GridLayoutManager
                            // Anchor the tooltip to the second cell, or to the first one if that cell is already selected
                            val findFirstVisibleItemPosition =
                                if ((activity.mainAdapter!!.items as ArrayList<PatternColorData>)[1].isSelected || (activity.mainAdapter!!.items as ArrayList<PatternColorData>)[1].preSelected) 0 else 1
                            val findViewByPosition = gridLayoutManager.B(findFirstVisibleItemPosition)
                            // If that cell has no view, the label keeps its previous position, but
                            // the text is still set and the tooltip still shown.
                            if (findViewByPosition != null) {
                                val iArr = IntArray(2)
                                findViewByPosition.getLocationOnScreen(iArr)
                                val iArr2 = IntArray(2)
                                activity.binding.overlayFrame.getLocationOnScreen(iArr2)
                                // Horizontal center of the cell and two thirds of the way down,
                                // both relative to overlayFrame: a cell at screen (300, 500) sized
                                // 200x150 with the overlay at (20, 100) gives (380, 500).
                                val i = (iArr[0] - iArr2[0]) + (findViewByPosition.width / 2)
                                val i2 = (iArr[1] - iArr2[1]) + ((findViewByPosition.height * 2) / 3)
                                val layoutParams =
                                    activity.binding.titleLabel.root.layoutParams as FrameLayout.LayoutParams
                                // Centers the label horizontally on that point: a label 160 wide
                                // gets leftMargin 380 - 80 = 300, and its top edge sits at the
                                // point itself.
                                layoutParams.leftMargin = i - (activity.binding.titleLabel.root.width / 2)
                                layoutParams.topMargin = i2
                                activity.binding.titleLabel.root.layoutParams =
                                    layoutParams
                            }
                            activity.binding.titleLabel.labelText.text =
                                activity.getNonNullString(R.string.title_got_it)
                            ViewAnimator.showTooltip(
                                activity.binding.titleLabel.root,
                                activity.getStoreUserData(),
                                "COLOR_GRID_TOOLTIP",
                                300,
                                2000
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs whether or not the tooltip step failed; when defaultColorPattern matches
                // neither type, no list is opened.
                if (activity.defaultColorPattern == AppConfig.typePattern) {
                    activity.showPatternList()
                } else if (activity.defaultColorPattern == AppConfig.typeColor) {
                    activity.showColorList()
                }
            }

            5 -> {
                activity.loadingDialog?.dismiss()
                activity.finish()
            }

            6 -> {
                // With applyPatternToSelection false, only the list switches and no cell changes;
                // otherwise every selected or preselected cell is retagged as pattern and the
                // default follows.
                if (activity.applyPatternToSelection) {
                    activity.defaultColorPattern = AppConfig.typePattern
                    for (data3 in activity.mainAdapter?.items as ArrayList<PatternColorData>) if (data3.isSelected || data3.preSelected) data3.colorPatternOrNone = (
                        AppConfig.typePattern
                    )
                    activity.mainAdapter?.d()
                }
                activity.showPatternList()
            }

            7 -> {
                // Mirrors action 6 with AppConfig.typeColor and the color list.
                if (activity.applyPatternToSelection) {
                    activity.defaultColorPattern = AppConfig.typeColor
                    for (data5 in activity.mainAdapter?.items as ArrayList<PatternColorData>) if (data5.isSelected || data5.preSelected) data5.colorPatternOrNone = (
                        AppConfig.typeColor
                    )
                    activity.mainAdapter?.d()
                }
                activity.showColorList()
            }

            8 -> {
                // Runs as the positive handler of the confirmation dialog built in action 2.
                activity.isLoading = false
                activity.loadingDialog?.dismiss()
                AppConfig.recentItems.clear()
                AppConfig.isLoaded = false
                activity.setGridFrame(activity.currentRows, false)
                activity.toggleViewGroups(activity.binding.leftPanel, activity.binding.filterCard)
                AppConfig.lastMessage = "ACTION_GRID"
                for (data2 in AppConfig.selectedItems as ArrayList<PatternColorData>) if (data2.isSelected) { data2.isSelected = false; data2.colorPatternOrNone = (AppConfig.typeNone) }
                activity.mainAdapter?.d()
                activity.colorAdapter?.let { if (it.selectedIndex != -1) activity.binding.listTwo.k0(it.selectedIndex) }
            }

            9 -> {
                activity.loadingDialog?.dismiss()
            }

            10 -> activity.backCallback.a()
            11 -> {
                activity.loadingDialog?.dismiss()
                activity.finish()
            }

            else -> {
                // Unlike action 1, this path sets pendingStoragePermission before opening the same
                // settings page.
                activity.pendingStoragePermission = true
                val intent2 = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts(activity.getString(R.string.scheme), activity.packageName, null)
                )
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent2)
                activity.loadingDialog?.dismiss()
            }
        }
    }
}
