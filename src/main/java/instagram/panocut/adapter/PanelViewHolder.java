/*
 * Row holder around a plain item view; its public PanelBinding field is null until assigned, as
 * the constructor leaves it unset.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import layouts.PanelBinding;

public final class PanelViewHolder extends RecyclerView.ViewHolder {

    public PanelBinding binding;

    public PanelViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
