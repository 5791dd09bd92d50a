/*
 * Holds a ConstraintLayout root with a LinearLayoutCompat header bar, a RecyclerView list and an
 * AppCompatTextView title, plus a caller-chosen variant number. The constructor only stores them,
 * and getRoot gives back root whatever the variant is.
 */
package app.garneno.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PanelListBinding implements ViewBinding {
    // Layout variant this binding was created for; all variants share the same root.
    public final int variant;
    public final LinearLayoutCompat headerBar;
    public final RecyclerView itemList;
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;

    /**
     * The caller supplies views already found under root. None of them is looked up or checked for
     * null here.
     */
    public PanelListBinding(ConstraintLayout root, LinearLayoutCompat headerBar, RecyclerView itemList, AppCompatTextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.headerBar = headerBar;
        this.itemList = itemList;
        this.titleText = titleText;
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
