/*
 * Builds the preview for a NoCropActivity in two modes, chosen by type. Type 0 takes
 * CropActivity.sourceBitmap and applies the selected filter overlay, the horizontal and vertical
 * flips, and a blurred background copy. It gives the background-removed cutout, when there is one,
 * the same filter and flips. onPostExecute then shows the result or the cutout and handles the
 * progress dialog. Any other type only stores a new d2_2 as blendHelper, which type 0 needs before
 * it can apply a filter. Results also pass through the activity fields cutoutBitmap,
 * backgroundBitmap and filterBitmap.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.d2_2
import instagram.panocut.base.CoroutineAsyncTask
import instagram.panocut.model.FilterItem
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.ZoomImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class NoCropFilterTask(
    val activity: NoCropActivity,
    val type: Int,
) : CoroutineAsyncTask<Void?, Void, Any?>() {

    override fun doInBackground(vararg params: Void?): Any? {
        when (type) {
            0 -> {
                var bitmap: Bitmap? = null
                try {
                    // An RGBA_F16 source is copied to ARGB_8888, leaving sourceBitmap itself
                    // unchanged. A null sourceBitmap gives a null source, and the task then
                    // returns null.
                    val source: Bitmap? =
                        CropActivity
                            .sourceBitmap
                            ?.let { source ->
                                if (source.config == Bitmap.Config.RGBA_F16) {
                                    source.copy(
                                        Bitmap.Config.ARGB_8888,
                                        true
                                    )
                                } else {
                                    source
                                }
                            }
                    // cutoutBitmap is reset from removedBgBitmap only when that is non-null.
                    // Otherwise the earlier cutoutBitmap is kept, and the filter and flips below
                    // are applied to it again.
                    if (activity.binding.zoomImageView.removedBgBitmap != null) {
                        activity.cutoutBitmap =
                            activity.binding.zoomImageView.removedBgBitmap
                    }
                    if (source != null) {
                        var result: Bitmap = source
                        // A filterIndex of -1 skips the filter step entirely. Both the item name
                        // and normalFilterName are lowercased with Locale.ROOT, so they are
                        // compared without regard to case.
                        val filterIndex = activity.filterIndex
                        if (filterIndex != -1) {
                            val filterName =
                                (activity
                                    .filterItems[filterIndex]
                                        as FilterItem)
                                    .filterName
                                    .lowercase(
                                        Locale.ROOT
                                    )
                            val normalFilterName =
                                activity.getString(
                                    2131951868
                                ).lowercase(
                                    Locale.ROOT
                                )
                            // When the name matches normalFilterName or is empty, nothing is
                            // blended and filterIndex is reset to 0.
                            if (filterName != normalFilterName &&
                                filterName.isNotEmpty()
                            ) {
                                // The filter overlay is a drawable named after the filter
                                val resId =
                                    activity.resources
                                        .getIdentifier(
                                            filterName,
                                            "drawable",
                                            activity.packageName
                                        )
                                // The mask is decoded on every run and recycled right after both
                                // blends, so it is used only within this call.
                                val mask =
                                    BitmapFactory.decodeResource(
                                        activity.resources,
                                        resId
                                    )
                                // If blendHelper is null the filter is skipped, so a task of type
                                // other than 0 must have stored blendHelper first for filters to
                                // appear.
                                val blender = activity.blendHelper
                                if (blender != null) {
                                    // The same mask is blended into the main image and, when
                                    // present, into the cutout, so both get the same filter.
                                    result = blender.b(
                                        result,
                                        mask
                                    )
                                    if (
                                        activity.cutoutBitmap != null
                                    ) {
                                        activity.cutoutBitmap =
                                            activity
                                                .blendHelper!!
                                                .b(
                                                    activity
                                                        .cutoutBitmap!!,
                                                    mask
                                                )
                                    }
                                }
                                mask.recycle()
                            } else {
                                activity.filterIndex = 0
                            }
                        }
                        // The flips are applied after the filter. Each flip is also applied to the
                        // cutout, so the cutout keeps matching the main image.
                        if (activity.isFlipH) {
                            result = AppUtils.flipHorizontal(
                                result
                            )
                            val cutout = activity.cutoutBitmap
                            if (cutout != null) {
                                activity.cutoutBitmap =
                                    AppUtils.flipHorizontal(
                                        cutout
                                    )
                            }
                        }
                        if (activity.isFlipV) {
                            result = AppUtils.flipVertical(
                                result
                            )
                            val cutout = activity.cutoutBitmap
                            if (cutout != null) {
                                activity.cutoutBitmap =
                                    AppUtils.flipVertical(
                                        cutout
                                    )
                            }
                        }
                        // The blur is made from the final filtered and flipped result using
                        // blurRadius, so the background has the same filter and orientation as the
                        // foreground.
                        activity.backgroundBitmap = AppUtils.blurBitmap(
                            activity,
                            result,
                            activity.blurRadius
                        )
                        // bitmap stays null if source was null or if any step above threw.
                        bitmap = result
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return bitmap
            }

            else -> try {
                // If this throws, blendHelper keeps its previous value, and type 0 applies no
                // filter when that value is null.
                activity.blendHelper = d2_2(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only type 0 can return a non-null value.
        return null
    }

    override fun onPostExecute(result: Any?) {
        when (type) {
            0 -> {
                // result is the bitmap from type 0, or null; a cast to Bitmap? accepts null.
                val bitmap =
                    result as Bitmap?
                val a = activity
                try {
                    if (bitmap != null) {
                        // zoomImageView is hidden while its content is replaced. Both branches
                        // below make it visible again with 0.
                        a.binding.zoomImageView.setVisibility(8)
                        a.filterBitmap = bitmap
                        // backgroundBitmap is assigned in doInBackground just before bitmap, so a
                        // non-null bitmap means this run set it.
                        if (a.showBlurBackground) {
                            val imageView: AppCompatImageView =
                                a.binding.backgroundImage
                            imageView.setImageBitmap(
                                a.backgroundBitmap!!
                            )
                        }
                        // The cutout path needs both AppConfig.isBgRemoved and a removedBgBitmap
                        // on zoomImageView. Otherwise the full processed bitmap is shown.
                        if (AppConfig.isBgRemoved &&
                            a.binding.zoomImageView.removedBgBitmap != null
                        ) {
                            a.binding.zoomImageView.setCornerRadius(0f)
                            a.refreshLayout()
                            // A color index other than -1 or 0 takes priority over a texture. For
                            // example, colorIndex 2 calls applyBackground without touching
                            // selectedBackground. With colorIndex 0 and textureIndex 3,
                            // selectedBackground is set to texture item 3's drawable before
                            // applyBackground is called.
                            val colorIndex = a.selectedColorIndex
                            if (colorIndex != -1 &&
                                colorIndex != 0
                            ) {
                                a.applyBackground()
                            } else {
                                val textureIndex = a.textureEffectIndex
                                if (textureIndex != -1 &&
                                    textureIndex != 0
                                ) {
                                    AppConfig.selectedBackground = (
                                        a.textureList
                                            [textureIndex]
                                                as FilterItem
                                        )
                                        .drawable
                                    a.applyBackground()
                                }
                            }
                            // Dispatchers.Main dispatches the launch, so applyLightTexture runs
                            // only after this method returns.
                            a.launch(Dispatchers.Main) {
                                a.applyLightTexture()
                            }
                            val previewImage: ZoomImageView =
                                a.binding.zoomImageView
                            // On this path the view shows cutoutBitmap, and the processed bitmap
                            // is kept only in filterBitmap.
                            previewImage
                                .setImageBitmap(
                                    a.cutoutBitmap!!
                                )
                            a.binding.zoomImageView
                                .setVisibility(
                                    0
                                )
                            // Keep the progress dialog up for at least 500 ms
                            if (SystemClock.elapsedRealtime() -
                                a.loadStartTime >= 500L
                            ) {
                                a.dismissProgressDialog()
                            } else {
                                // The remaining time is not computed. For example, if 200 ms have
                                // passed since loadStartTime, kind 6 runs after a further 500 ms,
                                // not after the remaining 300 ms.
                                Handler(
                                    Looper.myLooper()!!
                                )
                                    .postDelayed(
                                        NoCropActionRunnable(a, 6),
                                        500L
                                    )
                            }
                        } else {
                            // When zoomImageView already holds an mBitmap, the current ratio is
                            // applied before the new image is set.
                            if (a.binding.zoomImageView.mBitmap !=
                                null
                            ) {
                                a.applyRatio(a.ratioIndex, a.ratio)
                            }
                            a.binding.zoomImageView
                                .setImageBitmap(
                                    bitmap
                                )
                            a.binding.zoomImageView
                                .setVisibility(
                                    0
                                )
                            // Unlike the cutout path, this path always calls applyBackground,
                            // whatever the color or texture index.
                            a.applyBackground()
                            if (SystemClock.elapsedRealtime() -
                                a.loadStartTime >= 500L
                            ) {
                                a.dismissProgressDialog()
                            } else {
                                // The same 500 ms rule applies here, but kind 7 is posted instead
                                // of kind 6.
                                Handler(
                                    Looper.myLooper()!!
                                )
                                    .postDelayed(
                                        NoCropActionRunnable(a, 7),
                                        500L
                                    )
                            }
                            a.launch(Dispatchers.Main) {
                                a.applyLightTexture()
                            }
                        }
                    }
                    // Kind 8 is posted 200 ms later after every type 0 run, even when bitmap is
                    // null, unless an earlier step threw.
                    Handler(Looper.getMainLooper())
                        .postDelayed(NoCropActionRunnable(a, 8), 200L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
