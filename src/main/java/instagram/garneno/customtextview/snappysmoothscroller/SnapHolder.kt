package instagram.garneno.customtextview.snappysmoothscroller

/**
 * The layout manager a snapping scroll asks for scroll vectors.
 */
class SnapHolder(val target: Any)
