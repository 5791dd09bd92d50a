/*
 * Builds a preview image URL from a content item's preview_image folder path and file name, giving
 * an empty string when it has no preview.
 */
package instagram.garneno.utils

import instagram.panocut.model.ContentData

object PreviewUrlUtils {
    fun getPreviewUrl(data: ContentData) :String {

        var previewUrl = ""
        if(data.preview_image!=null)
             previewUrl = (data.preview_image!!.folder_path+
                    if(data.preview_image!!.webp.isNullOrEmpty()) data.preview_image!!.name else data.preview_image!!.webp ).replace("http:", "https:")
        return previewUrl

    }
    fun getPreviewImageUrl(data: ContentData) :String {

        var previewUrl = ""
        if(data.preview_image!=null)
            previewUrl = (data.preview_image!!.folder_path+
                    if(data.preview_image!!.webp.isNullOrEmpty()) data.preview_image!!.name else data.preview_image!!.webp ).replace("http:", "https:")
        return previewUrl

    }

}
