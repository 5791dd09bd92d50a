package instagram.panocut.mediagallary.enums

enum class MediaType {
    IMAGE,
    VIDEO,
    IMAGE_VIDEO
}
