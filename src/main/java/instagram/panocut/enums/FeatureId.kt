package instagram.panocut.enums

/**
 * The editor feature a screen belongs to; value is the id sent on as serverId.
 */
enum class FeatureId(val value: Int) {
    COLLAGE(1)
}
