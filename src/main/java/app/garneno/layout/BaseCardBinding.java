/*
 * Holds ready-made references to the views of a card item layout for the data-binding runtime, so
 * subclasses and callers reach the card, its two circular images, the content layout, the badge
 * and the title without lookups. Subclasses supply the views, and this base only stores them.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import instagram.panocut.views.circleimageview.CircleImageView;

public abstract class BaseCardBinding extends ViewDataBinding {
    public static final int VALUE_NONE = 0;
    public final MaterialCardView cardView;
    public final CircleImageView avatarView;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView badgeView;

    public final TextView titleView;
    public final CircleImageView thumbView;

    /**
     * Parameters arrive in a different order from the field declarations. Each view is stored
     * under its own name with no null check, so a null argument leaves that field null.
     */
    public BaseCardBinding(View root,
                              TextView titleView,
                              ConstraintLayout contentLayout,
                              CircleImageView avatarView,
                              AppCompatImageView badgeView,
                              CircleImageView thumbView,
                              MaterialCardView cardView) {
        super(null, root, 0);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.cardView = cardView;
    }
}
