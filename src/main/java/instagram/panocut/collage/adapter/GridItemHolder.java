/*
 * Holds one grid item: the binding's root ConstraintLayout goes to the u1_2 base, and a new
 * GridItemBinding is bound from that same root.
 */
package instagram.panocut.collage.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u1_2;

import databinding.GridItemBinding;

public final class GridItemHolder extends u1_2 {
    public final GridItemBinding binding;

    public GridItemHolder(GridItemBinding view) {
        super((ConstraintLayout) view.getRoot());
        this.binding = GridItemBinding.bind((ConstraintLayout) view.getRoot());
    }
}
