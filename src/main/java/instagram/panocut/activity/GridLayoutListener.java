/*
 * One-shot global layout listener: on the next layout pass it calls the activity's setGridFrame
 * with the activity's current rows and false, then unregisters itself so later layout passes do
 * not repeat the call.
 */
package instagram.panocut.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final RelativeLayout layout;
    public final ViewTreeObserver observer;
    public final GridCropActivity activity;

    public GridLayoutListener(RelativeLayout layout, ViewTreeObserver observer, GridCropActivity activity, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.observer = observer;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Both branches are identical, so kind does not change what happens.
        switch (kind) {
            case 0:
                activity.setGridFrame(activity.getCurrentRows(), false);

                // The observer captured at registration may no longer be alive, and removing a
                // listener through a dead ViewTreeObserver throws IllegalStateException. In that
                // case the listener is removed through the layout's current observer instead.
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    var relativeLayout = layout;
                    relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;

            default:
                activity.setGridFrame(activity.getCurrentRows(), false);

                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    var relativeLayout = layout;
                    relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                break;
        }
    }
}
