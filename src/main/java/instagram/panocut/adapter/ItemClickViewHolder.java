/*
 * Row holder for a ThumbnailBinding that keeps the binding and, during construction, attaches a
 * click listener built from the adapter to its thumbnail view, so each new holder gets its own
 * listener.
 */
package instagram.panocut.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ThumbnailBinding;

public final class ItemClickViewHolder extends RecyclerView.ViewHolder {

    public final ThumbnailBinding binding;

    public ItemClickViewHolder(final MultiModeAdapter adapter, ThumbnailBinding itemView) {
        super(itemView.root);
        this.binding = itemView;
        itemView.thumbnail.setOnClickListener(new com.google.android.material.datepicker.p_2(adapter, 5));
    }
}
