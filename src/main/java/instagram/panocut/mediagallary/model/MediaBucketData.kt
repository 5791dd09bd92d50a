package instagram.panocut.mediagallary.model

import instagram.panocut.mediagallary.enums.MediaType

import java.io.Serializable

/**
 * model class for media buckets
 *
 */
data class MediaBucketData(
    var bucketId: Long = -1L,
    var name: String = "",
    var path: String = "",
    var mediaCount: Int = 0,
    var selectedCount: Int = 0,
    var mediaType: MediaType = MediaType.IMAGE_VIDEO
) : Serializable
