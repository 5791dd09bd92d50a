/*
 * Wraps one image item view; its coil.b_2 field starts null until assigned.
 */
package instagram.panocut.collage.adapter;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

public final class ImageItemHolder extends u1_2 {
    public coil.b_2 binding;

    public ImageItemHolder(View view) {
        super(view);
    }
}
