package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download.DownloadProgressListener
import instagram.garneno.utils.PreviewUrlUtils
import instagram.panocut.enums.ContentType
import instagram.panocut.enums.DownloadState
import instagram.panocut.model.ContentData
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches a graphic's image into folder as <id>.png on a worker thread and reports the steps to
 * listener on the main thread.
 */
class ContentDownloader(val context: Context, val fileFormat: ContentType, val folder: String) {
    var listener: DownloadProgressListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun fileOf(data: ContentData): File = File(folder, "${data.id}.png")

    fun download(data: ContentData) {
        report(data, DownloadState.DOWNLOAD_STARTED, 0)
        Thread {
            try {
                val request = Request.Builder().url(PreviewUrlUtils.getPreviewImageUrl(data)).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    val file = fileOf(data)
                    file.parentFile?.mkdirs()
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                report(data, DownloadState.DOWNLOAD_COMPLETED, 100)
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
