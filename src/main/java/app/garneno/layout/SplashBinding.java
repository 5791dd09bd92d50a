/*
 * Holds the views of a screen rooted at a ConstraintLayout, including a Lottie animation view and
 * a nested LabelBinding. The constructor stores each argument in the field of the same name, and
 * getRoot returns root. Nothing here inflates or looks up views, so the caller must build every
 * argument and pass it in constructor order.
 */
package app.garneno.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;
    public final ImageView logoImage;
    public final ConstraintLayout progressPanel;
    public final LinearLayout buttonRow;
    public final ConstraintLayout actionPanel;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final ImageView brandImage;
    public final ConstraintLayout topLayer;
    public final ConstraintLayout bottomLayer;
    /**
     * A LottieAnimationView from the Lottie library. Animation playback is driven through that
     * object, since this binding adds no methods for it.
     */
    public final LottieAnimationView animationView;
    public final ImageView footerImage;
    public final ConstraintLayout footerPanel;
    /**
     * A nested LabelBinding rather than a view. Its FrameLayout is reached through label.getRoot()
     * and its text through label.labelText.
     */
    public final LabelBinding label;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Nine parameters are ConstraintLayouts, so their position, not their type, decides which
     * field each view lands in. Three more are ImageViews, logoImage, brandImage and footerImage,
     * so swapping any two of those would also compile.
     */
    public SplashBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView logoImage, ConstraintLayout progressPanel, LinearLayout buttonRow, ConstraintLayout actionPanel, AppCompatImageView startIcon, AppCompatImageView endIcon, ImageView brandImage, ConstraintLayout topLayer, ConstraintLayout bottomLayer, LottieAnimationView animationView, ImageView footerImage, ConstraintLayout footerPanel, LabelBinding label, ConstraintLayout leftPanel, ConstraintLayout rightPanel, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.progressPanel = progressPanel;
        this.buttonRow = buttonRow;
        this.actionPanel = actionPanel;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.brandImage = brandImage;
        this.topLayer = topLayer;
        this.bottomLayer = bottomLayer;
        this.animationView = animationView;
        this.footerImage = footerImage;
        this.footerPanel = footerPanel;
        this.label = label;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
