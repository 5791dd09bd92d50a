/*
 * Row holder around a plain item view; its public RelativeItemBinding field starts null and must
 * be assigned before any code reads it.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.RelativeItemBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public RelativeItemBinding binding;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
