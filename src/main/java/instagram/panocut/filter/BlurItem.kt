package instagram.panocut.filter

import android.net.Uri

import java.io.Serializable

/**
 * Serializable so an instance can be put into a Bundle.
 */
data class BlurItem(
    var isSelected: Boolean = false,
    var uri: Uri? = null,
    var paid: Int = 0,
    var type: String = ""
) : Serializable
