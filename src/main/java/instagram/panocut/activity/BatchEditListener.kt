/*
 * Routes the batch-edit screen's editor callbacks back into BatchEditActivity, with one class
 * filling every listener role and the constructor's type picking the branch in onMotion and
 * onItemSelect. In onItemSelect, type 0 drives the filter list, 3 the border pattern list, 4 the
 * border colour list, and any other value the sticker colour list. Sticker selection lives in
 * three places that the sticker callbacks change together: activity.selectedSticker,
 * AppConfig.selectedIndex (the selected view id, or -1), and the element type set through
 * AppUtils. onAdLoaded, onAdClosed and both two-step callbacks all end in activity.exitEditor.
 */
package instagram.panocut.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResult
import instagram.panocut.R
import instagram.panocut.adapter.OnItemSelectListener
import instagram.panocut.adapter.OnPositionClickListener
import instagram.panocut.adapter.OnSlotClickListener
import instagram.panocut.adapter.OnTabSelectListener
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.ElementType
import instagram.panocut.enums.FunctionId
import instagram.garneno.model.ContentItem
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.ResultCallback
import instagram.panocut.utils.TwoStepListener
import kotlin.math.roundToInt
import app.imageedit.BitmapTask
import app.imageedit.EventCallbackListener
import app.imageedit.OnResultListener
import app.imageedit.OnStickerEventListener
import app.imageedit.StickerImageView

