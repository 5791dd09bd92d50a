/*
 * Downloads the share image named by MyApplication's shareApp into the app cache, off the main
 * thread, and records its local path in stored user data. The download runs only with network
 * available and only when the server path differs from the one stored under SHARE_SERVER_IMAGE.
 * The file is written to media/share_image.png in the cache, replacing any earlier copy, and
 * SHARE_IMAGE then holds its absolute path. Every failure is caught and printed, and the result is
 * always an empty string that onPostExecute ignores.
 */
package instagram.panocut.activity

import instagram.panocut.api.RetrofitHelper
import instagram.panocut.base.CoroutineAsyncTask
import instagram.garneno.base.MyApplication
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

class ShareImageDownloadTask(private val mainActivity: MainActivity) : CoroutineAsyncTask<Void, Void, String>() {
    override fun doInBackground(vararg params: Void): String {
        @Suppress("NAME_SHADOWING") val mainActivity = mainActivity
        try {
            if (MyApplication.instance!!.isNetworkAvailable) {
                val shareApp = MyApplication.instance!!.shareApp
                if (shareApp != null) {
                    // A missing SHARE_SERVER_IMAGE value throws here, and the outer catch ends the
                    // task.
                    val serverImage = mainActivity.getStoreUserData().getString("SHARE_SERVER_IMAGE")!!
                    // The server path is folder_path followed by name, with no separator added.
                    val sb = shareApp.image!!.folder_path + shareApp.image!!.name
                    if (serverImage != sb) {
                        // Stored before the download, so after a failed or empty download the same
                        // path matches next time and is not fetched again.
                        mainActivity.getStoreUserData().putString("SHARE_SERVER_IMAGE", sb)
                        val responseBody = RetrofitHelper().gsonAPI.downloadFile(sb).execute().body()
                        if (responseBody != null) {
                            val inputStream = BufferedInputStream(responseBody.byteStream(), DEFAULT_BUFFER_SIZE)
                            val path = mainActivity.activity.cacheDir.absolutePath
                            val file = File(path, "media")
                            file.setReadable(true)
                            if (!file.exists()) {
                                file.mkdirs()
                                file.mkdir()
                            }
                            val file2 = File(file, "share_image.png")
                            // Any earlier image is deleted first so the new download replaces it.
                            if (file2.exists()) file2.delete()
                            val fileOutputStream = FileOutputStream(file2)
                            try {
                                val bArr = ByteArray(DEFAULT_BUFFER_SIZE)
                                while (true) {
                                    val read = inputStream.read(bArr)
                                    if (read == -1) break
                                    fileOutputStream.write(bArr, 0, read)
                                }
                                fileOutputStream.flush()
                            } catch (e: Exception) {
                                // A partial file is not left for SHARE_IMAGE to point at.
                                file2.delete()
                                // Rethrown to the outer catch, which prints it; SHARE_IMAGE is
                                // then left unchanged.
                                throw e
                            } finally {
                                // The nested finally closes the input stream even if closing the
                                // file stream throws.
                                try {
                                    fileOutputStream.close()
                                } finally {
                                    inputStream.close()
                                }
                            }
                            mainActivity.getStoreUserData().putString("SHARE_IMAGE", file2.absolutePath)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onPostExecute(result: String) {}
}
