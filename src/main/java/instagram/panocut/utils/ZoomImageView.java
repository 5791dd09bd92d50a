/*
 * Draws a photo bitmap itself instead of through the base image view. The draw matrix is either
 * the caller-set bitmapMatrix or, while that is still the identity, a centred fit computed anew on
 * each call. getContentRect maps the photo through that matrix, and onDraw uses the resulting
 * rectangle for the shadow, the rounded clip and the border. Bitmaps that arrive through
 * setImageBitmap or a BitmapDrawable are kept in mBitmap so the custom drawing follows them;
 * without a usable bitmap the base class draws.
 */
package instagram.panocut.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import instagram.panocut.views.roundedimageview.RoundedImageView;

/**
 * Photo view of the single-image editor. The photo (mBitmap) is drawn through bitmapMatrix; while
 * that matrix is still the identity the photo is fitted centred into the view. An optional shadow
 * and border are drawn around the photo, and the corners follow cornerRadius.
 */
public class ZoomImageView extends RoundedImageView {
    public Bitmap mBitmap;
    public Bitmap removedBgBitmap;
    public final Matrix bitmapMatrix = new Matrix();
    public final Matrix initialMatrix = new Matrix();
    public boolean isFlippedHorizontally;
    public boolean isFlippedVertically;
    public FrameLayout startFrame;
    public FrameLayout endFrame;

    private float shadowValue;
    private float shadowAngle;
    private float shadowDistance;
    private float shadowOpacity;
    private float borderWidth;
    private int borderColor = Color.WHITE;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path roundPath = new Path();

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setMBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        invalidate();
    }

    /**
     * Only stored: this class neither draws this bitmap nor redraws when it is set.
     */
    public void setRemovedBgBitmap(Bitmap bitmap) {
        this.removedBgBitmap = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.mBitmap = bm;
        super.setImageBitmap(bm);
    }

    /** A bitmap drawable (as image loaders hand it) becomes the drawn photo too. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.mBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        super.setImageDrawable(drawable);
    }

    /**
     * The shadow setters do not invalidate; their values show at the next draw.
     */
    public void setShadowValue(float value) {
        this.shadowValue = value;
    }

    public void setShadowAngle(float angle) {
        this.shadowAngle = angle;
    }

    public void setShadowDistance(float distance) {
        this.shadowDistance = distance;
    }

    public void setShadowOpacity(float opacity) {
        this.shadowOpacity = opacity;
    }

    public float getShadowOpacity() {
        return shadowOpacity;
    }

    public void setBorder(float width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        invalidate();
    }

    public void setBorderShader(android.graphics.Shader shader) {
        borderPaint.setShader(shader);
        invalidate();
    }

    /** The matrix the photo is drawn with: bitmapMatrix once set, else a centred fit. */
    public Matrix getDrawMatrix() {
        // The fit applies only while bitmapMatrix is the identity; once a caller writes into
        // bitmapMatrix, that matrix is used as it is. The fit is returned as a new matrix, so
        // bitmapMatrix stays the identity.
        if (!bitmapMatrix.isIdentity() || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return bitmapMatrix;
        }
        float inset = borderWidth;
        float w = getWidth() - 2 * inset;
        float h = getHeight() - 2 * inset;
        // The border width is kept free on each side. Example: a 1000×800 view with border 10 and
        // a 2000×1000 bitmap gives min(0.49, 0.78) = 0.49, which is a 980×490 photo offset by 10
        // and 155.
        float scale = Math.min(w / mBitmap.getWidth(), h / mBitmap.getHeight());
        Matrix fit = new Matrix();
        fit.postScale(scale, scale);
        fit.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
        return fit;
    }

    @Override
    protected RectF getContentRect() {
        if (mBitmap == null) {
            return super.getContentRect();
        }
        RectF rect = new RectF(0f, 0f, mBitmap.getWidth(), mBitmap.getHeight());
        // The photo's on-screen bounds, shared by the shadow, the clip and the border.
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = mBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        RectF rect = getContentRect();
        float radius = getCornerRadius();
        if (shadowOpacity > 0f) {
            double rad = Math.toRadians(shadowAngle);
            // The angle is in degrees and y grows downward, so 90° with distance 20 moves the
            // shadow 20 px straight down.
            float dx = (float) (Math.cos(rad) * shadowDistance);
            float dy = (float) (Math.sin(rad) * shadowDistance);
            // Opacity above 1 is clamped to full alpha; 0.5 gives alpha 127.
            shadowPaint.setColor(Color.argb((int) (255 * Math.min(1f, shadowOpacity)), 0, 0, 0));
            RectF shadowRect = new RectF(rect);
            shadowRect.offset(dx, dy);
            // The shadow grows by a quarter of shadowValue on every side.
            shadowRect.inset(-shadowValue / 4f, -shadowValue / 4f);
            canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint);
        }
        // The clip is restored before the border is drawn, so the stroke is not cut by the rounded
        // photo outline.
        int save = canvas.save();
        if (radius > 0f) {
            roundPath.reset();
            roundPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(roundPath);
        }
        canvas.drawBitmap(bitmap, getDrawMatrix(), bitmapPaint);
        canvas.restoreToCount(save);
        if (borderWidth > 0f) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            RectF borderRect = new RectF(rect);
            // Outset by half the stroke so the border lies just outside the photo.
            borderRect.inset(-borderWidth / 2f, -borderWidth / 2f);
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
    }
}
