package instagram.garneno.customtextview.snappysmoothscroller

/**
 * Where a smooth scroll leaves the target item: at the start, end or centre of the list, or just
 * visible.
 */
enum class SnapType { START, END, CENTER, VISIBLE }
