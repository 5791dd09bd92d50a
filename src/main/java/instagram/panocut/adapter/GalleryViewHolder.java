/*
 * Row holder around a plain item view; its public RelativeItemBinding field stays null until
 * something assigns it, because the constructor never does.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.RelativeItemBinding;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {

    public RelativeItemBinding binding;

    public GalleryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
