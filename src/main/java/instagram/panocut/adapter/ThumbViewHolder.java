/*
 * Row holder around a plain item view; its public RelativeItemBinding field is left null by the
 * constructor and must be assigned before use.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.RelativeItemBinding;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {

    public RelativeItemBinding binding;

    public ThumbViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
