/*
 * Row holder built from an ImageCardBinding whose root is cast to ConstraintLayout for the base
 * class, so a root of another type throws ClassCastException, and the binding is kept.
 */
package instagram.panocut.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ImageCardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final ImageCardBinding binding;

    public CardViewHolder(@NonNull ImageCardBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
