package instagram.panocut.collage.collageclasses.extra;

/**
 * Declaration order fixes ordinal(); reordering the constants changes their ordinal values.
 */
public enum WBRes$LocationType {
    RES,
    ASSERT,
    FILTERED,
    ONLINE,
    CACHE,
    COLOR
}
