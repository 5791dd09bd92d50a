/*
 * Finishes the video save flow when the media scanner reports a scanned file. It first updates the
 * file's content entry with its size on disk, then opens VideoResultActivity with the grid
 * settings and closes the preview. For a content URI it works out a filesystem path by document
 * provider authority, by a data-column query, or by copying the content into the cache. Nothing
 * happens at all when the activity's videoPath is null.
 */
package instagram.panocut.activity

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import helper.MathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class VideoScanCompletedListener(
    val activity: PanoramaVideoPreviewActivity,
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(
        path: String?,
        uri: Uri?,
    ) {
        val a = activity
        if (a.videoPath != null) {
            // When the scanner gives no URI, a file URI built from videoPath is used instead; its
            // scheme is not content, so the size update is skipped.
            val file = uri ?: Uri.fromFile(File(a.videoPath!!))
            if (ContentResolver.SCHEME_CONTENT == file.scheme) {
                val values = ContentValues()
                val isDocumentUri = DocumentsContract.isDocumentUri(a, file)

                var realPath: String? = null

                if (isDocumentUri) {
                    // On primary storage, a document ID such as primary:DCIM/a.mp4 becomes the
                    // external storage directory plus /DCIM/a.mp4. Any other volume leaves
                    // realPath null.
                    if ("com.android.externalstorage.documents" == file.authority) {
                        val docId = DocumentsContract.getDocumentId(file)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        realPath = if ("primary".equals(split[0], ignoreCase = true)) {
                            Environment.getExternalStorageDirectory().toString() +
                                "/" + split[1]
                        } else {
                            null
                        }
                    } else if ("com.android.providers.downloads.documents" == file.authority) {
                        val id = DocumentsContract.getDocumentId(file)
                        // A raw: ID already holds the path after its four-character prefix. Any
                        // other ID is parsed as a number and looked up under the public downloads
                        // URI.
                        if (id != null && id.startsWith("raw:")) {
                            realPath = id.substring(4)
                        } else {
                            realPath = MathUtils.getDataColumn(
                                a,
                                ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    java.lang.Long.valueOf(id).toLong(),
                                ),
                                null,
                                null,
                            )
                        }
                    } else if ("com.android.providers.media.documents" == file.authority) {
                        val docId = DocumentsContract.getDocumentId(file)
                        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        // An ID such as video:42 selects the video collection and queries the row
                        // whose _id is 42. Only the image, video and audio prefixes are mapped.
                        val type = split[0]
                        val contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }

                        val selection = "_id=?"
                        val selectionArgs = arrayOf(
                            split[1],
                        )

                        realPath = MathUtils.getDataColumn(
                            a,
                            contentUri!!,
                            selection,
                            selectionArgs,
                        )
                    } else if ("com.google.android.apps.docs.storage" == file.authority) {
                        // For this authority no path is queried; the content is copied to the
                        // cache file and the copy's path is used.
                        realPath = copyDocumentToCache(a, file)?.absolutePath
                    }
                } else if ("content".equals(file.scheme, ignoreCase = true)) {
                    // For this authority the last path segment is taken as the path. Other content
                    // URIs are looked up through the data column.
                    if ("com.google.android.apps.photos.content" == file.authority) {
                        realPath = file.lastPathSegment
                    } else {
                        realPath = MathUtils.getDataColumn(a, file, null, null)
                    }
                } else if ("file".equals(file.scheme, ignoreCase = true)) {
                    realPath = file.getPath()
                }

                // SIZE is added only when the resolved path points to an existing file. Otherwise
                // values stays empty and the update is still issued.
                var fileSize = 0L
                if (realPath != null) {
                    val f1 = File(realPath)
                    if (f1.exists()) {
                        fileSize = f1.length()
                        values.put(MediaStore.Images.Media.SIZE, fileSize)
                    }
                }

                a.getContentResolver().update(file, values, null, null)
            }

            // The result activity receives the video path together with the rows, columns, ratio
            // and panoramaY values, and the preview then finishes.
            val i = Intent(a.activity, VideoResultActivity::class.java)
            i.putExtra("video_path", a.videoPath)
            i.putExtra("rows", a.rows)
            i.putExtra("columns", a.columns)
            i.putExtra("ratio", a.ratio)
            i.putExtra("panoramaY", a.panoramaY)
            a.startActivity(i)
            a.finish()
        }
    }

    private fun copyDocumentToCache(a: PanoramaVideoPreviewActivity, fileUri: Uri): File? {
        // Every call writes to the same cache file named tmp, replacing any earlier copy.
        val cacheFile = File(a.getCacheDir(), "tmp")
        val cachePath = cacheFile.getAbsolutePath()

        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null

        return try {
            val resolver = a.getContentResolver()
            // A null descriptor returns null before any stream is opened.
            val input = resolver.openFileDescriptor(fileUri, "r") ?: return null

            fis = FileInputStream(input.getFileDescriptor())
            fos = FileOutputStream(cachePath)

            val buffer = ByteArray(4096)
            var read: Int

            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while (true) {
                read = fis.read(buffer)
                if (read == -1) break
                fos.write(buffer, 0, read)
            }

            File(cachePath)
        } catch (e: IOException) {
            null
        } finally {
            MathUtils.closeQuietly(fis)
            MathUtils.closeQuietly(fos)
        }
    }
}
