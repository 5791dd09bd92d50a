/*
 * View binding for a RelativeLayout item with thumb, badge, avatar and icon images and a footer
 * layout. inflate builds the layout under the given parent without attaching it and checks five
 * children by id in order, throwing a NullPointerException that names the first absent one.
 * Otherwise it wraps them with variant 0, using the inflated root for both root and mainLayout.
 * getRoot returns the root in every case.
 */
package app.garneno.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import binding.RootBinding;
import instagram.panocut.views.circleimageview.CircleImageView;
import util.ViewBindingUtils;

public final class RelativeItemBinding implements RootBinding {

    public final RelativeLayout root;

    public final ImageView thumbView;

    public final ImageView badgeView;

    public final CircleImageView avatarView;

    public final RelativeLayout mainLayout;

    public final ImageView iconView;

    public final RelativeLayout footerLayout;

    public final int variant;

    /**
     * The same RelativeLayout is normally passed as both root and mainLayout; footerLayout is a
     * separate child.
     */
    public RelativeItemBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, CircleImageView circleImageView, RelativeLayout relativeLayout2, ImageView imageView3, RelativeLayout relativeLayout3, int variant) {
        this.variant = variant;
        this.root = relativeLayout;
        this.thumbView = imageView;
        this.badgeView = imageView2;
        this.avatarView = circleImageView;
        this.mainLayout = relativeLayout2;
        this.iconView = imageView3;
        this.footerLayout = relativeLayout3;
    }


    public static RelativeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing the parent with attach false lets the inflater build the root's LayoutParams for
        // that parent without adding the view to it.
        View inflate = layoutInflater.inflate(2131558504, viewGroup, false);
        // missingId moves to each id just before its lookup. For example, if the avatar is absent,
        // the message names the avatar's id.
        int missingId = 2131362064;
        ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362064);
        if (imageView != null) {
            missingId = 2131362300;
            ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362300);
            if (imageView2 != null) {
                missingId = 2131362301;
                CircleImageView circleImageView = (CircleImageView) ViewBindingUtils.findChildViewById(inflate, 2131362301);
                if (circleImageView != null) {
                    // The cast comes after three lookups, so a root that is not a RelativeLayout
                    // fails with ClassCastException before the last two checks.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    missingId = 2131362521;
                    ImageView imageView3 = (ImageView) ViewBindingUtils.findChildViewById(inflate, 2131362521);
                    if (imageView3 != null) {
                        missingId = 2131362628;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindingUtils.findChildViewById(inflate, 2131362628);
                        if (relativeLayout2 != null) {
                            // relativeLayout fills both the root and the mainLayout slots.
                            return new RelativeItemBinding(relativeLayout, imageView, imageView2, circleImageView, relativeLayout, imageView3, relativeLayout2, 0);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Both branches return root, whatever the variant.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

}
