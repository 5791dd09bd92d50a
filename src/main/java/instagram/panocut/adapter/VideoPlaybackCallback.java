/*
 * Load callback tied to one card holder and one video: on start it gives the video's URI to the
 * holder's avatar view, cast to SimpleVideoView, on success it sets that view fully opaque, and on
 * error it only prints the stack trace.
 */
package instagram.panocut.adapter;

import android.net.Uri;

import instagram.panocut.model.IntroResource;
import instagram.panocut.utils.LoadCallback;
import instagram.garneno.utils.SimpleVideoView;

public final class VideoPlaybackCallback implements LoadCallback {
    public final CardViewHolder holder;
    public final IntroResource.Video video;

    public VideoPlaybackCallback(CardViewHolder holder, IntroResource.Video video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onStart() {
        ((SimpleVideoView) holder.binding.getAvatarView()).setVideoUri(Uri.parse(video.getUri()));
    }

    @Override
    public void onSuccess() {
        ((SimpleVideoView) holder.binding.getAvatarView()).setAlpha(1f);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
