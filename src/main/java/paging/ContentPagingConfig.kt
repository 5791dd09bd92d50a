package paging

/**
 * The item callback of the graphics list's differ; the differ replaces the whole list, so it asks
 * nothing of it.
 */
class ContentPagingConfig(val kind: Int)
