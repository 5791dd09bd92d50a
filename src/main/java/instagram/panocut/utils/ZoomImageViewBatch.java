package instagram.panocut.utils;

import android.content.Context;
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
}
