/*
 * When a scan finishes, passes the stored item list to activity.onMediaScanned. All three mode
 * branches make the same call, so mode does not change the outcome, and the scan's path and uri
 * are ignored.
 */
package app.media.callbacks

import android.media.MediaScannerConnection
import android.net.Uri
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.model.MediaItem

class RefreshScanListener(val activity: MediaActivity, private val items: ArrayList<MediaItem>, val mode: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (mode) {
            0 -> {
                activity.onMediaScanned(items)
            }
            1 -> {
                activity.onMediaScanned(items)
            }
            else -> {
                activity.onMediaScanned(items)
            }
        }

    }
}