class BatchEditListener(
    val activity: BatchEditActivity,
    val type: Int,
) : OnTabSelectListener, OnResultListener, ResultCallback, OnSlotClickListener, OnItemSelectListener,
    OnPositionClickListener, TwoStepListener, OnStickerEventListener, EventCallbackListener, AdListener {

    /**
     * Handles the graphic picker's result by adding the picked graphic as a new sticker, or by
     * clearing the main function highlight when nothing comes back.
     */
    override fun onResult(result: Any?) {
        // The cast throws ClassCastException if anything other than an ActivityResult arrives.
        val result1 = result as ActivityResult
        if (result1.resultCode == Activity.RESULT_OK) {
            val data = result1.data
            if (data != null) {
                val bundle = data.extras
                // With RESULT_OK and an intent present, the intent must carry extras with a
                // key_graphic_path string, since both !! operators throw otherwise.
                val path = bundle!!.getString("key_graphic_path")!!
                activity.showPanel(activity.binding.rvStickerColors)
                // Finds the first selected entry in mainFunctionItems, or -1 if none is selected;
                // for selections [false, true, true] the result is 1.
                var foundSelectedIndex = -1
                for ((index, item) in activity.mainFunctionItems.withIndex()) {
                    if (item.isSelected) {
                        foundSelectedIndex = index
                        break
                    }
                }
                activity.selectedFunctionIndex=foundSelectedIndex
                // The new item describes an unrotated sticker from the picked path with an empty
                // colour string.
                val item = ContentItem(
                    ele = "stk",
                    img = path,
                    agl = 0f,
                    clr = ""
                )
                ImageTask(activity, item, 0).execute()
                // Clears the shared selection state after the load is started.
                AppUtils.setElementType(ElementType.NONE)
                AppConfig.selectedIndex=-1
                // Returning here skips the selectFunction(-1) below, so the main function
                // highlight is kept only when a graphic was actually picked.
                return
            }
            // An OK result without an intent is handled the same way as a cancelled one.
            activity.mainFunctionAdapter?.selectFunction(-1)
        } else {
            activity.mainFunctionAdapter?.selectFunction(-1)
        }
    }

    override fun onMotion(event: MotionEvent) {
        // With type 1, exceptions from dispatchEditTouch are printed and swallowed; for every
        // other type they reach the caller.
        when(type){
            1->{
                try {
                    activity.dispatchEditTouch(event)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else->{
                activity.dispatchEditTouch(event)
            }
        }
    }

    override fun onItemSelect(position: Int) {
        when(type){
            0->{
                // A paid item is blocked only when billing isn't active (or there is no app
                // instance) and editType isn't "BATCH_EDIT_TRIAL"; for example, a paid filter with
                // no billing in "BATCH_EDIT" opens the offer check and leaves filterIndex
                // unchanged.
                if ((MyApplication.instance == null || !MyApplication.isBillingActive()) && !activity.filterItems[position].isFree && activity.editType != "BATCH_EDIT_TRIAL") {
                    if (!activity.filterItems[position].isFree) {
                        activity.onPurchaseCallback = null
                        activity.checkOfferState()
                    }
                    return
                }
                val temp = activity.filterIndex
                // Tapping the filter that is already selected does nothing.
                if (temp != position) {
                    activity.filterIndex = position
                    activity.filterAdapter?.selectedPosition = position
                    // When no filter was chosen before (filterIndex -1), 0 is passed instead, so
                    // this call never gets a negative position; a first pick of 3 passes 0 and
                    // then 3.
                    activity.filterAdapter?.e(if (temp == -1) 0 else temp)
                    activity.filterAdapter?.e(position)
                    activity.binding.rvFilters.k0(position)
                    // The filter is applied in a coroutine on the activity's lifecycleScope, so
                    // that work is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch { activity.applyFilterAsync(false) }
                }
            }
            3->{
                val oldi = activity.patternRadiusIndex
                if (oldi != position) {
                    activity.patternRadiusIndex = position
                    // Position 0 means no pattern: the border is reset, both border lists go back
                    // to their first entry with their indices at -1, the container is hidden and
                    // BORDER is deactivated.
                    if (position == 0) {
                        activity.applyBorderSettings()
                        activity.patternAdapter?.selectedIndex = 0
                        activity.patternAdapter?.notifyDataSetChanged()
                        // Storing -1 instead of 0 means a second tap on entry 0 passes the oldi !=
                        // position check and runs this reset again.
                        activity.patternRadiusIndex = -1
                        activity.binding.functionContainer.visibility = View.GONE
                        activity.borderColorAdapter?.selectedPosition = 0
                        activity.borderColorAdapter?.notifyDataSetChanged()
                        activity.borderColorIndex = -1
                        activity.mainFunctionAdapter?.deactivateFunction(FunctionId.BORDER)
                    } else {
                        // This is the same unlock rule as for filters, written as the condition
                        // that allows the pick.
                        if ((activity.patternItems[position].isFree || (MyApplication.instance != null && MyApplication.isBillingActive()) || activity.editType == "BATCH_EDIT_TRIAL")) {
                            activity.patternAdapter?.selectedIndex = activity.patternRadiusIndex
                            activity.patternAdapter?.notifyDataSetChanged()
                            activity.patternItems[position].drawable
                            // The pattern's drawable is stored in AppConfig.selectedColor before
                            // applyBorderSettings runs.
                            AppConfig.selectedColor = activity.patternItems[position].drawable
                            activity.applyBorderSettings()
                            activity.mainFunctionAdapter?.activateFunction(FunctionId.BORDER)
                            activity.binding.functionContainer.visibility = View.VISIBLE

                            // Patterns and border colours are mutually exclusive: picking a
                            // pattern puts the colour list back on entry 0 with borderColorIndex
                            // -1.
                            activity.borderColorAdapter?.selectedPosition = 0
                            activity.borderColorAdapter?.notifyDataSetChanged()
                            activity.borderColorIndex = -1
                            activity.binding.ivMainImage.invalidate()
                        } else {
                            // Restores the index that was overwritten above, so a locked pattern
                            // leaves the selection as it was.
                            activity.patternRadiusIndex = oldi
                            activity.onPurchaseCallback = null
                            activity.checkOfferState()
                        }
                    }
                }

                // This runs on every tap, whether or not the selection changed.
                activity.binding.rvPatterns.k0(position)

            }
            4->{
                // Unlike patterns, position 0 stays stored as 0 here, so a repeated tap on it is
                // ignored; border colours have no paid-item check.
                if (activity.borderColorIndex != position) {
                    activity.borderColorIndex = position
                    if (position == 0) {
                        activity.applyBorderSettings()
                        activity.mainFunctionAdapter?.deactivateFunction(FunctionId.BORDER)
                        activity.binding.functionContainer.visibility = View.GONE
                        activity.patternAdapter?.selectedIndex = 0
                        activity.patternAdapter?.notifyDataSetChanged()
                        activity.patternRadiusIndex = -1
                        activity.binding.functionContainer.visibility = View.GONE
                    } else {
                        // Picking a colour clears the pattern selection, mirroring the pattern
                        // branch.
                        activity.patternRadiusIndex = -1
                        activity.patternAdapter?.selectedIndex = 0
                        activity.patternAdapter?.notifyDataSetChanged()
                        activity.applyBorderSettings()
                        activity.mainFunctionAdapter?.activateFunction(FunctionId.BORDER)
                        activity.binding.functionContainer.visibility = View.VISIBLE
                    }
                }
                activity.binding.rvBorderColors.k0(position)
            }
            else->{
                val sticker = activity.selectedSticker
                // With no sticker selected, a colour tap is ignored.
                if (sticker != null) {
                    if (position == 0) {
                        sticker.colorStringName = ("")
                        activity.selectedSticker!!.colorPosition=0
                        BitmapTask(activity.selectedSticker!!).execute()
                    } else {
                        // colorPosition is stored on the sticker so that onStickerSelected can
                        // highlight the same entry again later.
                        sticker.colorStringName = (activity.colorStrings[position])
                        activity.selectedSticker!!.colorPosition = position
                        // Color.parseColor throws IllegalArgumentException if the entry isn't a
                        // colour string it accepts.
                        val parseColor = Color.parseColor(activity.colorStrings[position])
                        BitmapTask(activity.selectedSticker!!, parseColor, true).execute()
                    }
                    activity.binding.rvStickerColors.k0(position)
                }
            }
        }

    }

    override fun onFirstStep() {
        activity.exitEditor()
    }

    override fun onSecondStep() {
        activity.exitEditor()
    }

    /**
     * Does nothing when no sticker is selected; otherwise removes the selected sticker from
     * frameOverlay and resets the selection state, icon, main function and panel.
     */
    override fun onStickerRemoved() {
        if (activity.selectedSticker != null) {
            activity.selectedSticker!!.invalidate()
            AppConfig.selectedIndex = -1

            val sticker = activity.selectedSticker
            activity.binding.frameOverlay.removeView(sticker)
            activity.selectedSticker = null
            AppUtils.setElementType(ElementType.NONE)
            activity.updateSelectedIcon(null, false)
            activity.mainFunctionAdapter!!.selectFunction(-1)
            activity.showPanel(null)
        }
    }

    /**
     * Forwards the sticker and its selected flag to updateSelectedIcon.
     */
    override fun onOperation(sticker: StickerImageView, selected: Boolean) {
        activity.updateSelectedIcon(sticker, selected)
    }

    /**
     * Makes the given sticker the selection and syncs the colour list and main function state to
     * it; any exception is printed and the rest of the steps are skipped.
     */
    override fun onStickerSelected(sticker: StickerImageView) {
        try {

            AppConfig.selectedIndex=-1

            activity.clearStickerSelection()
            AppUtils.setElementType(ElementType.STICKER)
            // The sticker's view id is the selection key, and onStickerTouch later finds the
            // previous selection with findViewById.
            AppConfig.selectedIndex= sticker.id
            sticker.invalidate()
            activity.updateSelectedIcon(sticker, true)

            activity.selectedSticker=sticker
            // Highlights the colour that was last applied to this sticker.
            activity.stickerColorAdapter?.selectedPosition = sticker.colorPosition
            activity.showPanel(activity.binding.rvStickerColors)
            activity.stickerColorAdapter?.notifyDataSetChanged()

            var foundSelectedIndex = -1
            for ((index, item) in activity.mainFunctionItems.withIndex()) {
                if (item.isSelected) {
                    foundSelectedIndex = index
                    break
                }
            }
            // Copies the first selected main function index into the activity, or -1 if none is
            // selected.
            activity.selectedFunctionIndex=foundSelectedIndex
            activity.binding.rvStickerColors.k0(activity.selectedSticker!!.colorPosition)
            // This is the same function index that onStickerTouch selects for a touched sticker.
            activity.mainFunctionAdapter?.selectFunction(9)
            // Element positions are saved after each selection.
            activity.saveElementPositions()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selects the topmost sticker under a touch on the overlay, or clears the selection when the
     * touch lands outside the overlay or on no sticker.
     */
    override fun onStickerTouch(event: MotionEvent) {
        try {
            val rect = Rect()
            val root = activity.binding.frameOverlay
            // getGlobalVisibleRect gives screen coordinates, which is why the test uses rawX/rawY
            // (rounded) and not the view-local x/y.
            root.getGlobalVisibleRect(rect)
            val contained = rect.contains(event.rawX.roundToInt(), event.rawY.roundToInt())
            if (!contained) {
                AppConfig.selectedIndex = -1
                AppUtils.setElementType(ElementType.NONE)
                activity.clearStickerSelection()
                activity.mainFunctionAdapter?.selectFunction(-1)
                activity.showPanel(null)
            } else {
                var foundSelectedIndex = -1
                // Topmost sticker under the touch point wins
                for (i in root.childCount - 1 downTo 0) {
                    val child = root.getChildAt(i)
                    if (child is StickerImageView && child.isTouchInside(event)) {
                        activity.clearStickerSelection()

                        // The previous selection id is kept so that view can be redrawn once the
                        // new id has replaced it.
                        val fTemp = AppConfig.selectedIndex
                        AppUtils.setElementType(ElementType.STICKER)
                        AppConfig.selectedIndex= child.id
                        val theTouchedView: StickerImageView = child

                        activity.selectedSticker=theTouchedView
                        activity.updateSelectedIcon(theTouchedView,true)

                        if (fTemp != -1) {
                            root.findViewById<View>(fTemp)?.invalidate()
                        }

                        activity.mainFunctionAdapter?.selectFunction(9)

                        // The touched sticker gets this same event, so the touch that selects it
                        // also acts on it.
                        theTouchedView.onTouchEvent(event)
                        theTouchedView.invalidate()

                        if (activity.stickerColorAdapter!=null) activity.stickerColorAdapter!!.selectedPosition = activity.selectedSticker!!.colorPosition

                        activity.showPanel(activity.binding.rvStickerColors)

                        for ((index, item) in activity.mainFunctionItems.withIndex()) {
                            if (item.isSelected) {
                                foundSelectedIndex = index
                                break
                            }
                        }

                        activity.selectedFunctionIndex=foundSelectedIndex

                        activity.stickerColorAdapter?.notifyDataSetChanged()
                        activity.binding.rvStickerColors.k0(activity.selectedSticker!!.colorPosition)
                        activity.saveElementPositions()
                        // Stops at the first hit, so no sticker lower in the stack gets selected.
                        return
                    }
                }
                // A touch inside the overlay that misses every sticker clears the selection, just
                // as a touch outside it does.
                AppConfig.selectedIndex = -1
                AppUtils.setElementType(ElementType.NONE)
                activity.clearStickerSelection()
                activity.mainFunctionAdapter?.selectFunction(-1)
                activity.showPanel(null)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears adListener before requesting the next full-screen interstitial, then leaves the
     * editor.
     */
    override fun onAdLoaded() {
        MyApplication.instance!!.admobUtils.adListener=null

        MyApplication.instance!!.admobUtils.loadInterstitialAd(activity.getString(R.string.interstitial_ad_full_screen))
        activity.exitEditor()
    }

    /**
     * Does the same as onAdLoaded: clears the listener, requests the next interstitial and exits.
     */
    override fun onAdClosed() {
        MyApplication.instance!!.admobUtils.adListener=null

        MyApplication.instance!!.admobUtils.loadInterstitialAd(activity.getString(R.string.interstitial_ad_full_screen))
        activity.exitEditor()
    }

    /**
     * A failed ad does nothing here, so it doesn't exit the editor.
     */
    override fun onAdFailed() {
    }
}
