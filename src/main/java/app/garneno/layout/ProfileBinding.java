/*
 * Abstract data-binding holder for a profile layout's circle avatar, badge image, content layout
 * and icon image. The constructor hands the root to ViewDataBinding with no binding component and
 * no observed fields, and stores each view as given. Subclasses supply the views and any binding
 * logic.
 */
package app.garneno.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import instagram.panocut.views.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final CircleImageView avatarView;

    public final AppCompatImageView badgeView;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView iconView;

    public ProfileBinding(View root,
                              CircleImageView avatarView,
                              AppCompatImageView badgeView,
                              ConstraintLayout contentLayout,
                              AppCompatImageView iconView) {
        super(null, root, 0);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
    }
}
