package app.text

import android.text.Layout

/**
 * `ALIGN_LEFT` and `ALIGN_RIGHT` alignments looked up by name, each falling
 * back to `ALIGN_NORMAL` when the platform does not have it.
 */
object TextAlignments {

    val alignLeft: Layout.Alignment
    val alignRight: Layout.Alignment

    init {
        val values = Layout.Alignment.values()
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        for (entry in values) {
            // Matching by name avoids referencing the constants directly. An absent entry leaves
            // its ALIGN_NORMAL default.
            when (entry.name) {
                "ALIGN_LEFT" -> left = entry
                "ALIGN_RIGHT" -> right = entry
            }
        }
        alignLeft = left
        alignRight = right
    }
}
