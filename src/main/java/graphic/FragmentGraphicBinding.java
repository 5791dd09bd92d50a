package graphic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import instagram.panocut.R;

/**
 * Binding of a graphics row (layout_005e): the preview in its coloured card and the lock badge.
 */
public final class FragmentGraphicBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ConstraintLayout mainParent;
    public final CardView cardBackground;
    public final AppCompatImageView imgPreview;
    public final AppCompatImageView imgLock;

    public FragmentGraphicBinding(RelativeLayout root, ConstraintLayout mainParent, CardView cardBackground, AppCompatImageView imgPreview, AppCompatImageView imgLock) {
        this.root = root;
        this.mainParent = mainParent;
        this.cardBackground = cardBackground;
        this.imgPreview = imgPreview;
        this.imgLock = imgLock;
    }

    public static FragmentGraphicBinding bind(View view) {
        return new FragmentGraphicBinding((RelativeLayout) view,
                (ConstraintLayout) view.findViewById(R.id.mainParent),
                (CardView) view.findViewById(R.id.cardBackground),
                (AppCompatImageView) view.findViewById(R.id.imgPreview),
                (AppCompatImageView) view.findViewById(R.id.imgLock));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
