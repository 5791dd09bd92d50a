/*
 * Dialog dismiss listener that, with the cancelable flag set, fetches the host fragment's
 * downloader and cancels it if present. Android calls this on every dismissal, including one that
 * follows a cancel, so the downloader is canceled whenever the dialog goes away. Both switch
 * branches run identical steps, so the type value changes nothing.
 */
package instagram.panocut.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import download.ContentDownloader;
import app.graphic.ui.ViewStubFragment;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    /**
     * When false, dismissing the dialog leaves any running download alone.
     */
    public final boolean cancelable;
    public final ViewStubFragment host;

    public DialogDismissListener(@NonNull ViewStubFragment host, boolean cancelable, int id) {
        this.type = id;
        this.host = host;
        this.cancelable = cancelable;
    }

    public final int type;

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        switch (this.type) {
            case 0: {
                LoadingDialogFragment fragment = this.host;
                if (this.cancelable) {
                    ContentDownloader downloader = fragment.getStartListener();
                    // A null downloader means nothing is running, so dismissal before a download
                    // starts is a no-op.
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
