/*
 * RectF with a public setter for each edge, so each bound can be changed by name. @Keep stops code
 * shrinking from removing or renaming these setters.
 */
package instagram.panocut.croppy.util.model;

import android.graphics.RectF;

import androidx.annotation.Keep;

@Keep
public final class AnimatableRectF extends RectF {

    public final void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    public final void setRight(float right) {
        this.right = right;
    }

    public final void setTop(float top) {
        this.top = top;
    }
}
