/*
 * Provides two static helpers with no shared state. One builds a SnappyLinearLayoutManager that
 * snaps with SnapType.CENTER over 240 ms with a decelerating interpolator. The other turns
 * MemoryConfig.imageCount into a pair of equal float sizes between 512 and 1536.
 */
package app.carousel

import android.app.Activity
import android.content.res.Resources
import android.provider.MediaStore
import android.view.animation.DecelerateInterpolator
import app.puzzle.view.MemoryConfig
import instagram.garneno.customtextview.snappysmoothscroller.SnapConfig
import app.ui.util.AndroidUiUtils
import mathutils.MathUtils
import instagram.garneno.customtextview.snappysmoothscroller.SnapType
import instagram.garneno.customtextview.snappysmoothscroller.SnappyLinearLayoutManager

abstract class SnapLayouts {
    companion object {
        @JvmField
        val projection = arrayOf(MediaStore.MediaColumns._ID)

        @JvmStatic
        fun createCenterSnapManager(context: Activity): SnappyLinearLayoutManager {
            return SnappyLinearLayoutManager(0).apply {
                snapConfig = SnapConfig().apply {
                    duration = -1
                }
                // snapConfig was assigned just above in the same apply block, so these !!
                // assertions cannot throw.
                snapConfig!!.snapType = SnapType.CENTER
                snapConfig!!.duration = 240
                // The start and end offsets bound a 32 dp band centred on the activity's width,
                // with the width taken from the activity and the density from the system; at
                // widthPixels 1080 and density 3.0, 32 dp is 96 px, so the start is (1080 - 96) /
                // 2 = 492 and the end is (1080 + 96) / 2 = 588.
                snapConfig!!.startOffset = (context.resources.displayMetrics.widthPixels - MathUtils.roundToInt(Resources.getSystem().displayMetrics.density * 32.0f)) / 2
                snapConfig!!.endOffset = (context.resources.displayMetrics.widthPixels + MathUtils.roundToInt(32.0f * Resources.getSystem().displayMetrics.density)) / 2
                snapConfig!!.interpolator = DecelerateInterpolator()
            }
        }

        @JvmStatic
        fun computeCacheSizes(): Pair<Float, Float> {
            val memoryClass = MemoryConfig.imageCount
            // Scales linearly from 1536 at memory class 1 down to 512 at memory class 20.
            val memoryClassHeapSize: Int = when {
                memoryClass <= 1 -> 1536
                memoryClass >= 20 -> 512
                else -> {
                    val classRatio = 20 - memoryClass
                    val classLimit = 20 - 1
                    // Integer division truncates, so memory class 10 gives 512 + 10 * 1024 / 19 =
                    // 512 + 538 = 1050.
                    512 + classRatio * (1536 - 512) / classLimit
                }
            }
            val value = (memoryClassHeapSize).toFloat()
            // The same value fills both halves of the pair.
            return value to value
        }
    }
}
