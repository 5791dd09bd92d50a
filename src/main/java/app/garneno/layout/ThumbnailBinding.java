/*
 * Holds a ConstraintLayout root and one ImageView, plus a caller-given variant number that does
 * not change what getRoot returns. The constructor performs no lookups or checks.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailBinding implements ViewBinding {
    // Layout variant this binding was created for; all variants share the same root.
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView thumbnail;

    public ThumbnailBinding(ConstraintLayout root, ImageView thumbnail, int variant) {
        this.variant = variant;
        this.root = root;
        this.thumbnail = thumbnail;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
