package app.clip

/**
 * Told when a collage piece gets selected for editing (true) or deselected (false).
 */
interface ImageLayoutListener {
    fun onSelectEdit(isVisible: Boolean)
}
