package instagram.panocut.model

/** One saved tile of the grid result: where it was written and whether it was shared. */
class GridResult(
    var path: String? = null,
    var shared: Boolean = false
)
