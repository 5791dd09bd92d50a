// Stand-in for Compose text-layout helpers as the project's TextLayout copy (app.text) names them:
// the span check of a Spanned and the text direction heuristic of a direction constant.
package app.text

import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object NetworkCheckCallback {
    @JvmStatic
    fun hasSpan(spanned: Spanned, type: Class<*>): Boolean = spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
}

object TextDirectionResolver {
    @JvmStatic
    fun resolve(textDirection: Int): TextDirectionHeuristic = when (textDirection) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}
