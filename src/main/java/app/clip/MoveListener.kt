package app.clip

/**
 * Told when a piece of the collage is moved.
 */
fun interface MoveListener {
    fun onMove()
}
