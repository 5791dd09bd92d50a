/*
 * RecyclerView holder whose item view is the container of a CropTouchHandler. It keeps the handler
 * and sets, as the item view's click listener, a ClickHandler built from the adapter, kind 1 and
 * this holder.
 */
package instagram.panocut.activity;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import crop.CropTouchHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CropTouchHandler binding;

    public ItemViewHolder(PreviewAdapter adapter, CropTouchHandler binding) {
        // The container is cast to FrameLayout, so it must be one or construction fails with
        // ClassCastException.
        super((FrameLayout) binding.container);

        this.binding = binding;

        itemView.setOnClickListener(new ClickHandler(adapter, 1, this));
    }

}
