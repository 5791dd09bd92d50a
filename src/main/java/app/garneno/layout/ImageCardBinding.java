/*
 * View binding shared by several item layouts. Each holds a root plus four views in fixed slots
 * (icon, first, second, third) whose real types depend on the layout, recorded in the variant
 * number. Four static bind methods each check a chain of required children by id and throw a
 * NullPointerException naming the first absent one. On success they pass the found views to a
 * constructor that fixes the variant and the slot order. getRoot then casts the root by variant,
 * so the variant must match the root's real class.
 */
package app.garneno.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;
import instagram.panocut.views.circleimageview.CircleImageView;
import util.ViewBindingUtils;

public final class ImageCardBinding implements RootBinding {

    /**
     * This is the view the bind method was handed. Each factory here casts it to ConstraintLayout,
     * so a root of another class fails there with ClassCastException.
     */
    public final ViewGroup root;

    // The colour-grid and ratio-tile callers' name for the root (the same view).
    public final ViewGroup rootView;

    /**
     * Icon slot. In variant 5 it gets the AppCompatImageView found last, not the plain ImageViews.
     */
    public final View imageView;

    /**
     * Holds a text view in variants 0, 1 and 7, and the first plain image in variant 5.
     */
    public final View firstView;

    public final View secondView;

    /**
     * In variant 7 this is the root itself, so thirdView and root are the same view there.
     */
    public final View thirdView;

    // Several layouts share this class; the variant tells which one the views belong to.
    public final int variant;

    // The general form's names for the four views.
    public View getIconView() {
        return imageView;
    }

    public View getPhotoView() {
        return firstView;
    }

    public View getBadgeView() {
        return secondView;
    }

    public View getAvatarView() {
        return thirdView;
    }

    // The colour-grid and ratio-tile callers' names for the first view and the root.
    public View getMainParent() {
        // Returns firstView, the same view as getPhotoView, so callers get a text view in variants
        // 0, 1 and 7.
        return firstView;
    }


    /**
     * General form: the caller sets the variant, and the views fill the slots in argument order
     * with no type or null checks.
     */
    public ImageCardBinding(ViewGroup root, View iconView, View photoView, View badgeView, View avatarView, int variant) {
        this.variant = variant;
        this.root = root;
        this.rootView = this.root;
        this.imageView = iconView;
        this.firstView = photoView;
        this.secondView = badgeView;
        this.thirdView = avatarView;
    }


    /**
     * Variant 1: the two text views become first and second and the LinearLayoutCompat goes third,
     * so slot order differs from argument order.
     */
    public ImageCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.rootView = this.root;
        this.imageView = appCompatImageView;
        this.firstView = appCompatTextView;
        this.secondView = appCompatTextView2;
        this.thirdView = linearLayoutCompat;
    }

    /**
     * Variant 7: the text view goes first, the second image second and the inner ConstraintLayout
     * third. bindGroupLayout passes the root as that layout.
     */
    public ImageCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView) {
        this.variant = 7;
        this.root = constraintLayout;
        this.rootView = this.root;
        this.imageView = appCompatImageView;
        this.firstView = appCompatTextView;
        this.secondView = appCompatImageView2;
        this.thirdView = constraintLayout2;
    }

    /**
     * Variant 5: the last argument, an AppCompatImageView, fills the icon slot. The two ImageViews
     * and the circle image fill first, second and third.
     */
    public ImageCardBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, CircleImageView circleImageView, AppCompatImageView appCompatImageView) {
        this.variant = 5;
        this.root = constraintLayout;
        this.rootView = this.root;
        this.imageView = appCompatImageView;
        this.firstView = imageView;
        this.secondView = imageView2;
        this.thirdView = circleImageView;
    }

    public static ImageCardBinding bindCardLayout(View view) {
        // Eight children are checked in order, but only one image and three texts are kept; the
        // card, the other image and the two layouts only have to exist. For example, if the second
        // text is absent, missingId holds the id set just before that lookup when the throw runs.
        int missingId = 2131361880;
        if (((CardView) ViewBindingUtils.findChildViewById(view, 2131361880)) != null) {
            missingId = 2131362181;
            if (((AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362181)) != null) {
                missingId = 2131362197;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362197);
                if (appCompatImageView != null) {
                    missingId = 2131362351;
                    if (((LinearLayout) ViewBindingUtils.findChildViewById(view, 2131362351)) != null) {
                        missingId = 2131362423;
                        if (((ConstraintLayout) ViewBindingUtils.findChildViewById(view, 2131362423)) != null) {
                            missingId = 2131362830;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362830);
                            if (appCompatTextView != null) {
                                missingId = 2131362831;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362831);
                                if (appCompatTextView2 != null) {
                                    missingId = 2131362844;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362844);
                                    if (appCompatTextView3 != null) {
                                        // Variant 0 through the general constructor: the image
                                        // goes to the icon slot and the three texts to first,
                                        // second and third, in lookup order.
                                        return new ImageCardBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ImageCardBinding bindGroupLayout(View view) {
        // Three lookups. The root is cast only after both images are found, and it then serves as
        // both root and third slot.
        int missingId = 2131362249;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362249);
        if (appCompatImageView != null) {
            missingId = 2131362255;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362255);
            if (appCompatImageView2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = 2131362927;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362927);
                if (appCompatTextView != null) {
                    return new ImageCardBinding(constraintLayout, appCompatImageView, appCompatImageView2, constraintLayout, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ImageCardBinding bindImageLayout(View view) {
        // Four lookups in order (two plain images, a circle image, then an AppCompatImageView),
        // giving variant 5.
        int missingId = 2131361875;
        ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, 2131361875);
        if (imageView != null) {
            missingId = 2131362064;
            ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(view, 2131362064);
            if (imageView2 != null) {
                missingId = 2131362226;
                CircleImageView circleImageView = (CircleImageView) ViewBindingUtils.findChildViewById(view, 2131362226);
                if (circleImageView != null) {
                    missingId = 2131362227;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362227);
                    if (appCompatImageView != null) {
                        return new ImageCardBinding((ConstraintLayout) view, imageView, imageView2, circleImageView, appCompatImageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ImageCardBinding bindRowLayout(View view) {
        // Five lookups. The second image must exist but is not kept, and the kept views go to the
        // variant 1 constructor.
        int missingId = 2131362201;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362201);
        if (appCompatImageView != null) {
            missingId = 2131362222;
            if (((AppCompatImageView) ViewBindingUtils.findChildViewById(view, 2131362222)) != null) {
                missingId = 2131362406;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindingUtils.findChildViewById(view, 2131362406);
                if (linearLayoutCompat != null) {
                    missingId = 2131362832;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362832);
                    if (appCompatTextView != null) {
                        missingId = 2131362852;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindingUtils.findChildViewById(view, 2131362852);
                        if (appCompatTextView2 != null) {
                            return new ImageCardBinding((ConstraintLayout) view, appCompatImageView, linearLayoutCompat, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        // Each case casts to the class its layout's root uses: 3 expects a RelativeLayout and 6 a
        // FrameLayout. The four factories here produce variants 0, 1, 5 and 7, which all cast to
        // ConstraintLayout, 7 through the default branch.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (RelativeLayout) this.root;
            case 4:
                return (ConstraintLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (FrameLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

}
