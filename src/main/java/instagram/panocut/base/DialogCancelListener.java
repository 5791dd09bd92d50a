/*
 * Dialog cancel listener that, when the cancelable flag is true, asks the host fragment for its
 * downloader and cancels it if one exists. The type value selects a switch branch, but both
 * branches run the same steps, so any id behaves alike.
 */
package instagram.panocut.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import download.ContentDownloader;
import app.graphic.ui.ViewStubFragment;

public final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    /**
     * When false, canceling the dialog leaves the downloader untouched and the listener does
     * nothing.
     */
    public final boolean cancelable;
    public final ViewStubFragment host;

    public DialogCancelListener(@NonNull ViewStubFragment host, boolean cancelable, int id) {
        this.type = id;
        this.host = host;
        this.cancelable = cancelable;
    }

    /**
     * Set first in the constructor even though it is declared below it; as a final field it is
     * assigned once.
     */
    public final int type;

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        switch (this.type) {
            case 0: {
                LoadingDialogFragment fragment = this.host;
                if (this.cancelable) {
                    ContentDownloader downloader = fragment.getStartListener();
                    // A host with no downloader is skipped, so canceling before any download
                    // starts does nothing.
                    if (downloader != null) {
                        downloader.cancel();
                    }
                }
                return;
            }
            default: {
                LoadingDialogFragment fragment = this.host;
                if (this.cancelable) {
                    ContentDownloader downloader = fragment.getStartListener();
                    if (downloader != null) {
                        downloader.cancel();
                    }
                }
                return;
            }
        }
    }
}
