package app.puzzle.view

import android.net.Uri
import instagram.panocut.enums.FeatureId

/**
 * Collage session values: the number of photos (it sets the decode size of each piece), the
 * background photo picked from the gallery, and the feature of the editor.
 */
object MemoryConfig {
    @JvmField
    var imageCount: Int = 0

    @JvmField
    var imageUri: Uri? = null

    @JvmField
    var currentFeatureId: FeatureId = FeatureId.COLLAGE
}
