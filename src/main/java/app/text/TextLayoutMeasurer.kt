package app.text

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import androidx.activity.q_2
import spans.PaddedSpan
import spans.SpacedSpan

/**
 * Measures a run of styled text. Caches its boring-layout metrics, the text
 * used for measuring and its width, each computed lazily on first read.
 */
class TextLayoutMeasurer(
    val text: CharSequence,
    val paint: TextPaint,
    val textDirection: Int,
) {

    var boringMetrics: BoringLayout.Metrics? = null
    var metricsComputed: Boolean = false
    var displayText: CharSequence? = null
    var cachedWidth: Float = Float.NaN
    var cachedDesiredWidth: Float = Float.NaN

    /**
     * Lazily computed [BoringLayout.Metrics], or null when the text is not
     * boring. Below API 33 right-to-left text is never treated as boring.
     */
    val metrics: BoringLayout.Metrics?
        get() {
            // A separate flag is needed because null is a valid cached result meaning "not
            // boring".
            if (!metricsComputed) {
                val direction: TextDirectionHeuristic = TextDirectionResolver.resolve(textDirection)
                val metrics: BoringLayout.Metrics? = if (Build.VERSION.SDK_INT >= 33) {
                    q_2.f(text, paint, direction)
                } else {
                    // This isBoring overload takes no direction, so right-to-left text gets null
                    // and is measured through getDesiredWidth.
                    if (!direction.isRtl(text, 0, text.length)) {
                        BoringLayout.isBoring(text, paint, null)
                    } else {
                        null
                    }
                }
                boringMetrics = metrics
                metricsComputed = true
            }
            return boringMetrics
        }

    /**
     * Returns the text as it should be measured. If the source is a [Spanned]
     * with [CharacterStyle] spans, returns a copy without the spans that do not
     * affect metrics; otherwise returns the source as-is. Cached after first read.
     */
    val textForLayout: CharSequence
        get() {
            val cached: CharSequence? = displayText
            // text is a val, so the cached copy stays valid.
            if (cached != null) return cached

            var result: CharSequence = text
            if (result is Spanned) {
                val spanned = result as Spanned
                if (NetworkCheckCallback.hasSpan(spanned, CharacterStyle::class.java)) {
                    val end = result.length
                    val spans: Array<out CharacterStyle>? = spanned.getSpans(
                        0,
                        end,
                        CharacterStyle::class.java,
                    )
                    if (spans != null && spans.isNotEmpty()) {
                        var sb: SpannableString? = null
                        for (span in spans) {
                            // Spans that change metrics are kept. The copy is made only at the
                            // first span that will be removed, so when every span affects metrics
                            // the source is returned uncopied.
                            if (span is MetricAffectingSpan) continue
                            val current = sb ?: run {
                                val n = SpannableString(result)
                                sb = n
                                n
                            }
                            current.removeSpan(span)
                        }
                        sb?.let { result = it }
                    }
                }
            }
            displayText = result
            return result
        }

    /**
     * Width of the text, cached after first read:
     *  - Use [metrics] (boring) when available, take its `.width`.
     *  - Otherwise fall back to `Layout.getDesiredWidth`.
     *  - A non-zero width gets 0.5f extra when the text carries [PaddedSpan] or
     *    [SpacedSpan] spans, or when the paint has letter spacing.
     */
    val width: Float
        get() {
            // NaN marks "not computed", since 0 is a real width.
            if (!cachedWidth.isNaN()) return cachedWidth
            val m = metrics
            // -1 is the marker for no boring metrics.
            var w = m?.width?.toFloat() ?: -1f
            if (w < 0f) {
                // Fractional widths round up, for example 10.2 becomes 11.
                w = Math.ceil(
                    Layout.getDesiredWidth(
                        textForLayout,
                        0,
                        textForLayout.length,
                        paint,
                    ).toDouble(),
                ).toFloat()
            }
            // Zero width never gets the extra 0.5.
            if (w != 0f) {
                val t = text
                if (t is Spanned &&
                    (NetworkCheckCallback.hasSpan(t, PaddedSpan::class.java) ||
                        NetworkCheckCallback.hasSpan(t, SpacedSpan::class.java))
                ) {
                    // The 0.5 is added at most once, even when both spans and letter spacing are
                    // present.
                    w += 0.5f
                } else if (paint.getLetterSpacing() != 0f) {
                    w += 0.5f
                }
            }
            cachedWidth = w
            return w
        }
}
