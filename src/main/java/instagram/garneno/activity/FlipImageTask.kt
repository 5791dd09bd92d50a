/*
 * Mirrors the current image of a batch-edit or no-crop screen in the background, then refreshes
 * that screen afterwards. doInBackground flips a working bitmap along with the activity's filter,
 * preview and (no-crop only) original bitmaps, and toggles the image view's flip flags.
 * onPostExecute shows the returned bitmap, reapplies borders, updates the scale of two icons and
 * posts a delayed follow-up runnable. The mode set by the chosen constructor decides which
 * activity type each cast expects.
 */
package instagram.garneno.activity



import instagram.panocut.activity.BatchEditRunnable
import instagram.panocut.activity.NoCropActionRunnable
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.NoCropActivity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.CoroutineAsyncTask
import instagram.panocut.utils.AppUtils

/**
 * Kept private so that mode always matches the activity's real type, which the casts in both
 * callbacks rely on.
 */
class FlipImageTask private constructor(
    private val activity: BaseActivity,
    private val mode: Int,
    private val flipHorizontal: Boolean,
    private val flipVertical: Boolean
) : CoroutineAsyncTask<Void?, Void, Bitmap?>() {

    /**
     * Entry point for the batch-edit screen. With both flags left false nothing is flipped, and
     * the current filter bitmap is simply shown again.
     */
    constructor(
        activity: BatchEditActivity,
        flipHorizontal: Boolean = false,
        flipVertical: Boolean = false
    ) : this(activity, MODE_GRID, flipHorizontal, flipVertical)

    constructor(
        activity: NoCropActivity,
        flipHorizontal: Boolean = false,
        flipVertical: Boolean = false
    ) : this(activity, MODE_NO_CROP, flipHorizontal, flipVertical)

    /**
     * Each enabled axis flips the working bitmap and the activity's stored bitmaps from their own
     * current values, so with both flags set the result is flipped horizontally, then vertically.
     * Any exception, including a null bitmap reaching !!, yields null, and any assignments made
     * before the failure stay in place.
     */
    override fun doInBackground(vararg params: Void?): Bitmap? {
        return when (mode) {
            MODE_GRID -> {
                val act = activity as BatchEditActivity
                try {
                    // Grid mode starts from the filter bitmap rather than from what the image view
                    // currently shows.
                    var bitmap = act.filterBitmap
                    if (flipHorizontal) {
                        bitmap = AppUtils.flipHorizontal(bitmap!!)
                        act.filterBitmap?.let {
                            act.filterBitmap = AppUtils.flipHorizontal(it)
                        }
                        // previewBitmap must be non-null here; otherwise the !! throws and the
                        // catch below returns null.
                        act.previewBitmap = AppUtils.flipHorizontal(act.previewBitmap!!)
                        // The flag is toggled rather than set, so two horizontal flips bring the
                        // view back to unflipped.
                        act.binding.ivMainImage.isFlippedHorizontally = act.binding.ivMainImage.isFlippedHorizontally.not()
                    }
                    if (flipVertical) {
                        bitmap = AppUtils.flipVertical(bitmap!!)
                        act.filterBitmap?.let {
                            act.filterBitmap = AppUtils.flipVertical(it)
                        }
                        act.previewBitmap = AppUtils.flipVertical(act.previewBitmap!!)
                        act.binding.ivMainImage.isFlippedVertically = act.binding.ivMainImage.isFlippedVertically.not()
                    }
                    bitmap
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            else -> {
                val act = activity as NoCropActivity
                try {
                    // No-crop mode starts from the bitmap held by the zoom view instead.
                    var bitmap = act.binding.zoomImageView.mBitmap
                    if (flipHorizontal) {
                        bitmap = AppUtils.flipHorizontal(bitmap!!)
                        act.filterBitmap?.let {
                            act.filterBitmap = AppUtils.flipHorizontal(it)
                        }
                        act.previewBitmap = AppUtils.flipHorizontal(act.previewBitmap!!)
                        // Only this mode also flips the original bitmap, and only when it is
                        // non-null, keeping it aligned with the preview.
                        act.originalBitmap?.let {
                            act.originalBitmap = AppUtils.flipHorizontal(it)
                        }
                        act.binding.zoomImageView.isFlippedHorizontally = act.binding.zoomImageView.isFlippedHorizontally.not()
                    }
                    if (flipVertical) {
                        bitmap = AppUtils.flipVertical(bitmap!!)
                        act.filterBitmap?.let {
                            act.filterBitmap = AppUtils.flipVertical(it)
                        }
                        act.previewBitmap = AppUtils.flipVertical(act.previewBitmap!!)
                        act.originalBitmap?.let {
                            act.originalBitmap = AppUtils.flipVertical(it)
                        }
                        act.binding.zoomImageView.isFlippedVertically = act.binding.zoomImageView.isFlippedVertically.not()
                    }
                    bitmap
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    /**
     * A null result from a failed flip skips every UI update, including the delayed follow-up.
     */
    override fun onPostExecute(result: Bitmap?) {
        when (mode) {
            MODE_GRID -> {
                result?.let { bitmap ->
                    val act = activity as BatchEditActivity
                    act.binding.ivMainImage.setImageBitmap(bitmap)
                    act.applyBorderSettings()
                    if(flipHorizontal) {
                        // With flipHorizontal set, the icons' scaleX toggles between 1 and -1, and any
                        // value other than 1 becomes 1. Without it they are reset to unflipped.
                        if(act.flipHorizontal) {
                            act.binding.iconBottom.scaleX = if(act.binding.iconBottom.scaleX == 1f) -1f else 1f
                            act.binding.iconRight.scaleX = if(act.binding.iconRight.scaleX == 1f) -1f else 1f
                        }
                        else {
                            act.binding.iconBottom.scaleX = 1f
                            act.binding.iconRight.scaleX = 1f
                        }
                    }

                    // Same rule as the horizontal block, applied to scaleY and driven by the
                    // activity's flipVertical flag.
                    if(flipVertical) {
                        if(act.flipVertical) {
                            act.binding.iconBottom.scaleY = if(act.binding.iconBottom.scaleY == 1f) -1f else 1f
                            act.binding.iconRight.scaleY = if(act.binding.iconRight.scaleY == 1f) -1f else 1f
                        }
                        else {
                            act.binding.iconBottom.scaleY = 1f
                            act.binding.iconRight.scaleY = 1f
                        }
                    }

                    // When the default pattern is in use, the top icon shows the freshly flipped
                    // preview bitmap.
                    if (act.useDefaultPattern) {
                        act.binding.iconTop.setImageBitmap(act.previewBitmap!!)
                    }

                    // Runs BatchEditRunnable with index 8 on the main looper after a 200 ms delay,
                    // once the new image and icons are in place.
                    Handler(Looper.getMainLooper()).postDelayed(BatchEditRunnable(act, 8), 200)
                }
            }

            else -> {
                result?.let { bitmap ->
                    val act = activity as NoCropActivity
                    act.binding.zoomImageView.setImageBitmap(bitmap)
                    // Border styling is reapplied right after the new bitmap is set.
                    act.applyBorderStyle()
                    if(flipHorizontal) {
                        // Uses the activity's isFlipH flag in place of the grid screen's
                        // flipHorizontal, with the same toggle-or-reset rule on scaleX.
                        if(act.isFlipH) {
                            act.binding.iconThirteen.scaleX = if(act.binding.iconThirteen.scaleX == 1f) -1f else 1f
                            act.binding.overlayIconTwo.scaleX = if(act.binding.overlayIconTwo.scaleX == 1f) -1f else 1f
                        }
                        else {
                            act.binding.iconThirteen.scaleX = 1f
                            act.binding.overlayIconTwo.scaleX = 1f
                        }
                    }

                    if(flipVertical) {
                        if(act.isFlipV) {
                            act.binding.iconThirteen.scaleY = if(act.binding.iconThirteen.scaleY == 1f) -1f else 1f
                            act.binding.overlayIconTwo.scaleY = if(act.binding.overlayIconTwo.scaleY == 1f) -1f else 1f
                        }
                        else {
                            act.binding.iconThirteen.scaleY = 1f
                            act.binding.overlayIconTwo.scaleY = 1f
                        }
                    }

                    if (act.useDefaultPattern) {
                        act.binding.iconTwelve.setImageBitmap(act.previewBitmap!!)
                    }

                    // The follow-up for this screen is NoCropActionRunnable with index 9, also
                    // posted after 200 ms.
                    Handler(Looper.getMainLooper()).postDelayed(NoCropActionRunnable(act, 9), 200)
                }
            }
        }
    }

    private companion object {
        // Which activity the task was created for
        const val MODE_GRID = 0
        const val MODE_NO_CROP = 1
    }
}
