/*
 * Scan-completed callback with an empty body; the scanned path and Uri are ignored.
 */
package instagram.panocut.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
