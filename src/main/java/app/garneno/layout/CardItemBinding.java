/*
 * Wraps one inflated card view and its six required children in a holder whose fields are final,
 * and fails fast when any child is absent. Both public factories go through the private bind,
 * which looks the children up in a fixed order and only then calls the constructor. The
 * constructor stores whatever it is given without checks, so direct callers must supply non-null
 * views.
 */
package app.garneno.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;
import instagram.panocut.R;
import viewutils.ViewBindingUtils;

/**
 * Binding for a function card of the editors' function strips (icon, name, selection bar,
 * active-effect dot and pro badge). bind and bindWithVariant build identical objects except for
 * the variant value.
 */
public final class CardItemBinding implements LayoutBinding {
    // Which of the layouts sharing this binding was bound (0 or 1)
    public final int variant;

    public final ConstraintLayout root;

    public final ConstraintLayout itemLayoutParentMain;

    public final AppCompatImageView functionIcon;

    public final AppCompatTextView functionName;

    public final View selectedIndicator;

    public final View activeIndicator;

    public final AppCompatImageView proBadge;

    /**
     * Arguments are positional, and root must be the card's top-level view because getRoot returns
     * it unchanged.
     */
    public CardItemBinding(ConstraintLayout root,
                           ConstraintLayout itemLayoutParentMain,
                           AppCompatImageView functionIcon,
                           AppCompatTextView functionName,
                           View selectedIndicator,
                           View activeIndicator,
                           AppCompatImageView proBadge,
                           int variant) {
        this.variant = variant;
        this.root = root;
        this.itemLayoutParentMain = itemLayoutParentMain;
        this.functionIcon = functionIcon;
        this.functionName = functionName;
        this.selectedIndicator = selectedIndicator;
        this.activeIndicator = activeIndicator;
        this.proBadge = proBadge;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Produces a binding with variant 0; the private bind below decides how a missing child fails.
     */
    public static CardItemBinding bind(View view) {
        return bind(view, 0);
    }

    public static CardItemBinding bindWithVariant(View view) {
        return bind(view, 1);
    }

    /**
     * Looks each child up under view in the order listed and stops at the first null. id always
     * holds the ID most recently tried, so the message names the missing child: if functionIcon is
     * found but functionName is not, id is R.id.functionName when the throw runs.
     */
    private static CardItemBinding bind(View view, int variant) {
        int id = R.id.itemLayoutParentMain;
        ConstraintLayout itemLayoutParentMain = (ConstraintLayout) ViewBindingUtils.findChildViewById(view, id);
        if (itemLayoutParentMain != null) {
            id = R.id.functionIcon;
            AppCompatImageView functionIcon = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
            if (functionIcon != null) {
                id = R.id.functionName;
                AppCompatTextView functionName = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, id);
                if (functionName != null) {
                    id = R.id.selectedIndicator;
                    View selectedIndicator = ViewBindingUtils.findChildViewById(view, id);
                    if (selectedIndicator != null) {
                        id = R.id.activeIndicator;
                        View activeIndicator = ViewBindingUtils.findChildViewById(view, id);
                        if (activeIndicator != null) {
                            id = R.id.proBadge;
                            AppCompatImageView proBadge = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, id);
                            if (proBadge != null) {
                                // view itself becomes root through this cast, so a view that is
                                // not a ConstraintLayout throws ClassCastException, and only after
                                // all six children have been found.
                                return new CardItemBinding((ConstraintLayout) view, itemLayoutParentMain,
                                        functionIcon, functionName, selectedIndicator, activeIndicator, proBadge, variant);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
