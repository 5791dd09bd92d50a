/*
 * Draws the image clipped to the largest circle centred in the view, then strokes an optional ring
 * over it. The setters only store a value and invalidate, so a change shows on the next onDraw,
 * which rebuilds the clip path from the current size each frame.
 */
package instagram.panocut.views.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a circle, with an optional ring of borderWidth pixels in borderColor.
 */
public class CircleImageView extends AppCompatImageView {
    private int borderWidth;
    private int borderColor = 0xFF000000;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side: a 200×100 view gets radius 50 centred at (100, 50).
        float radius = Math.min(cx, cy);
        int save = canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so the path is pulled in by half the width; width 4 on
            // radius 50 strokes at 48 and covers 46 to 50, staying inside the image circle.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
