/*
 * Row holder around a plain item view; its public OverlayBinding field is null until assigned,
 * since the constructor leaves it unset.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.OverlayBinding;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public OverlayBinding binding;

    public IconViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
