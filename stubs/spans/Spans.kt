// Stand-in for Compose's platform text spans (letter spacing in px / em) under the renamed package the
// code uses: they only widen the measured text.
package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class PaddedSpan(@JvmField val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.letterSpacing = letterSpacing
    }
}

open class SpacedSpan(spacing: Float) : PaddedSpan(spacing)
