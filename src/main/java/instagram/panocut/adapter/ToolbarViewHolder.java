/*
 * Row holder that passes the binding's root to the base class but stores the CardItemBinding
 * returned by bindWithVariant on that root, not the passed object.
 */
package instagram.panocut.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.CardItemBinding;

public final class ToolbarViewHolder extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;

    public ToolbarViewHolder(@NonNull CardItemBinding binding) {
        super(binding.root);
        this.binding = CardItemBinding.bindWithVariant(binding.root);
    }

}
