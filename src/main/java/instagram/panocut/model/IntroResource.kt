package instagram.panocut.model

/**
 * What an intro page shows: a drawable or a video at a URI.
 */
sealed class IntroResource {
    class Image(val resId: Int) : IntroResource()
    class Video(val uri: String) : IntroResource()
}
