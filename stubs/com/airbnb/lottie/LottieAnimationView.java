// Stand-in for Lottie's LottieAnimationView: a plain ImageView that plays nothing.
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No animation plays, so the listener is never told of one. */
    public void addAnimatorListener(Animator.AnimatorListener listener) {}
}
