/*
 * Scan-completion listener that starts a second scan after the first one finishes. It builds a
 * one-item list pointing at Camera.png in the media directory, then scans that file's canonical
 * path and hands the list to a RefreshScanListener. The two branches differ only in the mode they
 * pass on: 0 gives mode 2 and any other value gives mode 1. The path and uri of the finished scan
 * are ignored.
 */
package app.media.callbacks

import android.media.MediaScannerConnection
import android.net.Uri
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.model.MediaItem
import java.io.File

class CameraScanListener(val activity: MediaActivity, val mode: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (mode) {
            0 -> {
                var mItem = MediaItem()
                mItem.path = MediaActivity.getMediaDirectory(activity.activity).canonicalPath + "/Camera.png"
                val list: ArrayList<MediaItem> = ArrayList()
                list.add(mItem)
                // The null MIME-type array lets the scanner infer the type from the file
                // extension.
                MediaScannerConnection.scanFile(
                    activity.activity, arrayOf(
                        File(
                            (MediaActivity.getMediaDirectory(
                                activity
                            ).canonicalPath + "/Camera.png")
                        ).canonicalPath
                    ), null, RefreshScanListener(activity, list, 2)
                )
            }
            else -> {
                // Same steps as mode 0, except that RefreshScanListener receives mode 1.
                var mItem = MediaItem()
                mItem.path = MediaActivity.getMediaDirectory(activity.activity).canonicalPath + "/Camera.png"
                val list: ArrayList<MediaItem> = ArrayList()
                list.add(mItem)
                MediaScannerConnection.scanFile(
                    activity.activity, arrayOf(
                        File(
                            (MediaActivity.getMediaDirectory(
                                activity
                            ).canonicalPath + "/Camera.png")
                        ).canonicalPath
                    ), null, RefreshScanListener(activity, list, 1)
                )
            }
        }

    }
}
