/*
 * Row holder around a plain item view; its public ThumbnailItemBinding field is never set by the
 * constructor, so it is null until assigned.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ThumbnailItemBinding;

public final class LabelViewHolder extends RecyclerView.ViewHolder {

    public ThumbnailItemBinding binding;

    public LabelViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
