package instagram.panocut.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * Photo view of the batch editor: the single-image photo view plus the copy of the fitted matrix
 * kept in tempMatrix.
 */
public class ZoomImageViewBatch extends ZoomImageView {
    public final Matrix tempMatrix = new Matrix();

    public ZoomImageViewBatch(Context context) {
        this(context, null);
    }

    public ZoomImageViewBatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float borderStrokeWidth;
    private int borderColorStroke = Color.WHITE;
    public float cornerBgRadius;
    public int lastSelectedPatternRadius = -1;

    public void setCornerBgRadius(float radius) {
        this.cornerBgRadius = radius;
    }

    public void setBorderStrokeWidth(float width) {
        this.borderStrokeWidth = width;
        setBorder(width, borderColorStroke);
    }

    public void setBorderColorStroke(int color) {
        this.borderColorStroke = color;
        setBorder(borderStrokeWidth, color);
    }

    public void setLastSelectedPatternRadius(int index) {
        this.lastSelectedPatternRadius = index;
    }

    /** The photo takes progress percent of the view. */
    public void setScaleProgress(int progress) {
        float scale = Math.max(10, Math.min(100, progress)) / 100f;
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Corner radius as a percentage of the shorter side. */
    public void setRadiusProgress(float progress) {
        setCornerRadius(Math.min(getWidth(), getHeight()) * progress / 200f);
    }

    public boolean shadowApplied;

    public void setShadowApplied(boolean applied) {
        this.shadowApplied = applied;
    }

    /** The photo's size in percent of the view, as the size slider shows it. */
    public float getSelectedPanelSize() {
        return getScaleX() * 100f;
    }

    public void setFlipH(boolean flip) {
        this.isFlippedHorizontally = flip;
    }

    public void setFlipV(boolean flip) {
        this.isFlippedVertically = flip;
    }
}
