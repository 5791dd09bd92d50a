/*
 * Runnable that starts the CropLayout's animator when it runs and does nothing if the layout has
 * none; LayoutAnimationListener posts it with a delay.
 */
package instagram.panocut.activity;

import crop.CropAnimator;

import instagram.garneno.cropmodule.CropLayout;

public final class CropLayoutRunnable implements Runnable {
    public final int kind;
    public final CropLayout layout;

    public CropLayoutRunnable(CropLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Both branches run the same steps, so kind 0 and kind 1 behave alike.
        switch (kind) {
            case 0: {
                // The animator is read when the runnable runs, not when it is posted, so it can be
                // null by then and is checked each time.
                CropAnimator cropAnimator = layout.getAnimator();
                if (cropAnimator != null) {
                    cropAnimator.start();
                }
                break;
            }

            default: {
                CropAnimator cropAnimator = layout.getAnimator();
                if (cropAnimator != null) {
                    cropAnimator.start();
                }
                break;
            }
        }
    }
}
