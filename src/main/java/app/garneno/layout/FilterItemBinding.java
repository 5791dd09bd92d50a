/*
 * Binding for a filter tile that stores its views plus two bindable values, a FilterItem and a
 * selected index. The static inflate inflates the layout, looks each view up by id and returns an
 * anonymous subclass whose setters just store the values. In that subclass executeBindings does
 * nothing and hasPendingBindings always reports false, so setting a value never updates a view by
 * itself.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import instagram.panocut.R;
import instagram.panocut.model.FilterItem;

public abstract class FilterItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final CardView cardView;

    public final AppCompatImageView iconView;

    public final AppCompatImageView badgeView;
    public final AppCompatImageView thumbView;
    public final AppCompatImageView overlayView;

    public final ConstraintLayout rootLayout;

    public FilterItem filter;

    /**
     * Boxed, so it can hold null as well as an index.
     */
    public Integer   selectedIndex;

    public FilterItemBinding(View root,
                                CardView cardView,
                                AppCompatImageView iconView,
                                AppCompatImageView thumbView,
                                AppCompatImageView overlayView,
                                AppCompatImageView badgeView,
                                ConstraintLayout rootLayout) {
        super(null, root, DEFAULT_FLAG);
        this.cardView = cardView;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
    }
    public abstract void setFilter(FilterItem filter);
    public abstract void setSelectedIndex(Integer index);

    /** Inflates the collage filter tile (res/layout/filter_item.xml). */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent
        // itself, so the lookups below then search the whole parent.
        View root = inflater.inflate(R.layout.filter_item, parent, attachToParent);
        // findViewById returns null for an absent id and the casts let null through, so any field
        // may be null. A view of the wrong type throws ClassCastException here.
        return new FilterItemBinding(root,
                (CardView) root.findViewById(R.id.filterCard),
                (AppCompatImageView) root.findViewById(R.id.filterIcon),
                (AppCompatImageView) root.findViewById(R.id.filterThumb),
                (AppCompatImageView) root.findViewById(R.id.filterOverlay),
                (AppCompatImageView) root.findViewById(R.id.filterBadge),
                (ConstraintLayout) root.findViewById(R.id.filterLayout)) {
            @Override
            public void setFilter(FilterItem item) {
                // Only assigns the field; no notify or rebind follows.
                filter = item;
            }

            @Override
            public void setSelectedIndex(Integer index) {
                selectedIndex = index;
            }

            @Override
            public void executeBindings() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Always false, so the data-binding runtime never sees work to run for this tile.
                return false;
            }
        };
    }
}
