/*
 * Row holder around a plain item view; its public ThumbnailItemBinding field starts null and is
 * never set by the constructor.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ThumbnailItemBinding;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ThumbnailItemBinding binding;

    public ProgressViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
