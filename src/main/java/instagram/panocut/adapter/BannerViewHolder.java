/*
 * Row holder around a plain item view; its public ImageCardBinding field starts null because the
 * constructor never sets it, so callers must assign it before use.
 */
package instagram.panocut.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.garneno.layout.ImageCardBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public ImageCardBinding binding;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
