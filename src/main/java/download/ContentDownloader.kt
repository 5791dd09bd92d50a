package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download.DownloadProgressListener
import instagram.panocut.enums.ContentType
import instagram.panocut.enums.DownloadState
import instagram.panocut.model.ContentData
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches a graphic's image into folder under its name on a worker thread and reports the steps to
 * listener on the main thread.
 */
class ContentDownloader(val context: Context, val fileFormat: ContentType, val folder: String) {
    var listener: DownloadProgressListener? = null
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var cancelled = false

    /** Stops the running download: its file is dropped and DOWNLOAD_CANCELLED is reported. */
    fun cancel() {
        cancelled = true
    }

    /** Saved under the graphic's name, as the graphics folder lookups expect. */
    fun fileOf(data: ContentData): File {
        val ext = fileUrl(data).substringAfterLast('.', "png").lowercase()
        return File(folder, data.name + "." + if (ext in listOf("webp", "png", "jpg", "jpeg", "gif")) ext else "png")
    }

    /** The graphic's file on the content server: its folder plus the webp (or the original) name. */
    fun fileUrl(data: ContentData): String {
        val image = data.preview_image ?: return ""
        return image.folder_path + image.webp.ifEmpty { image.name }
    }

    fun download(data: ContentData) {
        cancelled = false
        report(data, DownloadState.DOWNLOAD_STARTED, 0)
        Thread {
            try {
                val request = Request.Builder().url(fileUrl(data)).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    val file = fileOf(data)
                    file.parentFile?.mkdirs()
                    try {
                        file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    } catch (e: Exception) {
                        file.delete()
                        throw e
                    }
                }
                if (cancelled) {
                    fileOf(data).delete()
                    report(data, DownloadState.DOWNLOAD_CANCELLED, 0)
                } else {
                    report(data, DownloadState.DOWNLOAD_COMPLETED, 100)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                report(data, DownloadState.ERROR, 0)
            }
        }.start()
    }

    private fun report(data: ContentData, state: DownloadState, percent: Int) {
        handler.post { listener?.onProgress(data, state, percent) }
    }
}
