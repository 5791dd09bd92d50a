/*
 * View binding for a frame layout that checks four required children by id and keeps only the text
 * view. bindFrame tests the children one after another and throws a NullPointerException naming
 * the first one absent. On success the root frame fills both the root and frameLayout slots, with
 * variant 0.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;
import util.ViewBindingUtils;

public final class FrameBinding implements RootBinding {

    public final FrameLayout root;

    public final FrameLayout frameLayout;

    public final AppCompatTextView textView;

    public final int variant;

    public FrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView, int variant) {
        this.variant = variant;
        this.root = frameLayout;
        this.frameLayout = frameLayout2;
        this.textView = appCompatTextView;
    }


    public static FrameBinding bindFrame(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        // missingId is moved to each id just before its lookup, so the throw names the first
        // absent child. For example, with the two layouts present but the image absent, it still
        // holds the third id.
        int missingId = 2131362855;
        if (((ConstraintLayout) ViewBindingUtils.findChildViewById(view, 2131362855)) != null) {
            missingId = 2131362856;
            if (((ConstraintLayout) ViewBindingUtils.findChildViewById(view, 2131362856)) != null) {
                missingId = 2131362857;
                if (((AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362857)) != null) {
                    missingId = 2131362880;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362880);
                    if (appCompatTextView != null) {
                        // The same frame is passed twice, making root and frameLayout the same
                        // view.
                        return new FrameBinding(frameLayout, frameLayout, appCompatTextView, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Every variant returns root.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

}
