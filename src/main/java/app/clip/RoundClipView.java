/*
 * Builds the clip outline of a puzzle piece from a list of shape segments and keeps it in one
 * shared path. Each segment is placed by its edge value: on a side, centered, or at absolute
 * layout coordinates. A fill rectangle covers whatever area the side pieces leave, and the outline
 * can be rounded by a ratio of its width. Every change to position, size, padding or rounding
 * calls rebuildPath, which refills drawPath in place. The draw helper created in the constructor
 * and containsPoint both read that same path.
 */
package app.clip;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.view.Gravity;

import drawing.PaddedLayoutDraw;

import canvas.CanvasSizeHolder;
import app.layout.MaskHolder;
import app.puzzle.view.PuzzlePieceView;

import java.util.ArrayList;

/**
 * 由多个分段路径拼接出裁剪区域的View
 */
public final class RoundClipView extends PuzzlePieceView {

    /**
     * Each MaskHolder supplies a path, a tag, an edge (a Gravity constant that picks placement)
     * and a skip flag. The list is only read inside rebuildPath, so changes to it show up after
     * the next rebuild.
     */
    public final ArrayList<MaskHolder> segments;

    /**
     * Output of rebuildPath, reset and refilled rather than replaced. Holders of this object, such
     * as the draw helper and callers of getDrawPath, see each new outline. Coordinates are
     * relative to the top-left of layoutRect.
     */
    public final Path drawPath = new Path();

    /**
     * 路径生成方式，构造时固定为1
     */
    public final int mode;

    /**
     * 圆角半径相对宽度的比例，0为直角
     */
    public float roundRatio;

    public RoundClipView(Application application) {
        super(application);
        // With 1, rebuildPath stretches left and right pieces only vertically and rounds the
        // finished outline by intersecting it with a rounded rectangle.
        mode = 1;
        segments = new ArrayList<>();
        // The helper receives this exact Path instance, which is why rebuildPath must mutate
        // drawPath and never assign a new one.
        setLayoutDraw(new PaddedLayoutDraw(this, drawPath));
    }

    /**
     * Each of the four edge moves lets the superclass update the bounds first, then rebuilds so
     * the outline matches the new size.
     */
    @Override
    public final void moveLeft(float delta) {
        super.moveLeft(delta);
        rebuildPath();
    }

    @Override
    public final void moveTop(float delta) {
        super.moveTop(delta);
        rebuildPath();
    }

    @Override
    public final void moveRight(float delta) {
        super.moveRight(delta);
        rebuildPath();
    }

    @Override
    public final void moveBottom(float delta) {
        super.moveBottom(delta);
        rebuildPath();
    }

