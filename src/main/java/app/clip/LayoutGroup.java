/*
 * Groups a rectangle with two lists of LayoutListener children; HintView reads these groups from
 * the model's horizontalGroups. moveTop and moveBottom shift the whole group vertically and pass
 * the move on to its children. moveLeft and moveRight only move one edge of the group's own rect.
 */
package app.clip;

import android.graphics.RectF;

import layout.LayoutListener;

import java.util.ArrayList;

public final class LayoutGroup implements LayoutListener
{
    public final ArrayList<LayoutListener> xChildren;
    public final ArrayList<LayoutListener> yChildren;
    public String name;
    /**
     * Parent groups shift this rect directly, without calling this group's move methods, and
     * HintView reads it when drawing.
     */
    public final RectF rect;
    
    public LayoutGroup() {
        new RectF();
        this.rect = new RectF();
        this.yChildren = new ArrayList<LayoutListener>();
        this.xChildren = new ArrayList<LayoutListener>();
    }
    
    @Override
    public final void copyLocationRect(final RectF target) {
        target.set(this.rect);
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // Matches any LayoutListener whose getName returns an equal String. An unnamed group,
        // and a non-listener, are equal only to themselves.
        return (this.name != null && obj instanceof LayoutListener) ? this.name.equals(((LayoutListener)obj).getName()) : (this == obj);
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    /**
     * Moves down by |delta| whatever its sign: top 100 and bottom 110 with delta -4 become 104 and
     * 114. Child groups get the same shift on their rect only, without reaching their own
     * children. Other xChildren receive moveTop(delta) and other yChildren moveBottom(delta).
     */
    @Override
    public final void moveBottom(final float delta) {
        this.rect.top += Math.abs(delta);
        this.rect.bottom += Math.abs(delta);
        for (final LayoutListener child : this.xChildren) {
            if (child instanceof LayoutGroup) {
                final LayoutGroup group = (LayoutGroup)child;
                group.rect.top += Math.abs(delta);
                group.rect.bottom += Math.abs(delta);
            }
            else {
                child.moveTop(delta);
            }
        }
        for (final LayoutListener child : this.yChildren) {
            if (child instanceof LayoutGroup) {
                final LayoutGroup group = (LayoutGroup)child;
                group.rect.top += Math.abs(delta);
                group.rect.bottom += Math.abs(delta);
            }
            else {
                child.moveBottom(delta);
            }
        }
    }
    
    /**
     * Unlike the vertical moves, this keeps delta's sign and moves a single edge, so the width
     * changes.
     */
    @Override
    public final void moveLeft(final float delta) {
        final RectF rect = this.rect;
        rect.left += delta;
    }
    
    @Override
    public final void moveRight(final float delta) {
        final RectF rect = this.rect;
        rect.right += delta;
    }
    
    /**
     * Mirror of moveBottom that shifts up by |delta|; non-group children get the same calls as
     * there.
     */
    @Override
    public final void moveTop(final float delta) {
        this.rect.top -= Math.abs(delta);
        this.rect.bottom -= Math.abs(delta);
        for (final LayoutListener child : this.xChildren) {
            if (child instanceof LayoutGroup) {
                final LayoutGroup group = (LayoutGroup)child;
                group.rect.top -= Math.abs(delta);
                group.rect.bottom -= Math.abs(delta);
            }
            else {
                child.moveTop(delta);
            }
        }
        for (final LayoutListener child : this.yChildren) {
            if (child instanceof LayoutGroup) {
                final LayoutGroup group = (LayoutGroup)child;
                group.rect.top -= Math.abs(delta);
                group.rect.bottom -= Math.abs(delta);
            }
            else {
                child.moveBottom(delta);
            }
        }
    }
    
    @Override
    public final void setLocationRect(final RectF source) {
        this.rect.set(source);
    }
}
