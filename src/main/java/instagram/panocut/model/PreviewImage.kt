/*
 * Serializable record of an image's name, webp, mimetype, folder path and optional PreviewFiles;
 * the mutable string fields default to empty strings.
 */
package instagram.panocut.model

import java.io.Serializable

data class PreviewImage(
    var name: String = "",
    var webp: String = "",
    var mimetype: String = "",
    val files: PreviewFiles? = null,
    var folder_path: String = ""
):Serializable {
    /**
     * Compares files through PreviewFiles.equals, so the nested Px values decide equality along
     * with the four strings; changing any var field later changes the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewImage) return false

        if (name != other.name) return false
        if (webp != other.webp) return false
        if (mimetype != other.mimetype) return false
        if (files != other.files) return false
        if (folder_path != other.folder_path) return false

        return true
    }

    /**
     * A null files adds 0 at its position.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + webp.hashCode()
        result = 31 * result + mimetype.hashCode()
        result = 31 * result + (files?.hashCode() ?: 0)
        result = 31 * result + folder_path.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreviewImage(name=$name, webp=$webp, mimetype=$mimetype, files=$files, folder_path=$folder_path)"
    }


}
