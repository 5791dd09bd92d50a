/*
 * Binds the thumbnail_item layout. inflate inflates it against the given parent without attaching
 * it, requires five child views in a fixed order, and either builds the binding or throws. Two
 * constructors fill the same six fields but take the card and icons in different orders, and each
 * records in variant which one ran. getRoot returns the LinearLayoutCompat root in both cases.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import instagram.garneno.R;

public final class ThumbnailItemBinding implements ViewBinding {
    // Which constructor built this binding (0 or 1); both variants share the same root.
    public final int variant;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconThree;
    public final ImageView iconTwo;
    public final CardView thumbCard;
    public final LinearLayoutCompat root;

    /**
     * Parameter order is root, iconFour, iconOne, iconThree, thumbCard, iconTwo. inflate uses this
     * constructor, so its variant is 0.
     */
    public ThumbnailItemBinding(LinearLayoutCompat root, AppCompatImageView iconFour, AppCompatImageView iconOne, AppCompatImageView iconThree, CardView thumbCard, ImageView iconTwo) {
        this.variant = 0;
        this.root = root;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.thumbCard = thumbCard;
        this.iconTwo = iconTwo;
    }

    /**
     * Same fields as the first constructor, with thumbCard moved to third place. That different
     * type order is what lets the two signatures coexist.
     */
    public ThumbnailItemBinding(LinearLayoutCompat root, AppCompatImageView iconFour, CardView thumbCard, AppCompatImageView iconOne, AppCompatImageView iconThree, ImageView iconTwo) {
        this.variant = 1;
        this.root = root;
        this.iconFour = iconFour;
        this.thumbCard = thumbCard;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Passing viewGroup with attachToRoot false lets the root take layout params from that parent,
     * while adding the view to a parent is left to the caller.
     */
    public static ThumbnailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.thumbnail_item, viewGroup, false);
        // i is set to the id of each view just before that view is looked up, so once a lookup
        // returns null, i names the missing view. For example, if icon_three is absent, i equals
        // R.id.icon_three when control falls through to the throw.
        int i = R.id.icon_four;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon_four);
        if (appCompatImageView != null) {
            i = R.id.icon_one;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon_one);
            if (appCompatImageView2 != null) {
                i = R.id.icon_three;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icon_three);
                if (appCompatImageView3 != null) {
                    i = R.id.thumbCard;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.thumbCard);
                    if (cardView != null) {
                        i = R.id.icon_two;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_two);
                        if (imageView != null) {
                            // Reached only when all five lookups succeed. The inflated view is
                            // cast to LinearLayoutCompat, so a layout with another root type
                            // throws ClassCastException here.
                            return new ThumbnailItemBinding((LinearLayoutCompat) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, cardView, imageView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message ends with something like :id/icon_three.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
