package instagram.panocut.model

/**
 * One intro page: its picture or clip, its title and its text.
 */
class IntroItem(media: IntroResource, val title: String, desc: String) {
    val resource: IntroResource = media
    val description: String = desc
}
