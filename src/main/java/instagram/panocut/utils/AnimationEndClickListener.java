/*
 * Animation listener that, once an animation finishes, hides a view and then hands that same view
 * to a click listener, so the click action runs only after the animation is over. Start and repeat
 * events are ignored.
 */
package instagram.panocut.utils;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndClickListener implements Animation.AnimationListener {
    public final View.OnClickListener clickListener;
    public final View view;

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    public AnimationEndClickListener(View view, View.OnClickListener clickListener) {
        this.view = view;
        this.clickListener = clickListener;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the view is already hidden when the click callback receives it.
        this.view.setVisibility(8);
        this.clickListener.onClick(this.view);
    }
}
