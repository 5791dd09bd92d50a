package app.garneno.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;
import instagram.garneno.R;
import viewutils.ViewBindingUtils;

/**
 * Binding for a card item. bind and bindSecondary build identical objects except for the variant
 * value.
 */
public final class CardItemBinding implements LayoutBinding {
    // Which of the layouts sharing this binding was bound (0 or 1)
    public final int variant;

    public final ConstraintLayout rootView;

    public final CardView card;

    public final AppCompatImageView iconNumRotate;

    public final AppCompatImageView iconInfo;

    public final AppCompatImageView iconScale;

    public final ConstraintLayout layout;

    public final AppCompatTextView labelNumRotate;

    public CardItemBinding(ConstraintLayout rootView,
                           CardView card,
                           AppCompatImageView iconNumRotate,
                           AppCompatImageView iconInfo,
                           AppCompatImageView iconScale,
                           ConstraintLayout layout,
                           AppCompatTextView labelNumRotate,
                           int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.card = card;
        this.iconNumRotate = iconNumRotate;
        this.iconInfo = iconInfo;
        this.iconScale = iconScale;
        this.layout = layout;
        this.labelNumRotate = labelNumRotate;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so the variant never changes which view is the root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Looks up the required children in a fixed order and stops at the first one missing. id still
     * holds that id, so the exception names exactly the absent view. A found view of the wrong
     * type fails its cast with ClassCastException instead.
     */
    public static CardItemBinding bind(View view) {
        int id;

        id = R.id.cardMain;
        CardView card = (CardView) ViewBindingUtils.findChildViewById(view, id);
        if (card != null) {

            id = R.id.iconNumRotate;
            AppCompatImageView iconNumRotate = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
            if (iconNumRotate != null) {

                id = R.id.icon_info;
                AppCompatImageView iconInfo = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
                if (iconInfo != null) {

                    id = R.id.icon_scale;
                    AppCompatImageView iconScale = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
                    if (iconScale != null) {

                        // The root itself must be a ConstraintLayout; it is stored as both
                        // rootView and layout.
                        ConstraintLayout layout = (ConstraintLayout) view;

                        id = R.id.label_num_rotate;
                        AppCompatTextView labelNumRotate = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, id);
                        if (labelNumRotate != null) {

                            return new CardItemBinding(layout,
                                    card, iconNumRotate, iconInfo, iconScale, layout, labelNumRotate, 0);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource,
        // and that exception then replaces the intended message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same lookups, order and failures as bind, but the result is marked as variant 1.
     */
    public static CardItemBinding bindSecondary(View view) {
        int id;

        id = R.id.cardMain;
        CardView card = (CardView) ViewBindingUtils.findChildViewById(view, id);
        if (card != null) {

            id = R.id.iconNumRotate;
            AppCompatImageView iconNumRotate = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
            if (iconNumRotate != null) {

                id = R.id.icon_info;
                AppCompatImageView iconInfo = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
                if (iconInfo != null) {

                    id = R.id.icon_scale;
                    AppCompatImageView iconScale = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
                    if (iconScale != null) {

                        ConstraintLayout layout = (ConstraintLayout) view;

                        id = R.id.label_num_rotate;
                        AppCompatTextView labelNumRotate = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, id);
                        if (labelNumRotate != null) {

                            return new CardItemBinding(layout,
                                    card, iconNumRotate, iconInfo, iconScale, layout, labelNumRotate, 1);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
