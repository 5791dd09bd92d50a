/*
 * Wraps one filter item view; its BaseCardBinding field starts null until the creating code
 * assigns it.
 */
package instagram.panocut.collage.adapter;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

import app.garneno.layout.BaseCardBinding;

public final class FilterItemHolder extends u1_2 {
    public BaseCardBinding binding;

    public FilterItemHolder(View view) {
        super(view);
    }
}
