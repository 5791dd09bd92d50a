/*
 * Load callback that drives a SimpleVideoView taken from the holder. On start it sets the stored
 * uri string as the video's Uri, on success it makes the view fully opaque, and on error it prints
 * the stack trace. kind picks the holder field used as the video view: 0 uses H and any other
 * value uses M.
 */
package instagram.panocut.activity;

import android.net.Uri;

import com.google.android.gms.internal.ads.l40;

import instagram.panocut.utils.LoadCallback;
import instagram.garneno.utils.SimpleVideoView;

public final class VideoViewCallback implements LoadCallback {
    public final String uri;
    public final l40 holder;
    public final int kind;

    public VideoViewCallback(l40 holder, String uri, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                ((SimpleVideoView) holder.H).setVideoUri(Uri.parse(uri));
                return;
            default:
                ((SimpleVideoView) holder.M).setVideoUri(Uri.parse(uri));
                return;
        }

    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 0:
                ((SimpleVideoView) this.holder.H).setAlpha(1.0f);
                break;
            default:
                ((SimpleVideoView) this.holder.M).setAlpha(1.0f);
        }

    }

    @Override
    public final void onError(Exception exc) {
        // Both kinds only print the stack trace. The exception is not rethrown, and the view keeps
        // the state onStart left.
        switch (kind) {
            case 0:
                exc.printStackTrace();
                return;
            default:
                exc.printStackTrace();
                return;
        }
    }
}
