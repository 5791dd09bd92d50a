package app.clip

/**
 * Told when the single-piece menu of the collage should hide.
 */
interface MenuListener
