/*
 * Holds one background list item: the binding's root ConstraintLayout goes to the u1_2 base, and a
 * fresh ContentDownloader binding is made from that same root.
 */
package instagram.panocut.collage.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.u1_2;

import content.ContentDownloader;

public final class BackgroundItemHolder extends u1_2 {
    public final ContentDownloader binding;

    public BackgroundItemHolder(ContentDownloader viewBinding) {
        super((ConstraintLayout) viewBinding.root);
        this.binding = ContentDownloader.bind((ConstraintLayout) viewBinding.root);
    }
}
