package instagram.panocut.model

/**
 * One split grid of the grid screen: its label, rows and columns, and whether it is preselected
 * and free.
 */
data class GridItem(
    val id: Int,
    val gridName: String,
    var isSelected: Boolean,
    val rows: Int,
    val columns: Int,
    val preSelected: Boolean = false,
    val isFree: Boolean = true
)
