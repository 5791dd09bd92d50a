package paging

import instagram.panocut.model.ContentData

/**
 * How the graphics list tells its rows apart: the same item by id and type, the same content when
 * all fields are equal.
 */
class ContentPagingConfig(val kind: Int) {
    fun areItemsTheSame(oldItem: ContentData, newItem: ContentData): Boolean =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    fun areContentsTheSame(oldItem: ContentData, newItem: ContentData): Boolean = oldItem == newItem
}
