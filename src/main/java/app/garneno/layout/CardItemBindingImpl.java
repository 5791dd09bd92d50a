/*
 * Data-binding implementation for the card item layout that finds its views through a shared id
 * table and then tracks whether a rebind is pending. The public constructor collects the views
 * into a six-slot array, and the private one casts each slot into the base fields. It then marks
 * the binding dirty and asks for a rebind. executeBindings later clears the flag, which is all
 * that hasPendingBindings reads.
 */
package app.garneno.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import instagram.panocut.views.circleimageview.CircleImageView;

public final class CardItemBindingImpl extends BaseCardBinding {

    /**
     * Values 1 to 5 are the array slots the private constructor reads. Slot 0, read as the card
     * view, has no entry here.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    static {
        ID_INDEX_MAP.put(2131362029, 1);
        ID_INDEX_MAP.put(2131362232, 2);
        ID_INDEX_MAP.put(2131361907, 3);
        ID_INDEX_MAP.put(2131362244, 4);
        ID_INDEX_MAP.put(2131362239, 5);

    }

    public long dirtyFlags = -1L;

    public CardItemBindingImpl(View root) {
        // The six-slot array built here is what the private constructor indexes, so its length
        // must cover slot 5.
        this(root, ViewDataBinding.g(root, 6, ID_INDEX_MAP));
    }
    private CardItemBindingImpl(View root, Object[] bindings) {
        super(root, ((TextView)bindings[3])
            , ((ConstraintLayout)bindings[1])
            , ((CircleImageView)bindings[2])
            , ((AppCompatImageView)bindings[5])
            , ((CircleImageView)bindings[4])
            , ((MaterialCardView)bindings[0]));
        this.cardView.setTag(null);

        setRootTag(root);
        synchronized (this) {
            // Bit 1 is set before requestRebind so the scheduled pass sees pending work; this
            // replaces the -1 start value.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
            // Any nonzero bit counts as pending, so this returns false only after executeBindings
            // has zeroed the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
