/*
 * One-shot layout listener for a CropLayout. After the next layout pass it either stops the
 * animator and starts it again after 350 ms, or invalidates the layout and starts the animator
 * after 40 ms. It then unregisters itself.
 */
package instagram.panocut.activity;

import android.view.ViewTreeObserver;

import crop.CropAnimator;

import instagram.garneno.cropmodule.CropLayout;

public final class LayoutAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * view is used only to reach a live observer when unregistering; layout is the one animated
     * and invalidated.
     */
    public final CropLayout view;
    public final boolean animate;
    public final ViewTreeObserver observer;
    public final CropLayout layout;

    public LayoutAnimationListener(CropLayout view, ViewTreeObserver observer, boolean animate, CropLayout layout) {
        this.view = view;
        this.observer = observer;
        this.animate = animate;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        if (animate) {
            CropAnimator cropAnimator = layout.getAnimator();
            if (null != cropAnimator) {
                cropAnimator.stop();
            }
            // The restart is posted rather than run now, and CropLayoutRunnable reads the animator
            // again at that time, so a null animator then is handled.
            layout.postDelayed(new CropLayoutRunnable(layout, 0), 350L);
        } else {
            layout.invalidate();
            layout.postDelayed(new CropLayoutRunnable(layout, 1), 40L);
        }

        // A captured observer that is no longer alive throws if used, so the view's current
        // observer is used to remove the listener instead.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        } else {
            CropLayout view = this.view;
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
