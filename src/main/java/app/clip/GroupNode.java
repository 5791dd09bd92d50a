/*
 * Moves a rectangle, bounds, together with two lists of layout listeners, children and overlays,
 * that follow its horizontal moves. A horizontal move shifts both edges of bounds by the size of
 * the distance, so the method called sets the direction and the sign of the argument is ignored.
 * Each listener in either list is then moved as well. Vertical moves change only one edge of
 * bounds, by the signed distance, and leave both lists alone.
 */
package app.clip;

import android.graphics.RectF;

import java.util.ArrayList;

import layout.LayoutListener;

public final class GroupNode implements LayoutListener {
    public String name;
    private RectF rect = new RectF();
    public final RectF bounds = new RectF();
    public final ArrayList<LayoutListener> children = new ArrayList<>();

    public final ArrayList<LayoutListener> overlays = new ArrayList<>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void moveLeft(float distance) {
        // Shifting both edges keeps the width: with bounds 10..60, moveLeft(-5) and moveLeft(5)
        // both give 5..55.
        bounds.left -= Math.abs(distance);
        bounds.right -= Math.abs(distance);

        for (LayoutListener listener : children) {
            // A nested group only has its bounds shifted here, one level deep; its own children
            // and overlays are not visited.
            if (listener instanceof GroupNode) {
                ((GroupNode) listener).bounds.left -= Math.abs(distance);
                ((GroupNode) listener).bounds.right -= Math.abs(distance);
            }
            else  {
                listener.moveRight(distance);
            }
        }
        for (LayoutListener listener : overlays) {
            if (listener instanceof GroupNode) {
                ((GroupNode) listener).bounds.left -= Math.abs(distance);
                ((GroupNode) listener).bounds.right -= Math.abs(distance);
            }
            else {
                listener.moveLeft(distance);
            }
        }
    }

    @Override
    public void moveRight(float distance) {
        bounds.left += Math.abs(distance);
        bounds.right += Math.abs(distance);

        for (LayoutListener listener : children) {
            if (listener instanceof GroupNode) {
                ((GroupNode) listener).bounds.left += Math.abs(distance);
                ((GroupNode) listener).bounds.right += Math.abs(distance);
            }
            else  {
                listener.moveRight(distance);
            }
        }
        for (LayoutListener listener : overlays) {
            if (listener instanceof GroupNode) {
                ((GroupNode) listener).bounds.left += Math.abs(distance);
                ((GroupNode) listener).bounds.right += Math.abs(distance);
            }
            else {
                listener.moveLeft(distance);
            }
        }
    }

    @Override
    public void moveTop( float distance) {
        // Only the top edge moves, by the signed distance, so the height changes: top 10, bottom
        // 50 and moveTop(5) give top 15 and height 35.
        bounds.top += distance;

    }

    @Override
    public void moveBottom(float distance) {
        bounds.bottom += distance;
    }


    @Override
    public void setLocationRect(RectF rect) {
        // Values are copied into the final bounds object, so anything holding a reference to
        // bounds sees the new position.
        bounds.set(rect);
    }

    @Override
    public void copyLocationRect(RectF rect) {
        rect.set(bounds);
    }

    /**
     * Any LayoutListener is equal when getName returns an equal String. An unnamed node, and a
     * non-listener, are equal only to themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (name != null && other instanceof LayoutListener)
            return name.equals(((LayoutListener)other).getName());
        else
            return this == other;
    }
}
