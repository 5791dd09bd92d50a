/*
 * Key listener whose behavior does not depend on type: both switch branches run the same checks.
 * The cancelable flag decides whether back may pass through to the dialog at all, and the
 * downloader is cancelled only on the key-up half of a back press.
 */
package instagram.panocut.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import download.ContentDownloader;
import app.graphic.ui.ViewStubFragment;

/**
 * Cancels the host's downloader when back is pressed on a cancelable dialog.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * When false, back is consumed like any other key, so the dialog cannot be closed with back.
     */
    public final boolean cancelable;
    public final ViewStubFragment host;

    public DialogKeyListener(@NonNull ViewStubFragment host, boolean cancelable, int id) {
        this.type = id;
        this.host = host;
        this.cancelable = cancelable;
    }

    public final int type;

    @Override
    public boolean onKey(@NonNull final DialogInterface d, final int keyCode, @NonNull KeyEvent e) {
        switch (this.type) {
            case 0: {
                LoadingDialogFragment fragment = this.host;
                if (keyCode == KeyEvent.KEYCODE_BACK && this.cancelable) {
                    ContentDownloader downloader = fragment.getStartListener();
                    // A back press arrives as ACTION_DOWN and then ACTION_UP; acting only on UP
                    // cancels once per press, and a null downloader means there is nothing to
                    // cancel.
                    if (downloader != null && e.getAction() == KeyEvent.ACTION_UP) {
                        downloader.cancel();
                    }
                    return false;
                }
                // Returning true consumes every other key; a cancelable back key is left to the
                // dialog's own back handling, including dismissal.
                return true;
            }
            default: {
                LoadingDialogFragment fragment = this.host;
                // Same rule as the first branch: back on a cancelable dialog falls through, and
                // every other key returns true.
                if (keyCode == KeyEvent.KEYCODE_BACK && this.cancelable) {
                    ContentDownloader downloader = fragment.getStartListener();
                    if (downloader != null && e.getAction() == KeyEvent.ACTION_UP) {
                        downloader.cancel();
                    }
                    return false;
                }
                return true;
            }
        }
    }
}
