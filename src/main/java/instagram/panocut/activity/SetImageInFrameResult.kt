/*
 * Decodes the cropped image into panoramaBitmap, with a size cap chosen from screen width, free
 * memory and foreground state, then completes the deferred with whether a bitmap was produced.
 */
package instagram.panocut.activity

import android.app.ActivityManager
import android.content.Context
import android.util.DisplayMetrics
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppUtils
import kotlinx.coroutines.CompletableDeferred

internal fun GridCropActivity.setImageInFrameResult(bitmapDeferred: CompletableDeferred<Boolean>): Boolean {
    val activityManager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // availMem is in bytes, so dividing by 1024*1024 gives whole megabytes; for example, 1.5 GB
    // free becomes 1536.
    val freeMemory = memoryInfo.availMem / (1024 * 1024)
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    // A screen wider than 720 px with over 700 MB free gets 8000. Otherwise the cap is 4000 in the
    // foreground and 2000 in the background or when there is no app instance.
    val maxImageSize =
        if (metrics.widthPixels > 720 && freeMemory > 700) 8000
        else if (MyApplication.instance?.isAppInForeground == true) {
            4000
        } else {
            2000
        }
    panoramaBitmap =
        AppUtils.loadScaledBitmap(maxImageSize, this, cropUri)
    // complete returns false if the deferred was already completed, and that value is what the
    // caller receives.
    return bitmapDeferred.complete(panoramaBitmap != null)
}
