/*
 * Same shape as the layout holder, but the root of the passed ImageCardBinding is rebound with
 * bindGroupLayout instead of bindImageLayout.
 */
package instagram.panocut.collage.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u1_2;

import app.garneno.layout.ImageCardBinding;

public final class RatioItemHolder extends u1_2 {
    public final ImageCardBinding binding;

    public RatioItemHolder(ImageCardBinding view) {
        super((ConstraintLayout) view.rootView);
        this.binding = ImageCardBinding.bindGroupLayout((ConstraintLayout) view.rootView);
    }
}
