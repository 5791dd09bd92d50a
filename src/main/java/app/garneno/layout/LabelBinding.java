/*
 * Holds a FrameLayout root and the AppCompatTextView inside it, plus an int variant recorded by
 * the caller. The constructor only stores these values, and getRoot returns root for every variant
 * value, including ones other than 0.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    // Layout variant this binding was created for; all variants share the same root.
    public final int variant;
    public final AppCompatTextView labelText;
    public final FrameLayout root;

    public LabelBinding(FrameLayout root, AppCompatTextView labelText, int variant) {
        this.variant = variant;
        this.root = root;
        this.labelText = labelText;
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
