package capture

import android.util.Log

/**
 * Notes the capture size and free memory before (kind 0) and after (kind 1) a design capture;
 * launched by ViewUtils.captureScaledBitmap.
 */
class CaptureTask(
    val availableRam: Long,
    val width: Int,
    val height: Int,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val stage = if (kind == 0) "start" else "final"
        Log.d("CaptureTask", "$stage available-ram:$availableRam size:${width}x$height")
        return Unit
    }
}
