/*
 * Serializable record of an item's name, mime type, size and folder path.
 */
package instagram.garneno.model

import java.io.Serializable

data class ZipFileData(
    val name: String,
    val mimetype: String,
    val size: Long,
    val folder_path: String
) : Serializable
