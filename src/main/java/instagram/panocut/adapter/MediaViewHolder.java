/*
 * Row holder around a plain item view with a public ContentDownloader field that stays null until
 * assigned.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import content.ContentDownloader;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public ContentDownloader binding;

    public MediaViewHolder(@NonNull View view) {
        super(view);
    }
}
