package ie

/**
 * Two piece indices whose photos were swapped by the user; a new template keeps the swap.
 */
object PieceOrder {
    val swapIndices = ArrayList<Any>()
}
