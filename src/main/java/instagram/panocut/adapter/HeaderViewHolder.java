/*
 * Row holder that gives the passed binding's root to the base class but stores a fresh
 * CardItemBinding made by binding that same root, not the passed object.
 */
package instagram.panocut.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.CardItemBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;

    public HeaderViewHolder(@NonNull CardItemBinding binding) {
        super(binding.root);
        this.binding = CardItemBinding.bind(binding.root);
    }
}
