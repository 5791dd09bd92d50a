/*
 * Draws hint lines over a collage layout: each hint is a line fading from red to transparent, with
 * a short thick white-cored bar at its middle. In ALL state, onDraw walks the LayoutModel's
 * vertical groups, horizontal groups and guide lines. In SINGLE state it draws only on the edges
 * of imageLayout that getShowOrientation flags, plus the public edges of a BezierCollageLayout.
 * Every hint goes through drawGradientLine, which replaces the shader on the shared primaryPaint
 * on each call. Nothing is drawn until drawEnabled is set, or while PuzzleState.selectedIndex is
 * not -1.
 */
package app.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import layout.LayoutListener;
import app.puzzle.view.PuzzlePieceView;
import state.PuzzleState;
import app.util.ViewBindingUtils;

import instagram.panocut.collage.collageclasses.view.HintControlLayout.HintControlState;

import java.util.List;

public final class HintView extends View implements LayoutListener
{
    /**
     * Fraction of a hint's span cut from each end of its thick middle bar: 0.38 leaves the middle
     * 24%, so a 100 px hint gets a bar from 38 to 62.
     */
    public final float arrowRatio;
    /**
     * Set false by the constructor; onDraw draws nothing until a caller sets it to true.
     */
    public boolean drawEnabled;
    public HintControlState hintState;
    /**
     * Starts as 5 and is converted from dp to pixels in the constructor; the gradient part of
     * every hint is inset by this many pixels at both ends.
     */
    public float hintSize;
    /**
     * Edge source for SINGLE hints; onDraw refills it each frame, and setLocationRect replaces it
     * while also laying out this view.
     */
    public RectF locationRect;
    public final LayoutModel layout;
    public final Paint primaryPaint;
    /**
     * secondaryPaint (6 dp) and highlightPaint (4 dp, white because -1 is 0xFFFFFFFF) draw the
     * same bar one over the other, leaving a white core with a 1 dp colored rim on each side.
     */
    public final Paint secondaryPaint;
    public final Paint highlightPaint;
    public PuzzlePieceView imageLayout;
    /**
     * Multiply guide-line endpoints in onDraw; both start at 1 and nothing in this class changes
     * them.
     */
    public float scaleX;
    public float scaleY;
    public RectF paddedRect;
    public float padding;
    
    public HintView(final Context context, final LayoutModel layout) {
        super(context);
        this.hintState = HintControlState.ALL;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.hintSize = 5.0f;
        this.arrowRatio = 0.38f;
        this.drawEnabled = false;
        this.layout = layout;
        this.hintSize = ViewBindingUtils.dpToPx(context, this.hintSize);
        final float primaryStrokeWidth = ViewBindingUtils.dpToPx(context, 2.5f);
        final float secondaryStrokeWidth = ViewBindingUtils.dpToPx(context, 6.0f);
        final float highlightStrokeWidth = ViewBindingUtils.dpToPx(context, 4.0f);
        (this.primaryPaint = new Paint()).setColor(Color.parseColor(this.getContext().getString(2131951697)));
        this.primaryPaint.setStrokeWidth(primaryStrokeWidth);
        this.primaryPaint.setStrokeCap(Paint.Cap.ROUND);
        (this.secondaryPaint = new Paint()).setColor(Color.parseColor(this.getContext().getString(2131951697)));
        this.secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        this.secondaryPaint.setStrokeCap(Paint.Cap.ROUND);
        (this.highlightPaint = new Paint()).setColor(-1);
        this.highlightPaint.setStrokeWidth(highlightStrokeWidth);
        this.highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        this.locationRect = new RectF();
        this.primaryPaint.setAntiAlias(true);
        this.highlightPaint.setAntiAlias(true);
        this.secondaryPaint.setAntiAlias(true);
    }
    
    /**
     * Orders the endpoints so the one with the smaller rounded x comes first, breaking a tie by
     * smaller y, then draws one line with primaryPaint.
     */
    public final void drawGradientLine(final Canvas canvas, final PointF start, final PointF end) {
        final PointF from = new PointF();
        final PointF to = new PointF();
        if (Math.round(start.x) < Math.round(end.x)) {
            from.set(start);
            to.set(end);
        }
        else if (Math.round(start.x) == Math.round(end.x)) {
            if (start.y < end.y) {
                from.set(start);
                to.set(end);
            }
            else {
                from.set(end);
                to.set(start);
            }
        }
        else {
            from.set(end);
            to.set(start);
        }
        // Centred at the midpoint with a radius of half the length: opaque red up to 70% of the
        // radius, then fading to transparent. For (0,0)-(100,0) it is solid from x=15 to x=85 and
        // clear at both ends.
        this.primaryPaint.setShader(new RadialGradient(from.x + (to.x - from.x) / 2.0f, from.y + (to.y - from.y) / 2.0f, (float)Math.sqrt(Math.pow(from.x - to.x, 2.0) + Math.pow(from.y - to.y, 2.0)) / 2.0f, new int[] { Color.parseColor("#ff0000"), Color.parseColor("#00000000") }, new float[] { 0.7f, 1.0f }, Shader.TileMode.CLAMP));
        canvas.drawLine(from.x, from.y, to.x, to.y, this.primaryPaint);
    }
    
