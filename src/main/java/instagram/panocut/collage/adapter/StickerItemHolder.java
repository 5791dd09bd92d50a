/*
 * Wraps one sticker item view; its StickerItemBinding field starts null until the creating code
 * assigns it.
 */
package instagram.panocut.collage.adapter;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

import databinding.StickerItemBinding;

public final class StickerItemHolder extends u1_2 {
    public StickerItemBinding binding;

    public StickerItemHolder(View view) {
        super(view);
    }
}
