/*
 * Captures a fixed set of crop-drawing arguments and replays them on every invoke. Each call
 * passes them, together with the given p1, to c_2.a.
 */
package compose

import androidx.compose.runtime.b_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.font.o_2
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio

internal class CropLambda(
    private val modifier: p_2,
    private val firstValue: Long,
    private val secondValue: Long,
    private val cropAspectRatio: AspectRatio,
    private val fontFamily: o_2,
    private val fraction: Float,
    private val changed: Int
) : (k_2, Int) -> Unit {
    override fun invoke(p1: k_2, p2: Int) {
        // The incoming p2 is ignored, and the flags come only from the stored changed value with
        // bit 0 forced on; for example, changed 6 becomes 7 before b_2.u.
        val flags = b_2.u(changed or 1)
        com.bumptech.glide.c_2.a(modifier, firstValue, secondValue, cropAspectRatio, fontFamily, fraction, p1, flags)
    }
}
