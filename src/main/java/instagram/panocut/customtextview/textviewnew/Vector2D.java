/*
 * PointF subtype adding nothing, so it is just a pair of x and y floats.
 */
package instagram.panocut.customtextview.textviewnew;

import android.graphics.PointF;

public final class Vector2D extends PointF {}
