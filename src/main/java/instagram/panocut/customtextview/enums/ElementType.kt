package instagram.panocut.customtextview.enums

/**
 * What the selected element of the collage editor is.
 */
enum class ElementType {
    NONE,
    BACKGROUND,
    STICKER,
    STICKER_PHOTO,
    TEXT,
    COLLAGE
}
