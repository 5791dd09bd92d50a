/*
 * Global layout listener whose callback does nothing, so registering it changes nothing.
 */
package instagram.panocut.collage.gallerymodule;

import android.view.ViewTreeObserver;

public final class GalleryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {}
}
