/*
 * Row holder built from a TextItemBinding; the binding's root becomes the item view and the same
 * binding object is stored for later access.
 */
package instagram.panocut.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.TextItemBinding;

public final class ErrorViewHolder extends RecyclerView.ViewHolder {

    public final TextItemBinding binding;

    public ErrorViewHolder(@NonNull TextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
