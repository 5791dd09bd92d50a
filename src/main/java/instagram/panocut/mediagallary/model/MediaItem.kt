package instagram.panocut.mediagallary.model

import instagram.panocut.mediagallary.enums.MediaType

import java.io.Serializable

/**
 * model class for one picked media file
 *
 */
data class MediaItem(
    var id: Long = 0L,
    var bucketId: Long = -1L,
    var name: String = "",
    var path: String = "",
    var mediaSize: Long = 0L,
    var mediaDuration: Long = 0L,
    var mediaType: MediaType = MediaType.IMAGE,
    var mediaResolution: String = ""
) : Serializable
