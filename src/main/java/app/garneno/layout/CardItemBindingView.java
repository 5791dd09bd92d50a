/*
 * Card item binding built from views the caller already holds, rather than from an id table. It
 * keeps a dirty flag with the same clear-and-check logic as the generated implementation. Its
 * constructor never sets a bit or requests a rebind.
 */
package app.garneno.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import instagram.panocut.views.circleimageview.CircleImageView;

public final class CardItemBindingView extends BaseCardBinding {

    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    static {
        ID_INDEX_MAP.put(2131362029, 1);
        ID_INDEX_MAP.put(2131362232, 2);
        ID_INDEX_MAP.put(2131361907, 3);
        ID_INDEX_MAP.put(2131362244, 4);
        ID_INDEX_MAP.put(2131362239, 5);

    }

    /**
     * Starts at zero, so hasPendingBindings returns false until code outside this class sets a
     * bit.
     */
    public long dirtyFlags;

    /**
     * Arguments pass straight to the base constructor in its order: title, content layout, avatar
     * slot, badge slot, thumb slot, card.
     */
    public CardItemBindingView(View itemView, TextView titleView, ConstraintLayout viewsFooter, CircleImageView cardThumb, AppCompatImageView cardGroup, CircleImageView cardEmoticon, MaterialCardView cardView) {
        super(itemView, titleView, viewsFooter, cardThumb, cardGroup, cardEmoticon, cardView);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
