package instagram.panocut.enums

/**
 * The editor's functions and ratios, as the menus and the switch maps name them.
 */
enum class FunctionId {
    BACKGROUND,
    FILTER,
    SHADOW,
    RADIUS,
    ADJUST,
    EFFECT,
    FLIP_H,
    FLIP_V,
    SIZE,
    BORDER,
    GRAPHICS,
    SCALE,
    REMOVE_BG,
    RATIO,
    RATIO_1_1,
    RATIO_4_5,
    RATIO_5_4,
    RATIO_3_4,
    RATIO_4_3,
    RATIO_2_3,
    RATIO_3_2,
    RATIO_9_16,
    RATIO_16_9,
    LAYOUT,
    LIGHT,
    TEXTURE,
    STICKER
}
