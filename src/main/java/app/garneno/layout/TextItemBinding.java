/*
 * View binding for an item that holds an inner ConstraintLayout and a label. inflate builds the
 * layout under the parent without attaching it and requires both children, throwing a
 * NullPointerException that names the first one missing. Otherwise the root is cast to
 * ConstraintLayout and stored with variant 0.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;
import util.ViewBindingUtils;

public final class TextItemBinding implements RootBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public final TextView labelView;

    public final int variant;

    public TextItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.labelView = textView;
    }


    public static TextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558507, viewGroup, false);
        // missingId tracks the id about to be checked. If the inner layout is absent, the message
        // names it and the label is never looked up.
        int missingId = 2131362431;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(inflate, 2131362431);
        if (constraintLayout != null) {
            missingId = 2131362902;
            TextView textView = (TextView) ViewBindingUtils.findChildViewById(inflate, 2131362902);
            if (textView != null) {
                // The inflated root is cast here, so a root of another class fails with
                // ClassCastException after both children are found.
                return new TextItemBinding((ConstraintLayout) inflate, constraintLayout, textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Returns root for every variant.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

}
