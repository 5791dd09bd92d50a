package instagram.panocut.enums

/**
 * What a ContentData stands for: a graphic of the library, or the list's loading row.
 */
enum class ContentType {
    GRAPHIC,
    PROGRESS
}
