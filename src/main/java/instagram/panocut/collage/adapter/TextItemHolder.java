/*
 * Wraps one text item view; its ImageCardBinding field starts null until the creating code assigns
 * it.
 */
package instagram.panocut.collage.adapter;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

import app.garneno.layout.ImageCardBinding;

public final class TextItemHolder extends u1_2 {

    public ImageCardBinding binding;

    public TextItemHolder(View view) {
        super(view);
    }
}
