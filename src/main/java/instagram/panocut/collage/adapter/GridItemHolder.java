package instagram.panocut.collage.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u1_2;

import cropping.CropTouchHandler;

/**
 * The root must be a ConstraintLayout, or the cast throws.
 */
public final class GridItemHolder extends u1_2 {
    public final CropTouchHandler binding;

    public GridItemHolder(CropTouchHandler view) {
        super((ConstraintLayout) view.root);
        // The binding is rebuilt from the same root view.
        this.binding = CropTouchHandler.bind((ConstraintLayout) view.root);
    }
}
