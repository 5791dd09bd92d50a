package app.download

import instagram.panocut.enums.DownloadState
import instagram.panocut.model.ContentData

/**
 * Told of each step of a graphic download; percent is 0..100 while downloading.
 */
interface DownloadProgressListener {
    fun onProgress(data: ContentData?, state: DownloadState, percent: Int)
}
