/*
 * Holds one layout choice: the passed binding's root view goes to the u1_2 base, and
 * bindImageLayout rebinds that same root into the kept binding.
 */
package instagram.panocut.collage.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u1_2;

import app.garneno.layout.ImageCardBinding;

public final class LayoutItemHolder extends u1_2 {
    public final ImageCardBinding binding;

    public LayoutItemHolder(ImageCardBinding view) {
        super((ConstraintLayout) view.rootView);
        this.binding = ImageCardBinding.bindImageLayout((ConstraintLayout) view.rootView);
    }
}
