/*
 * An image view placed in a RelativeLayout by a location rectangle; its move methods do nothing
 * and getName returns null, so it holds still when moved through LayoutListener. setLocationRect
 * stores a copy of the rectangle and turns it into a size and margins. copyLocationRect reads that
 * copy back and needs setLocationRect to have run first.
 */
package app.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import layout.LayoutListener;

/**
 * ImageView photo view
 */
public final class LocatedImageView extends AppCompatImageView implements LayoutListener{
    public String imagePathFile;

    public RectF locationRect;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap bitmap;

    public String getImagePathFile() {
        return imagePathFile;
    }

    public void setImagePathFile(String imagePathFile) {
        this.imagePathFile = imagePathFile;
    }

    public RectF getLocationRect() {
        return locationRect;
    }

    public LocatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLocationRect(RectF locationRect) {
        // A copy is kept, so later changes to the caller's rectangle do not move the view.
        this.locationRect = new RectF(locationRect);
        // Width and height truncate (99.9 becomes 99), while the margins add 0.5 first, rounding
        // non-negative values to the nearest pixel: left 10.6 gives margin 11.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) this.locationRect.width(), (int) this.locationRect.height());
        layoutParams.leftMargin = (int)(this.locationRect.left + 0.5f);
        layoutParams.topMargin = (int)(this.locationRect.top + 0.5f);
        LocatedImageView.this.setLayoutParams(layoutParams);
    }

    public void setName(String instance) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void moveLeft(float distance) {

    }

    @Override
    public void moveRight(float distance) {

    }

    @Override
    public void moveTop( float distance) {

    }

    @Override
    public void moveBottom(float distance) {

    }

    @Override
    public void copyLocationRect(RectF locationRect) {
        if (locationRect != null) {
            locationRect.set(this.locationRect);
        }
    }
}
