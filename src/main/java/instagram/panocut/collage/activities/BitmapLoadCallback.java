/*
 * Takes a loaded image for one puzzle slot and hands it, with the slot position and its
 * PuzzlePieceView, to the Edit1Activity's UI thread inside a DispatchRunnable.
 */
package instagram.panocut.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import instagram.panocut.adapter.DispatchRunnable;
import app.puzzle.view.PuzzlePieceView;
import target.ImageTarget;
import transition.ImageTransition;

public final class BitmapLoadCallback extends ImageTarget {
    public final Edit1Activity activity;
    public final int position;
    public final PuzzlePieceView callback;

    public BitmapLoadCallback(Edit1Activity activity, int position, PuzzlePieceView callback) {
        this.activity = activity;
        this.position = position;
        this.callback = callback;
    }

    /**
     * Nothing is released here because this target keeps no image of its own.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object bitmap, ImageTransition transition) {
        Bitmap resizedBitmap = (Bitmap) bitmap;
        try {
            // Posting through runOnUiThread keeps the view update on the activity's main thread;
            // an exception while posting is printed and dropped, so that slot gets no image.
            this.activity.runOnUiThread(new DispatchRunnable(this.activity, this.position, resizedBitmap, this.callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
