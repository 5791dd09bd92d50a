/*
 * A serializable file entry with name, webp, mimetype and folder path strings plus its Files.
 */
package instagram.panocut.model

import java.io.Serializable

data class FileData(
    val name: String,
    val webp: String,
    val mimetype: String,
    val files: Files,
    val folder_path: String
) : Serializable
