/*
 * Implements many listener interfaces for NoCropActivity in one class, and the mode given to each
 * instance selects which behaviour the shared callbacks take. onItemSelect handles picks from the
 * border, pattern, sticker color and filter lists. It updates the activity's selection indices and
 * adapters and shows or hides the border panel. The sticker callbacks keep three holders in step:
 * AppConfig.selectedElementType, AppConfig.selectedIndex and the activity's selectedSticker. The
 * ad and two-step callbacks finish the activity, and the ad callbacks first request the next
 * interstitial.
 */
package instagram.panocut.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import instagram.panocut.adapter.OnItemSelectListener
import instagram.panocut.adapter.OnPositionClickListener
import instagram.panocut.adapter.OnSlotClickListener
import instagram.panocut.adapter.OnTabSelectListener
import instagram.panocut.adnetwork.AdListener
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.ElementType
import instagram.panocut.enums.FunctionId
import instagram.garneno.model.ContentItem
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.ResultCallback
import instagram.panocut.utils.TwoStepListener
import app.imageedit.BitmapTask
import app.imageedit.EventCallbackListener
import app.imageedit.OnResultListener
import app.imageedit.OnStickerEventListener
import app.imageedit.StickerImageView

// One instance per listener role; [mode] picks the behaviour of the shared callbacks.
class NoCropCallbacks(
    @JvmField val activity: NoCropActivity,
    @JvmField val mode: Int
) : OnResultListener, ResultCallback, OnSlotClickListener, OnItemSelectListener,
    OnPositionClickListener, OnTabSelectListener, TwoStepListener, OnStickerEventListener,
    EventCallbackListener, AdListener {

    override fun onItemSelect(index: Int) {
        when (mode) {
            // Mode 2 is the border list. Index 0 clears both the border and the pattern selection.
            // A paid item without active billing is refused. Otherwise the item's drawable becomes
            // AppConfig.selectedColor and the border panel opens.
            2 -> {
                val previous = this.activity.borderIndex
                if (previous != index) {
                    this.activity.borderIndex = index
                    // Both adapters go back to position 0 while both indices become -1. A later
                    // tap on 0 therefore differs from -1 and runs this branch again.
                    if (index == 0) {
                        NoCropActivity.resetState(this.activity)
                        this.activity.borderAdapter?.selectedPosition = 0
                        this.activity.borderAdapter?.notifyDataSetChanged()
                        this.activity.borderIndex = -1
                        this.activity.binding.borderPanel.visibility = View.GONE
                        this.activity.patternAdapter?.selectedPosition = 0
                        this.activity.patternAdapter?.notifyDataSetChanged()
                        this.activity.patternIndex = -1
                        this.activity.functionAdapter?.deactivateFunction(FunctionId.BORDER)
                    } else if (!this.activity.borderItems[index].isFree && (MyApplication.instance2 == null || !MyApplication.isBillingActive())) {
                        this.activity.borderIndex = previous
                        this.activity.checkOfferState(false, null, false)
                    } else {
                        this.activity.borderAdapter?.selectedPosition = this.activity.borderIndex
                        this.activity.borderAdapter?.notifyDataSetChanged()
                        this.activity.borderItems[index].drawable
                        AppConfig.selectedColor = this.activity.borderItems[index].drawable
                        NoCropActivity.resetState(this.activity)
                        this.activity.functionAdapter?.activateFunction(FunctionId.BORDER)
                        this.activity.binding.borderPanel.visibility = View.VISIBLE
                        // Picking a border resets the pattern selection to position 0 and index
                        // -1, so a border and a pattern are not selected together.
                        this.activity.patternAdapter?.selectedPosition = 0
                        this.activity.patternAdapter?.notifyDataSetChanged()
                        this.activity.patternIndex = -1
                        this.activity.binding.zoomImageView.invalidate()
                    }
                }
                // k0 receives the tapped index on every tap, including unchanged or refused ones.
                this.activity.binding.borderRecycler.k0(index)
            }
            // Mode 3 is the pattern list. It has no paid check, and any non-zero pattern clears
            // the border selection and shows the border panel. Unlike mode 2, index 0 leaves
            // patternIndex at 0, so tapping 0 again skips this block.
            3 -> {
                if (this.activity.patternIndex != index) {
                    this.activity.patternIndex = index
                    if (index == 0) {
                        NoCropActivity.resetState(this.activity)
                        this.activity.functionAdapter?.deactivateFunction(FunctionId.BORDER)
                        this.activity.binding.borderPanel.visibility = View.GONE
                        this.activity.borderAdapter?.selectedPosition = 0
                        this.activity.borderAdapter?.notifyDataSetChanged()
                        this.activity.borderIndex = -1
                        this.activity.binding.borderPanel.visibility = View.GONE
                    } else {
                        this.activity.borderIndex = -1
                        this.activity.borderAdapter?.selectedPosition = 0
                        this.activity.borderAdapter?.notifyDataSetChanged()
                        NoCropActivity.resetState(this.activity)
                        this.activity.functionAdapter?.activateFunction(FunctionId.BORDER)
                        this.activity.binding.borderPanel.visibility = View.VISIBLE
                    }
                }
                this.activity.binding.listFour.k0(index)
            }
            // Mode 4 is the sticker color list, and it does nothing when no sticker is selected.
            // Index 0 clears the color and runs BitmapTask with 0 and false. Other indices pass
            // Color.parseColor(colorNames[index]) and true. Color.parseColor throws
            // IllegalArgumentException on a malformed color string.
            4 -> {
                if (this.activity.selectedSticker != null) {
                    if (index == 0) {
                        this.activity.selectedSticker!!.colorStringName = ""
                        this.activity.selectedSticker!!.colorPosition = 0
                        BitmapTask(
                            this.activity.selectedSticker!!,
                            0,
                            false
                        ).execute()
                    } else {
                        this.activity.selectedSticker!!.colorStringName =
                            activity.colorNames[index]
                        this.activity.selectedSticker!!.colorPosition = index
                        BitmapTask(
                            this.activity.selectedSticker!!,
                            Color.parseColor(activity.colorNames[index]),
                            true
                        ).execute()
                    }
                    this.activity.binding.listNine.k0(index)
                }
            }
            else -> {
                // Any other mode is the filter list. With billing active every filter is open;
                // without it only items with paid == 0 are. A refused tap on a paid item shows the
                // offer instead.
                if (MyApplication.instance2 != null && MyApplication.isBillingActive() || this.activity.filterItems[index].paid == 0) {
                    if (this.activity.filterIndex != index) {
                        val previous = this.activity.filterIndex
                        this.activity.filterIndex = index
                        if (AppConfig.adsEnabled && index != 0) {
                            this.activity.resetEditing()
                            // elapsedRealtime is monotonic, so loadStartTime does not shift with
                            // wall-clock changes.
                            this.activity.loadStartTime = SystemClock.elapsedRealtime()
                            this.activity.showProgressDialog(this.activity)
                        }
                        this.activity.filterAdapter?.selectedPosition = index
                        // Both the old row and the new row are refreshed. An old index of -1 has
                        // no row, so row 0 is refreshed instead. For example, moving from -1 to 3
                        // notifies rows 0 and 3.
                        val previousNotify = if (previous == -1) 0 else previous
                        this.activity.filterAdapter?.notifyItemChanged(previousNotify)
                        this.activity.filterAdapter?.notifyItemChanged(index)
                        this.activity.binding.listSeven.k0(index)
                        // The filter task runs once for each accepted change, after the adapter
                        // shows the new selection.
                        NoCropFilterTask(this.activity, 0).execute()
                    }
                } else if (this.activity.filterItems[index].paid != 0) {
                    this.activity.checkOfferState(false, null, false)
                }
            }
        }
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. On success the returned key_graphic_path becomes a new
     * sticker item with angle 0 and no color, handed to ImageTask with mode 2, and the element
     * selection is cleared. A cancel or a missing intent clears the function selection instead. An
     * intent without extras or without the key throws at the !! checks.
     */
    override fun onResult(result: Any) {
        val res = result as ActivityResult
        if (res.resultCode == -1) {
            val data = res.data
            if (data != null) {
                val newFilePath = data.extras!!.getString("key_graphic_path")!!
                this.activity.showColorPanel(this.activity.binding.listNine)
                val item = ContentItem()
                item.ele = "stk"
                item.img = newFilePath
                item.agl = 0.0f
                item.clr = ""
                ImageTask(this.activity, item, 2).execute()
                AppConfig.selectedElementType = ElementType.NONE
                AppConfig.selectedIndex = -1
            } else {
                this.activity.functionAdapter?.selectPosition(-1)
            }
        } else {
            this.activity.functionAdapter?.selectPosition(-1)
        }
    }

    /**
     * Mode 0 logs and swallows any exception from dispatchMotion. Every other mode lets the
     * exception reach the caller.
     */
    override fun onMotion(motionEvent: MotionEvent) {
        when (mode) {
            0 -> {
                try {
                    NoCropActivity.dispatchMotion(this.activity, motionEvent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                NoCropActivity.dispatchMotion(this.activity, motionEvent)
            }
        }
    }

    /**
     * Both steps of the two-step listener just close the activity.
     */
    override fun onFirstStep() {
        this.activity.finish()
    }

    override fun onSecondStep() {
        this.activity.finish()
    }

    override fun onOperation(stickerView: StickerImageView, bottom: Boolean) {
        this.activity.setSelectedSticker(stickerView, bottom)
    }

    /**
     * selectedIndex is -1 while deselectSticker runs, and only afterwards becomes the sticker's
     * view id. The color list is then synced to the sticker's colorPosition, and function position
     * 6 is selected. Any exception is logged and skips the remaining steps.
     */
    override fun onStickerSelected(stickerView: StickerImageView) {
        try {
            AppConfig.selectedIndex = -1
            this.activity.deselectSticker()
            AppConfig.selectedElementType = ElementType.STICKER
            AppConfig.selectedIndex = stickerView.id
            stickerView.invalidate()
            this.activity.setSelectedSticker(stickerView, true)
            this.activity.selectedSticker = stickerView
            this.activity.colorAdapter?.selectedPosition = stickerView.colorPosition
            this.activity.showColorPanel(this.activity.binding.listNine)
            this.activity.colorAdapter?.notifyDataSetChanged()
            this.activity.binding.listNine.k0(this.activity.selectedSticker!!.colorPosition)
            this.activity.functionAdapter?.selectPosition(6)
            this.activity.refreshFunctions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStickerTouch(event: MotionEvent) {
        try {
            // Hit-tests the raw screen point against colorFrame's visible rect, then walks its
            // children from last to first, so the topmost sticker under the touch wins. A touch
            // outside the frame, or on no sticker, clears every selection and hides the color
            // panel.
            val localRect = Rect()
            this.activity.binding.colorFrame.getGlobalVisibleRect(localRect)
            if (localRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                for (i in this.activity.binding.colorFrame.childCount - 1 downTo 0) {
                    val v = this.activity.binding.colorFrame.getChildAt(i)
                    if (v is StickerImageView && v.isTouchInside(event)) {
                        this.activity.deselectSticker()
                        val tag = v
                        // The previous id is read before it is overwritten, so the view that was
                        // selected before can be found by id and redrawn.
                        val prevIndex = AppConfig.selectedIndex
                        AppConfig.selectedElementType = ElementType.STICKER
                        AppConfig.selectedIndex = tag.id
                        this.activity.selectedSticker = tag
                        this.activity.setSelectedSticker(tag, true)
                        this.activity.functionAdapter?.selectPosition(6)
                        if (prevIndex != -1) {
                            val prevView = this.activity.binding.colorFrame.findViewById<View>(prevIndex)
                            prevView?.invalidate()
                        }
                        // The hit sticker receives this same event after it becomes selected.
                        v.onTouchEvent(event)
                        v.invalidate()
                        this.activity.colorAdapter?.selectedPosition = this.activity.selectedSticker!!.colorPosition
                        this.activity.showColorPanel(this.activity.binding.listNine)
                        this.activity.colorAdapter?.notifyDataSetChanged()
                        this.activity.binding.listNine.k0(this.activity.selectedSticker!!.colorPosition)
                        this.activity.refreshFunctions()
                        // Returning here skips the clear-all steps below.
                        return
                    }
                }
            }
            AppConfig.selectedIndex = -1
            AppConfig.selectedElementType = ElementType.NONE
            this.activity.deselectSticker()
            this.activity.functionAdapter?.selectPosition(-1)
            this.activity.showColorPanel(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A loaded ad needs no action here; only a close or a failure does.
     */
    override fun onAdLoaded() {
    }

    /**
     * Detaches this listener, requests the next interstitial for string resource 2131952152, then
     * finishes. onAdClosed does the same, so the screen closes whether or not the ad showed.
     * instance2 must be non-null, or the !! throws.
     */
    override fun onAdFailed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        val adManager = MyApplication.instance2!!.admobUtils
        val adUnitId = this.activity.getString(2131952152)
        adManager.loadInterstitialAd(adUnitId)
        this.activity.finish()
    }

    override fun onAdClosed() {
        MyApplication.instance2!!.admobUtils.adListener = null
        val adManager = MyApplication.instance2!!.admobUtils
        val adUnitId = this.activity.getString(2131952152)
        adManager.loadInterstitialAd(adUnitId)
        this.activity.finish()
    }

    /**
     * Does nothing when no sticker is selected. Otherwise it removes the sticker's view from
     * colorFrame and clears every selection holder. Unlike the other callbacks, it requires
     * functionAdapter to be non-null.
     */
    override fun onStickerRemoved() {
        val sticker = this.activity.selectedSticker
        if (sticker != null) {
            sticker.invalidate()
            AppConfig.selectedIndex = -1
            this.activity.binding.colorFrame.removeView(sticker)
            this.activity.selectedSticker = null
            AppConfig.selectedElementType = ElementType.NONE
            this.activity.setSelectedSticker(null, false)
            this.activity.functionAdapter!!.selectPosition(-1)
            this.activity.showColorPanel(null)
        }
    }
}
