/*
 * Row holder around a plain item view; its public OverlayBinding field starts null because the
 * constructor does not set it.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.OverlayBinding;

public final class SquareViewHolder extends RecyclerView.ViewHolder {

    public OverlayBinding binding;

    public SquareViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
