package instagram.panocut.mediagallary.enums

/** What the picker lists: images, videos or both. */
enum class MediaType {
    IMAGE,
    VIDEO,
    IMAGE_VIDEO
}
