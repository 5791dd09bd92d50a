/*
 * Row holder that keeps its MultiViewAdapter and a FragmentGraphicBinding; the root is cast to
 * RelativeLayout for the base class, and the stored binding is freshly bound to that root rather
 * than the passed object.
 */
package instagram.panocut.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import graphic.FragmentGraphicBinding;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {

    public final FragmentGraphicBinding binding;
    public final MultiViewAdapter activity;

    public LayoutViewHolder(MultiViewAdapter activity, FragmentGraphicBinding itemView) {
        super((RelativeLayout) itemView.root);
        this.activity = activity;
        this.binding = FragmentGraphicBinding.bind((RelativeLayout) itemView.root);
    }
}
