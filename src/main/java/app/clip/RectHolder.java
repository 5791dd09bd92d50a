/*
 * A leaf LayoutListener that is only a rectangle: each move adds the signed delta to one edge, so
 * moveTop(-5) raises the top by 5 and makes the rect 5 taller. LayoutGroup's vertical moves
 * instead shift by |delta|. It has no name and no children.
 */
package app.clip;

import android.graphics.RectF;

import layout.LayoutListener;

public final class RectHolder implements LayoutListener
{
    public final RectF rect;
    
    public RectHolder() {
        this.rect = new RectF();
    }
    
    @Override
    public final void copyLocationRect(final RectF target) {
        target.set(this.rect);
    }
    
    @Override
    public final String getName() {
        // Unnamed.
        return null;
    }
    
    @Override
    public final void moveBottom(final float delta) {
        final RectF rect = this.rect;
        rect.bottom += delta;
    }
    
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
    
    @Override
    public final void moveTop(final float delta) {
        final RectF rect = this.rect;
        rect.top += delta;
    }
    
    @Override
    public final void setLocationRect(final RectF source) {
        this.rect.set(source);
    }
}
