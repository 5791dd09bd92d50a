/*
 * Clips the image to a rounded rectangle over getContentRect, which a subclass can override to
 * round a smaller area than the whole view. A radius of zero or below skips the clip and draws as
 * a plain ImageView, and setCornerRadius invalidates so the new radius shows on the next draw.
 */
package instagram.panocut.views.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rounded rectangle of cornerRadius pixels.
 */
public class RoundedImageView extends AppCompatImageView {
    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;

    private float cornerRadius;
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /** The rectangle the rounding applies to; the whole view by default. */
    protected RectF getContentRect() {
        return new RectF(0f, 0f, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // The save and restoreToCount pair keeps the clip limited to this image's drawing, so
        // anything drawn later on the same canvas is not cut to the rounded shape.
        int save = canvas.save();
        clipPath.reset();
        // The same radius is passed for x and y, so the corners are circular arcs rather than
        // elliptical ones.
        clipPath.addRoundRect(getContentRect(), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
