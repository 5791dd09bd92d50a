/*
 * A puzzle piece view that moves by changing its RelativeLayout margins and draws its bitmap
 * stretched to the w by h size, using the image matrix of the view held in imageLayout. Its layout
 * params must be RelativeLayout.LayoutParams, or the casts in the move methods fail, and
 * imageLayout must be set before any draw that has a bitmap and a nonzero size. It consumes every
 * touch event, so none reach views beneath it.
 */
package app.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.puzzle.view.PuzzlePieceView;

public final class ImageWrapperView extends PuzzlePieceView {

    public PuzzlePieceView imageLayout;

    public ImageWrapperView(Context context, int k1) {
        super(context, k1);
    }

    public void setImageLayout(PuzzlePieceView view) {
        imageLayout = view;
    }
    public PuzzlePieceView getImageLayout() {
        return imageLayout;
    }

    @Override
    public void moveLeft(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)

        getLayoutParams();
        // Each move casts the size of the distance to int, dropping the fraction: 2.7 moves 2
        // pixels, and any step under 1 changes nothing.
        params.leftMargin -= (int) Math.abs(distance);

        setLayoutParams(params);
    }


    @Override
    public void moveRight(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                getLayoutParams();
        params.leftMargin += (int) Math.abs(distance);
        setLayoutParams(params);
    }

    @Override
    public void moveTop(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)

                getLayoutParams();
        params.topMargin -= (int) Math.abs(distance);
        setLayoutParams(params);
    }

    @Override
    public void moveBottom(float distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)

                getLayoutParams();
        params.topMargin += (int) Math.abs(distance);
        setLayoutParams(params);
    }

    public float h;
    public float w;

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            // A zero w or h skips drawing, which also keeps the scale from collapsing the bitmap
            // to nothing.
            if (canvas != null && w != 0 && h != 0) {
                float scaleX = w / bitmap.getWidth();
                float scaleY = h / bitmap.getHeight();
                // setScale overwrites the matrix of imageLayout on every draw: w 300 with a
                // 600-pixel-wide bitmap gives scaleX 0.5.
                imageLayout.getImageMatrix().setScale(scaleX, scaleY);
                canvas.drawBitmap(bitmap, imageLayout.getImageMatrix(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