    /**
     * 重新生成裁剪路径
     */
    public final void rebuildPath() {

        // In this branch, side pieces scale uniformly. With a single segment, rounding is applied
        // only to the fill rectangle's corners away from that piece.
        if (mode == 0) {
            // a is layoutRect moved to the origin with the same size, e.g. (50,80,250,380) becomes
            // (0,0,200,300). left and top are kept to shift absolutely placed pieces later.
            RectF a = new RectF();
            a.set(layoutRect);
            final float left = a.left;
            final float top = a.top;
            a.top = top - top;
            a.bottom = a.bottom - top;

            a.left = left - left;
            a.right = a.right - left;

            // Starts as the whole local area; each side piece trims off the strip it occupies.
            RectF fillRect = new RectF(a);

            drawPath.reset();
            for (MaskHolder holder : segments) {
                Path localPath = holder.path;
                String pathName = holder.tag;

                pathName.equals("test");

                // Works on a copy, so holder.path stays unscaled and repeated rebuilds start from
                // the same shape.
                Path piecePath = new Path(localPath);
                RectF rectF = new RectF();
                piecePath.computeBounds(rectF, false);
                final int direction = holder.edge;
                if (direction == Gravity.BOTTOM) {

                    float scale = a.width() / rectF.width();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    float deltaY = a.height() - rectF.height();

                    // The fill stops where the bottom piece begins, so the two don't overlap.
                    fillRect.bottom -= rectF.height();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, deltaY);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.TOP) {

                    float scale = a.width() / rectF.width();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    fillRect.top += rectF.height();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.RIGHT) {

                    float scale = a.height() / rectF.height();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    float deltaX = a.width() - rectF.width();

                    fillRect.right -= rectF.width();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(deltaX, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.LEFT) {

                    float scale = a.height() / rectF.height();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    fillRect.left += rectF.width();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.NO_GRAVITY) {

                    // Requires the CanvasSizeHolder singleton to exist; otherwise the rebuild
                    // throws.
                    CanvasSizeHolder creator = CanvasSizeHolder.instance;
                    if (creator == null) {
                        throw new NullPointerException("CreateSingleton()");
                    }
                    final float size = creator.sizeRatio * 1000;

                    getPaddingLayout();
                    Matrix scaleMatrix = new Matrix();
                    // Moves the piece from padded coordinates back to the layout coordinates used
                    // by layoutRect.
                    scaleMatrix.postTranslate(-getPaddingLayout(), -getPaddingLayout());

                    piecePath.transform(scaleMatrix);
                    piecePath.computeBounds(rectF, false);

                    Path roundPath = new Path();
                    if (roundRatio != 0) {
                        final float r = layoutRect.width() * roundRatio;
                        roundPath.addRoundRect(layoutRect, r, r, Path.Direction.CCW);
                    } else {
                        roundPath.addRect(layoutRect, Path.Direction.CCW);
                    }

                    Rect bound = new Rect(0, 0, (int) size, (int) size);
                    Region reg1 = new Region(bound);
                    Region reg2 = new Region(bound);

                    reg2.setPath(piecePath, new Region(bound));

                    reg1.setPath(roundPath, new Region(bound));

                    // Regions are integer pixel sets, so the intersection keeps only the part of
                    // the piece inside the (rounded) layout rectangle. Any curves come out as
                    // stair steps.
                    reg1.op(reg2, Region.Op.INTERSECT);

                    RegionIterator iterator = new RegionIterator(reg1);
                    Rect r = new Rect();
                    Path pp = new Path();
                    while (iterator.next(r)) {
                        pp.addRect(new RectF(r), Path.Direction.CCW);
                    }

                    Matrix scaleMatrix2 = new Matrix();
                    // The intersection was computed in layout coordinates; this shift puts it into
                    // the same local frame as the other pieces.
                    scaleMatrix2.setTranslate(-left, -top);
                    pp.transform(scaleMatrix2);

                    drawPath.addPath(pp);
                } else if (direction == Gravity.CENTER) {

                    // rectF still holds the unscaled bounds here, because this branch scales from
                    // the original path size.
                    Matrix scaleMatrix = new Matrix();

                    if (layoutRect.width() < layoutRect.height()) {

                        float scale = layoutRect.width() / rectF.width();
                        scaleMatrix.setScale(scale, scale);
                        scaleMatrix.postTranslate(0, (layoutRect.height() - (rectF.height() * scale)) / 2);

                    } else {

                        float scale = layoutRect.height() / rectF.height();
                        scaleMatrix.setScale(scale, scale);
                        scaleMatrix.postTranslate((layoutRect.width() - (rectF.width() * scale)) / 2, 0);

                    }
                    piecePath.transform(scaleMatrix);
                    piecePath.computeBounds(rectF, false);

                    Path roundPath = new Path();

                    if (roundRatio != 0) {
                        final float r = layoutRect.width() * roundRatio;

                        RectF rr = new RectF(layoutRect);
                        rr.left -= left;
                        rr.top -= top;
                        rr.right -= left;
                        rr.bottom -= top;

                        roundPath.addRoundRect(rr, r, r, Path.Direction.CCW);

                        // rr starts at the origin, so a square as large as the longer side covers
                        // all of it for the region clip.
                        int border = (int) Math.max(layoutRect.width(), layoutRect.height());

                        Rect bound = new Rect(0, 0, border, border);
                        Region reg1 = new Region(bound);
                        Region reg2 = new Region(bound);

                        reg2.setPath(piecePath, new Region(bound));

                        reg1.setPath(roundPath, new Region(bound));

                        reg1.op(reg2, Region.Op.INTERSECT);

                        RegionIterator iterator = new RegionIterator(reg1);
                        Rect r1 = new Rect();
                        Path pp = new Path();
                        while (iterator.next(r1)) {
                            pp.addRect(new RectF(r1), Path.Direction.CCW);
                        }

                        drawPath.addPath(pp);

                    } else {
                        drawPath.addPath(piecePath);
                    }

                }
            }


            // The radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // A BOTTOM piece therefore rounds only the top two corners of the fill, and a RIGHT
            // piece rounds only the left two.
            if (roundRatio != 0 && segments.size() == 1) {

                int direction = segments.get(0).edge;

                float radius = fillRect.width() * roundRatio;
                if (direction == Gravity.BOTTOM) {
                    drawPath.addRoundRect(fillRect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
                } else if (direction == Gravity.TOP) {
                    drawPath.addRoundRect(fillRect, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
                } else if (direction == Gravity.RIGHT) {
                    drawPath.addRoundRect(fillRect, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
                } else if (direction == Gravity.LEFT) {
                    drawPath.addRoundRect(fillRect, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
                }
            } else if ((segments.size() != 1 || segments.get(0).edge != Gravity.CENTER && segments.get(0).edge != Gravity.NO_GRAVITY)
                    && (segments.isEmpty() || !segments.get(0).skip)) {
                drawPath.addRect(fillRect, Path.Direction.CCW);
            }

            // Closes the last open contour of the combined outline.
            drawPath.close();

        } else {

            // Same normalization as above: a is the local area at the origin, and left and top
            // keep the layout offset.
            RectF a = new RectF();
            a.set(layoutRect);
            final float left = a.left;
            final float top = a.top;
            a.top = top - top;
            a.bottom = a.bottom - top;

            a.left = left - left;
            a.right = a.right - left;

            RectF fillRect = new RectF(a);
            drawPath.reset();
            for (MaskHolder holder : segments) {
                Path localPath = holder.path;
                String pathName = holder.tag;

                pathName.equals("test");

                Path piecePath = new Path(localPath);
                RectF rectF = new RectF();
                piecePath.computeBounds(rectF, false);
                final int direction = holder.edge;
                // The piece is scaled evenly to the full width and pushed to the bottom. E.g. with
                // a 200x300 and a 100x20 path: scale 2 gives 200x40, deltaY is 260, and the fill
                // now ends at 260. This assumes the path's bounds start at the origin.
                if (direction == Gravity.BOTTOM) {

                    float scale = a.width() / rectF.width();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    float deltaY = a.height() - rectF.height();

                    fillRect.bottom -= rectF.height();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, deltaY);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.TOP) {

                    float scale = a.width() / rectF.width();
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    // The piece stays at the top untranslated, and the fill begins right under it.
                    fillRect.top += rectF.height();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.RIGHT) {

                    float scale = a.height() / rectF.height();
                    Matrix matrix = new Matrix();
                    // Only the vertical axis is stretched, so the piece keeps its own width and
                    // spans the full height. E.g. a 30x100 path in a 200x300 area becomes 30x300,
                    // is shifted by deltaX 170, and the fill's right edge becomes 170.
                    matrix.setScale(1, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    float deltaX = a.width() - rectF.width();

                    fillRect.right -= rectF.width();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(deltaX, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.LEFT) {

                    float scale = a.height() / rectF.height();
                    Matrix matrix = new Matrix();
                    // Stretched vertically like the right piece, but left at x 0, with the fill
                    // starting after its width.
                    matrix.setScale(1, scale);
                    piecePath.transform(matrix);
                    piecePath.computeBounds(rectF, false);

                    fillRect.left += rectF.width();

                    Matrix matrix2 = new Matrix();
                    matrix2.setTranslate(0, 0);

                    piecePath.transform(matrix2);
                    drawPath.addPath(piecePath);

                } else if (direction == Gravity.NO_GRAVITY) {

                    // Throws when the CanvasSizeHolder singleton has not been created.
                    CanvasSizeHolder creator = CanvasSizeHolder.instance;
                    if (creator == null) {
                        throw new NullPointerException("CreateSingleton()");
                    }

                    // The side of the square region area that clips both shapes before
                    // intersecting; anything outside 0..size is dropped.
                    final float size = creator.sizeRatio * 1000;

                    getPaddingLayout();
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.postTranslate(-getPaddingLayout(), -getPaddingLayout());

                    piecePath.transform(scaleMatrix);
                    piecePath.computeBounds(rectF, false);

                    Path roundPath = new Path();
                    if (roundRatio != 0) {
                        final float r = layoutRect.width() * roundRatio;
                        // layoutRect is used unshifted here because the piece is still in layout
                        // coordinates at this point.
                        roundPath.addRoundRect(layoutRect, r, r, Path.Direction.CCW);
                    } else {
                        roundPath.addRect(layoutRect, Path.Direction.CCW);
                    }

                    Rect bound = new Rect(0, 0, (int) size, (int) size);
                    Region reg1 = new Region(bound);
                    Region reg2 = new Region(bound);

                    reg2.setPath(piecePath, new Region(bound));

                    reg1.setPath(roundPath, new Region(bound));

                    reg1.op(reg2, Region.Op.INTERSECT);

                    RegionIterator iterator = new RegionIterator(reg1);
                    Rect r = new Rect();
                    Path pp = new Path();
                    while (iterator.next(r)) {
                        pp.addRect(new RectF(r), Path.Direction.CCW);
                    }

                    Matrix scaleMatrix2 = new Matrix();
                    // Shifts the rectangles of the intersection from layout coordinates into the
                    // local frame of drawPath.
                    scaleMatrix2.setTranslate(-left, -top);
                    pp.transform(scaleMatrix2);

                    drawPath.addPath(pp);

                } else if (direction == Gravity.CENTER) {

                    Matrix scaleMatrix = new Matrix();

                    // Scales to match the shorter side and centers along the longer one. E.g. in a
                    // 200x400 layout, a 100x100 path gets scale 2 and moves down (400-200)/2 =
                    // 100.
                    if (layoutRect.width() < layoutRect.height()) {

                        float scale = layoutRect.width() / rectF.width();
                        scaleMatrix.setScale(scale, scale);
                        scaleMatrix.postTranslate(0, (layoutRect.height() - (rectF.height() * scale)) / 2);

                    } else {

                        float scale = layoutRect.height() / rectF.height();
                        scaleMatrix.setScale(scale, scale);
                        scaleMatrix.postTranslate((layoutRect.width() - (rectF.width() * scale)) / 2, 0);
                    }

                    piecePath.transform(scaleMatrix);
                    piecePath.computeBounds(rectF, false);

                    Path roundPath = new Path();
                    if (roundRatio != 0) {
                        final float r = layoutRect.width() * roundRatio;
                        // 设置偏移量
                        RectF rr = new RectF(layoutRect);
                        rr.left -= left;
                        rr.top -= top;
                        rr.right -= left;
                        rr.bottom -= top;
                        roundPath.addRoundRect(rr, r, r, Path.Direction.CCW);

                        // The region square uses the longer side of the layout, which covers the
                        // whole rounded rectangle starting at the origin.
                        int border = (int) Math.max(layoutRect.width(), layoutRect.height());

                        Rect bound = new Rect(0, 0, border, border);
                        Region reg1 = new Region(bound);
                        Region reg2 = new Region(bound);

                        reg2.setPath(piecePath, new Region(bound));

                        reg1.setPath(roundPath, new Region(bound));

                        // Keeps only the pixels of the centered piece that lie inside the rounded
                        // rectangle; the rest is dropped.
                        reg1.op(reg2, Region.Op.INTERSECT);

                        RegionIterator iterator = new RegionIterator(reg1);
                        Rect r1 = new Rect();
                        Path pp = new Path();
                        while (iterator.next(r1)) {
                            pp.addRect(new RectF(r1), Path.Direction.CCW);
                        }

                        drawPath.addPath(pp);

                    } else {
                        // Without rounding, the centered piece is added as its vector path, with
                        // no region step.
                        drawPath.addPath(piecePath);
                    }
                }
            }


            // With no segments the whole area is filled. Otherwise only the first segment's
            // noFill decides whether the middle is filled.
            if (segments.isEmpty() || !segments.get(0).skip) {
                // fillRect is the area left after the side pieces. CENTER and NO_GRAVITY leave it
                // at full size, so it covers the whole area unless skip is set.
                drawPath.addRect(fillRect, Path.Direction.CCW);
            }

            if (roundRatio != 0 && segments.size() == 1) {

                // The exact bounds of everything added so far define the rectangle whose corners
                // get rounded.
                drawPath.computeBounds(fillRect, true);

                // The radius follows the outline width, e.g. a width of 200 with roundRatio 0.1
                // gives 20 on every corner.
                float radius = fillRect.width() * roundRatio;

                Path roundPath = new Path();
                roundPath.addRoundRect(fillRect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CCW);
                // Path.op clips pieces and fill alike to the rounded rectangle, so all four
                // corners are rounded, whatever side the segment sits on.
                drawPath.op(roundPath, Path.Op.INTERSECT);
            }

            drawPath.close();
        }

    }


    /**
     * 判断point是否在此View的裁剪路径内
     */
    @Override
    public final boolean containsPoint(float x, float y) {

        // drawPath is stored relative to the origin of locationRect, so the point is translated
        // before testing.
        Region region = new Region();
        if (drawPath != null) {
            RectF bounds = new RectF();
            // Points outside locationRect return false without building a region.
            if (locationRect.contains(x, y)) {
                x -= locationRect.left;
                y -= locationRect.top;
                drawPath.computeBounds(bounds, true);
                // The clip and the tested point are truncated to ints. E.g. a point (150.8, 40.2)
                // with locationRect at (100, 20) is tested as pixel (50, 20).
                region.setPath(drawPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                return region.contains((int) x, (int) y);
            }
        }
        return false;
    }

    /**
     * 设置圆角比例
     *
     * @param roundRatio 圆角半径相对宽度的比例
     */
    public void setLayoutRound(float roundRatio) {
        // Rebuilds the outline with the new ratio, then invalidates so the view redraws it.
        this.roundRatio = roundRatio;
        rebuildPath();
        invalidate();
    }

    @Override
    public void setLocationRect(RectF locationRect) {
        // Rebuilds after the superclass has stored the new rectangle, so the outline is built from
        // the updated bounds.
        super.setLocationRect(locationRect);
        rebuildPath();
    }

    @Override
    public void setPaddingLayout(float paddingLayout) {
        // Runs after the padding is stored, since NO_GRAVITY pieces are shifted by
        // getPaddingLayout. requestLayout follows because padding can change the measured layout.
        super.setPaddingLayout(paddingLayout);
        this.rebuildPath();
        this.requestLayout();

    }

    /**
     * Returns the live field itself, which later rebuilds keep changing in place.
     */
    public Path getDrawPath() {
        return drawPath;
    }
}
