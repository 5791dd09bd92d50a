/*
 * Row holder around a plain item view; its public TextItemBinding field is null until assigned,
 * since the constructor never sets it.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.TextItemBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public TextItemBinding binding;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
