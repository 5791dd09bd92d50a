package instagram.panocut.enums

/**
 * What the selected element of an editor is.
 */
enum class ElementType {
    NONE,
    BACKGROUND,
    STICKER,
    STICKER_PHOTO
}
