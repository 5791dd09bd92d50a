/*
 * Row holder around a plain item view; the public ThumbnailItemBinding field is left null by the
 * constructor and must be assigned before use.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ThumbnailItemBinding;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public ThumbnailItemBinding binding;

    public ButtonViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