    /**
     * Draws one full hint between two arbitrary points: a gradient line inset by hintSize along
     * its length at each end, then the middle bar. slope picks the sign of the y offsets, since
     * the same unsigned offsets are added at from and taken off at to.
     */
    public final void drawHintLine(final Canvas canvas, final float slope, final PointF start, final PointF end) {
        final PointF from = new PointF();
        final PointF to = new PointF();
        if (Math.round(start.x) < Math.round(end.x)) {
            from.set(start);
            to.set(end);
        }
        else if (Math.round(start.x) == Math.round(end.x)) {
            if (start.y < end.y) {
                from.set(start);
                to.set(end);
            }
            else {
                from.set(end);
                to.set(start);
            }
        }
        else {
            from.set(end);
            to.set(start);
        }
        // ratio is (length - hintSize) / length, so offsetX and offsetY reach from one end to
        // within hintSize of the other; for (0,0)-(100,0) with hintSize 10 they are 90 and 0.
        final float ratio = (float)((Math.sqrt(Math.pow(from.x - to.x, 2.0) + Math.pow(from.y - to.y, 2.0)) - this.hintSize) / Math.sqrt(Math.pow(from.x - to.x, 2.0) + Math.pow(from.y - to.y, 2.0)));
        final float offsetX = Math.abs(to.x - from.x) * ratio;
        final float offsetY = Math.abs(to.y - from.y) * ratio;
        PointF gradientStart;
        float lineStartX;
        float lineStartY;
        float lineStopX;
        float lineStopY;
        // slope <= 0 means y shrinks as x grows, so y moves opposite to x. In the example,
        // gradientStart is (90,0) and the stop is (10,0); drawGradientLine reorders them and draws
        // 10..90, inset 10 at each end.
        if (slope <= 0.0f) {
            gradientStart = new PointF(from.x + offsetX, from.y - offsetY);
            lineStopX = to.x - offsetX;
            lineStopY = to.y + offsetY;
        }
        else if (Math.round(from.x) == Math.round(to.x)) {
            gradientStart = new PointF(from.x, from.y + this.hintSize);
            lineStopX = to.x;
            lineStopY = to.y - this.hintSize;
        }
        else {
            gradientStart = new PointF(from.x + offsetX, from.y + offsetY);
            lineStopX = to.x - offsetX;
            lineStopY = to.y - offsetY;
        }
        this.drawGradientLine(canvas, gradientStart, new PointF(lineStopX, lineStopY));
        // For non-negative coordinates this equals |dx| * arrowRatio, so the bar covers 38% to 62%
        // of the span; (0,0)-(100,0) gives a bar from 38 to 62.
        final float spanX = Math.abs(Math.abs(to.x) - Math.abs(from.x)) * this.arrowRatio;
        final float spanY = Math.abs(Math.abs(to.y) - Math.abs(from.y)) * this.arrowRatio;
        if (slope <= 0.0f) {
            lineStartX = from.x + spanX;
            lineStartY = from.y - spanY;
            lineStopX = to.x - spanX;
            lineStopY = to.y + spanY;
        }
        else if (Math.round(from.x) == Math.round(to.x)) {
            lineStartX = from.x;
            lineStartY = from.y + spanY;
            lineStopX = to.x;
            lineStopY = to.y - spanY;
        }
        else {
            lineStartX = from.x + spanX;
            lineStartY = from.y + spanY;
            lineStopX = to.x - spanX;
            lineStopY = to.y - spanY;
        }
        // The highlight pass must come after the secondary pass so the narrower white stroke lands
        // on top.
        canvas.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, this.secondaryPaint);
        canvas.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, this.highlightPaint);
    }
    
    /**
     * Unlike setVisibility, this cancels any running fade and changes the state with no new
     * animation.
     */
    public final void setVisibilityImmediately(final int visibility) {
        this.clearAnimation();
        super.setVisibility(visibility);
    }
    
    @Override
    public final void copyLocationRect(final RectF rectF) {
    }
    
    /**
     * Uses a Rect as four 0/1 flags, not as geometry. top is set when imageLayout is in some
     * horizontal group's xChildren, bottom for yChildren, right for a vertical group's children
     * and left for its overlays. Membership uses contains, so it follows equals, and one piece can
     * raise several flags.
     */
    public Rect getShowOrientation() {
        final Rect rect = new Rect();
        for (final LayoutGroup layoutGroup : this.layout.horizontalGroups) {
            if (layoutGroup.yChildren.contains(this.imageLayout)) {
                rect.bottom = 1;
            }
            if (!layoutGroup.xChildren.contains(this.imageLayout)) {
                continue;
            }
            rect.top = 1;
        }
        for (final GroupNode groupNode : this.layout.verticalGroups) {
            if (groupNode.children.contains(this.imageLayout)) {
                rect.right = 1;
            }
            if (!groupNode.overlays.contains(this.imageLayout)) {
                continue;
            }
            rect.left = 1;
        }
        return rect;
    }
    
    @Override
    public String getName() {
        return null;
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        // Any selectedIndex other than -1 hides every hint, whatever drawEnabled holds.
        if (PuzzleState.selectedIndex != -1 || !this.drawEnabled) {
            return;
        }
        super.onDraw(canvas);
        if (this.hintState == HintControlState.ALL) {
            final RectF rectF = new RectF();
            for (final GroupNode groupNode : this.layout.verticalGroups) {
                rectF.set(groupNode.bounds);
                // The gradient spans the group bounds down its horizontal centre, inset by
                // hintSize at top and bottom. The bar then reuses the same points, with y moved to
                // 38% and 62% of the height.
                final PointF start = new PointF(rectF.left + rectF.width() / 2.0f, rectF.top + this.hintSize);
                final PointF end = new PointF(rectF.left + rectF.width() / 2.0f, rectF.bottom - this.hintSize);
                this.drawGradientLine(canvas, start, end);
                start.y = rectF.top + rectF.height() * this.arrowRatio;
                end.y = rectF.bottom - rectF.height() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            for (final LayoutGroup layoutGroup : this.layout.horizontalGroups) {
                rectF.set(layoutGroup.rect);
                final PointF start = new PointF(rectF.left + this.hintSize, rectF.top + rectF.height() / 2.0f);
                final PointF end = new PointF(rectF.right - this.hintSize, rectF.top + rectF.height() / 2.0f);
                this.drawGradientLine(canvas, start, end);
                start.x = rectF.left + rectF.width() * this.arrowRatio;
                end.x = rectF.right - rectF.width() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            for (final GuidePathHandle editState : this.layout.lineGroups) {
                final LayoutLine line = editState.guide;
                final PointF start = new PointF();
                // The guide's extreme points are copied before scaling by scaleX and scaleY, so
                // the guide itself stays unscaled.
                start.set(line.sExtremePoint);
                start.x *= this.scaleX;
                start.y *= this.scaleY;
                final PointF end = new PointF();
                end.set(line.eExtremePoint);
                end.x *= this.scaleX;
                end.y *= this.scaleY;
                this.drawHintLine(canvas, line.slope, start, end);
            }
        }
        else if (this.hintState == HintControlState.SINGLE && this.imageLayout != null) {
            final Rect showOrientation = this.getShowOrientation();
            // The edges below read locationRect as it stands after this call, not the value stored
            // by setLocationRect.
            this.imageLayout.copyLocationRect(this.locationRect);
            final PointF start = new PointF();
            final PointF end = new PointF();
            // Each flagged edge gets a hint lying along that edge, inset by hintSize, with its bar
            // at 38%..62%, the same shape as in the group loops.
            if (showOrientation.left == 1) {
                start.x = this.locationRect.left;
                start.y = this.locationRect.top + this.hintSize;
                end.x = this.locationRect.left;
                end.y = this.locationRect.bottom - this.hintSize;
                this.drawGradientLine(canvas, start, end);
                start.y = this.locationRect.top + this.locationRect.height() * this.arrowRatio;
                end.y = this.locationRect.bottom - this.locationRect.height() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            if (showOrientation.right == 1) {
                start.x = this.locationRect.right;
                start.y = this.locationRect.top + this.hintSize;
                end.x = this.locationRect.right;
                end.y = this.locationRect.bottom - this.hintSize;
                this.drawGradientLine(canvas, start, end);
                start.y = this.locationRect.top + this.locationRect.height() * this.arrowRatio;
                end.y = this.locationRect.bottom - this.locationRect.height() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            if (showOrientation.top == 1) {
                start.x = this.locationRect.left + this.hintSize;
                start.y = this.locationRect.top;
                end.x = this.locationRect.right - this.hintSize;
                end.y = this.locationRect.top;
                this.drawGradientLine(canvas, start, end);
                start.x = this.locationRect.left + this.locationRect.width() * this.arrowRatio;
                end.x = this.locationRect.right - this.locationRect.width() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            if (showOrientation.bottom == 1) {
                start.x = this.locationRect.left + this.hintSize;
                start.y = this.locationRect.bottom;
                end.x = this.locationRect.right - this.hintSize;
                end.y = this.locationRect.bottom;
                this.drawGradientLine(canvas, start, end);
                start.x = this.locationRect.left + this.locationRect.width() * this.arrowRatio;
                end.x = this.locationRect.right - this.locationRect.width() * this.arrowRatio;
                canvas.drawLine(start.x, start.y, end.x, end.y, this.secondaryPaint);
                canvas.drawLine(start.x, start.y, end.x, end.y, this.highlightPaint);
            }
            // For a Bezier piece, public line i is drawn from vertex i-1 to vertex i, with vertex
            // 0 wrapping back to the last vertex. lineList needs at least as many entries as the
            // vertex list.
            if (this.imageLayout instanceof BezierCollageLayout) {
                final BezierCollageLayout bezierCollageLayout = (BezierCollageLayout)this.imageLayout;
                // This FILL style stays on primaryPaint for later frames.
                this.primaryPaint.setStyle(Paint.Style.FILL);
                final List<PointF> oriVertexPointList = bezierCollageLayout.getOriVertexPointList();
                final List<LayoutLine> lineList = bezierCollageLayout.getLineList();
                for (int i = 0; i < oriVertexPointList.size(); ++i) {
                    final LayoutLine line = lineList.get(i);
                    if (line.isPublic) {
                        final PointF vertex = oriVertexPointList.get(i);
                        PointF previousVertex;
                        if (i == 0) {
                            previousVertex = oriVertexPointList.get(oriVertexPointList.size() - 1);
                        }
                        else {
                            previousVertex = oriVertexPointList.get(i - 1);
                        }
                        this.drawHintLine(canvas, line.slope, previousVertex, vertex);
                    }
                }
            }
        }
    }
    
    public void setHintControlState(final HintControlState hintState) {
        this.hintState = hintState;
    }
    
    public void setImageLayout(final PuzzlePieceView imageLayout) {
        this.imageLayout = imageLayout;
    }
    
    /**
     * Copies rect, grows it by padding on every side and turns the result into RelativeLayout
     * params, rounding sizes and margins by adding 0.5 before truncating. For (10,20,110,70) with
     * padding 5, the margins are 5 and 15 and the size is 110 x 60. padding is read now, so
     * setPaddingLayout must be called first.
     */
    @Override
    public void setLocationRect(final RectF rectF) {
        this.locationRect = new RectF(rectF);
        this.paddedRect = new RectF();
        this.paddedRect.left = this.locationRect.left - this.padding;
        this.paddedRect.right = this.locationRect.right + this.padding;
        this.paddedRect.top = this.locationRect.top - this.padding;
        this.paddedRect.bottom = this.locationRect.bottom + this.padding;
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)this.paddedRect.width(), (int)this.paddedRect.height());
        layoutParams.leftMargin = (int)(this.paddedRect.left + 0.5f);
        layoutParams.topMargin = (int)(this.paddedRect.top + 0.5f);
        layoutParams.width = (int)(this.paddedRect.width() + 0.5f);
        layoutParams.height = (int)(this.paddedRect.height() + 0.5f);
        this.setLayoutParams(layoutParams);
    }
    
    public void setName(final String s) {
    }
    
    public void setPaddingLayout(final float padding) {
        this.padding = padding;
    }
    
    @Override
    public void setVisibility(final int visibility) {
        // Only a real change starts a fade: 0 is View.VISIBLE and loads fade_in, and any other
        // value loads fade_out. setAnimation attaches the animation to run with the following
        // draws rather than starting it here.
        if (visibility != this.getVisibility()) {
            this.clearAnimation();
            Animation animation;
            if (visibility == 0) {
                animation = AnimationUtils.loadAnimation(this.getContext(), instagram.panocut.R.anim.fade_in);
            }
            else {
                animation = AnimationUtils.loadAnimation(this.getContext(), instagram.panocut.R.anim.fade_out);
            }
            this.setAnimation(animation);
        }
        super.setVisibility(visibility);
    }
    
    @Override
    public final void moveBottom(final float delta) {
    }
    
    @Override
    public final void moveLeft(final float delta) {
    }
    
    @Override
    public final void moveRight(final float delta) {
    }
    
    @Override
    public final void moveTop(final float delta) {
    }
}
