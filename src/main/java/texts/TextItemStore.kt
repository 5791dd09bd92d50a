package texts

/**
 * Text elements of the current collage template.
 */
object TextItemStore {
    val items = ArrayList<Any>()
}
