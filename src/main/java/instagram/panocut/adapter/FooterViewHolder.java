/*
 * Row holder built from a TextItemBinding; the root becomes the item view and the passed binding
 * object itself is stored unchanged for later access.
 */
package instagram.panocut.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.TextItemBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final TextItemBinding binding;

    public FooterViewHolder(@NonNull TextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
