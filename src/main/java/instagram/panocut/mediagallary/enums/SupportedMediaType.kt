package instagram.panocut.mediagallary.enums

/**
 * File extensions the picker lists; MediaLoader compares them lowercased.
 */
enum class SupportedMediaType(val value: String) {
    JPG("jpg"),
    JPEG("jpeg"),
    PNG("png"),
    WEBP("webp"),
    HEIC("heic"),
    MP4("mp4"),
    MOV("mov"),
    MKV("mkv"),
    WEBM("webm"),
    THREE_GP("3gp")
}
