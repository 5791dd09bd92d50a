/*
 * Keeps a handle point, center, that moves in steps but only where the guide line accepts it, plus
 * a path drawn along that guide. setLocationRect must run before any move, since it creates center
 * from the rectangle's midpoint, and path and guide must be assigned before moves, which call
 * clipToBounds and then updatePath. Each move shifts center by the size of the distance and undoes
 * the shift if clipToBounds returns false.
 */
package app.clip;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import layout.LayoutListener;

public final class GuidePathHandle implements LayoutListener {

    public RectF bounds;
    public Path path;

    public float offset;

    public PointF center;

    public int slot;

    public LayoutLine guide;

    public void updatePath() {
        path.reset();
        if (guide != null) {
            // The segment joins the guide's two extreme points, each shifted up and left by
            // offset: offset 4 and start point (10, 20) give (6, 16); center plays no part in it.
            path.moveTo(guide.sExtremePoint.x - offset, guide.sExtremePoint.y - offset);
            path.lineTo(guide.eExtremePoint.x - offset, guide.eExtremePoint.y - offset);
        }
        path.close();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void moveLeft(float distance) {
        center.x -= Math.abs(distance);
        if(!guide.clipToBounds(center)){
            center.x += Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void moveTop(float distance) {
        center.y -= Math.abs(distance);
        if(!guide.clipToBounds(center)){
            center.y += Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void setLocationRect(RectF rect) {
        bounds.set(rect);

        float xLength = Math.abs(rect.left - rect.right);
        float yLength = Math.abs(rect.top - rect.bottom);
        Math.sqrt(yLength * yLength + xLength * xLength);
        // Midpoint of the rectangle: (0, 0, 40, 20) gives (20, 10); a new PointF replaces any
        // earlier center.
        float px = rect.left + rect.width() / 2;
        float py = rect.top + rect.height() / 2;

        center = new PointF(px,py);
    }

    @Override
    public void copyLocationRect(RectF rect) {
        rect.set(bounds);
    }

    @Override
    public void moveRight(float distance) {
        center.x += Math.abs(distance);
        if(!guide.clipToBounds(center)){
            center.x -= Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void moveBottom(float distance) {
        center.y += Math.abs(distance);
        if(!guide.clipToBounds(center)){
            center.y -= Math.abs(distance);
        }
        updatePath();
    }
}
