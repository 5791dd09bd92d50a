/*
 * Row holder around a plain item view with a public ContentDownloader field, here from the common
 * package, left null by the constructor.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.ContentDownloader;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public ContentDownloader binding;

    public PreviewViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
