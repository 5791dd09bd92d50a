/*
 * Wraps one border item view; its FilterItemBinding field starts null until the creating code
 * assigns it.
 */
package instagram.panocut.collage.adapter;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

import app.garneno.layout.FilterItemBinding;

public final class BorderItemHolder extends u1_2 {
    public FilterItemBinding binding;

    public BorderItemHolder(View view) {
        super(view);
    }
}
