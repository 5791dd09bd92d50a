/*
 * Animation listener that sets a view group's visibility when an animation starts, hiding or
 * showing it according to the mode given at construction. End and repeat events change nothing.
 */
package instagram.panocut.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final ViewGroup target;
    // 0 hides the target when the animation starts, any other value shows it.
    public final int visibility;

    public VisibilityAnimationListener(ViewGroup target, int i) {
        this.visibility = i;
        this.target = target;
    }

    private final void onHideRepeat(Animation animation) {
    }

    private final void onHideStart(Animation animation) {
    }

    private final void onShowRepeat(Animation animation) {
    }

    private final void onShowStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The switch has no cases, so ending or repeating never touches the target.
        switch (this.visibility) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.visibility) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.visibility) {
            case 0:
                // 8 is View.GONE, so the hidden target also gives up its layout space.
                this.target.setVisibility(8);
                return;
            default:
                // 0 is View.VISIBLE, and any mode other than 0 shows the target.
                this.target.setVisibility(0);
                return;
        }
    }
}
