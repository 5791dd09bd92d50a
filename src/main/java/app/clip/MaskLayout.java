/*
 * A puzzle piece whose visible shape is drawPath, built by rebuildPath from a list of mask holders
 * fitted to the layout rectangle. The constructor hands drawPath to a PaddedLayoutDraw, and
 * rebuildPath only resets and refills that same Path, so the draw object always sees the latest
 * shape. Every move, setLocationRect, setPaddingLayout and setLayoutRound calls rebuildPath;
 * setMaskHolders does not, so new holders appear only after one of those calls. containsPoint
 * hit-tests against the same path. stage picks the rule set: 0 uses each holder's path, any other
 * value its fallbackPath, and the constructor sets 1.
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

import canvas.CanvasSizeHolder;
import app.layout.MaskHolder;
import drawing.PaddedLayoutDraw;
import app.puzzle.view.PuzzlePieceView;

import java.util.ArrayList;
import java.util.List;

final public class MaskLayout extends PuzzlePieceView {
    /**
     * Fraction of layoutRect's width used as the corner radius for stage-0 holders with edge 0
     * (0.1 on a 300-wide layout gives radius 30); a nonzero value also drops the inner rectangle
     * when exactly one holder exists.
     */
    public float layoutRound;
    public int stage = 0;
    public List<MaskHolder> maskHolders = new ArrayList<>();
    public final Path drawPath = new Path();

    public MaskLayout(Application context) {
        super(context);

        setLayoutDraw(new PaddedLayoutDraw(this, drawPath));
        stage = 1;
    }

    @Override
    public boolean containsPoint(float x , float y) {
        Region region = new Region();
        Path path=drawPath;
        if (path != null){
            RectF bounds = new RectF();
            if (locationRect.contains(x ,y)){
                // The point is made relative to locationRect's top-left corner: left 100, top 50
                // and a touch at (130, 80) test (30, 30). The region is whole pixels, clipped to
                // the path's bounds, so both coordinates are truncated to ints.
                float x1 = x - locationRect.left;
                float y1 = y - locationRect.top;
                path.computeBounds(bounds, true);
                region.setPath(path, new Region((int) bounds.left,
                        (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                return region.contains((int) x1, (int) y1);
            }
        }
        return false;
    }

    public void rebuildPath() {
        // Stage 0 scales each holder's path onto one edge of the layout, while tempMask tracks the
        // inner area those edge pieces leave uncovered; that area is added as a rectangle after
        // the loop.
        if (stage == 0) {
            Path drawPath = this.drawPath;
            RectF temp = new RectF();
            // temp is layoutRect moved to the origin, so pieces are built in layout-local
            // coordinates: (40, 60, 340, 260) becomes (0, 0, 300, 200), and offsetX and offsetY
            // keep the removed corner.
            temp.set(layoutRect);
            float offsetX = temp.left;
            float offsetY = temp.top;
            temp.top -= offsetY ;
            temp.bottom -= offsetY;
            temp.left = temp.left - offsetX ;
            temp.right -= offsetX;

            RectF tempMask = new RectF(temp);
            drawPath.reset();
            for (MaskHolder m : maskHolders) {
                // Works on a copy, so the transforms below leave the holder's own path unchanged.
                Path path = new Path(m.path);

                RectF maskBound = new RectF();


                path.computeBounds(maskBound, false);
                if (m.edge == Gravity.BOTTOM) {
                    m.tag.equals("test2");
                    // Bottom edge: the width and height scales are worked out separately, then the
                    // path is moved down by temp's height minus its scaled height, and tempMask's
                    // bottom rises by that scaled height.
                    float scaleHeight = temp.height() / maskBound.height();
                    float scaleWidth = temp.width() / maskBound.width();

                    Matrix matrix = new Matrix();
                    if (m.tag.equals("test2")) {
                        scaleWidth *=  0.6f;
                        scaleHeight *= 0;
                    }

                    matrix.setScale(scaleWidth, scaleHeight);
                    path.transform(matrix);
                    path.computeBounds(maskBound, false);


                    float offsetYTemp = temp.height() - maskBound.height();
                    tempMask.bottom -= maskBound.height();

                    float offsetXTemp = 0;

                    matrix = new Matrix();
                    matrix.setTranslate(offsetXTemp, offsetYTemp);

                    path.transform(matrix);
                    drawPath.addPath(path);

                }
                else if (m.edge == Gravity.TOP) {
                    // Top edge: one scale fits the path to temp's width, it stays at the top (a
                    // zero translation), and tempMask's top moves down by the scaled height.
                    float scaleY = temp.width() / maskBound.width();
                    float scaleX = scaleY;

                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleX, scaleY);

                    path.transform(matrix);
                    path.computeBounds(maskBound, false);

                    float offsetYTemp = 0;
                    tempMask.top = tempMask.top + maskBound.height();

                    matrix = new Matrix();
                    matrix.setTranslate(0, offsetYTemp);
                    path.transform(matrix);
                    drawPath.addPath(path);
                }
                else if (m.edge == Gravity.RIGHT) {
                    // Right edge: one scale fits the path to temp's height, then it is shifted to
                    // end at the right side; a 300 by 200 temp and a 50 by 100 path starting at
                    // the origin give scale 2, size 100 by 200, offset 200, and tempMask.right
                    // drops from 300 to 200.
                    float scaleY = temp.height() / maskBound.height();
                    float scaleX = scaleY;
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleX, scaleY);

                    path.transform(matrix);
                    path.computeBounds(maskBound, false);
                    float offsetXTemp =  temp.width() - maskBound.width();
                    tempMask.right -= maskBound.width();
                    matrix = new Matrix();
                    matrix.setTranslate(offsetXTemp, 0);
                    path.transform(matrix);
                    drawPath.addPath(path);
                }
                else if (m.edge == Gravity.LEFT) {
                    // Left edge: the same height fit as the right edge, kept at x 0, with
                    // tempMask's left moved in by the scaled width.
                    float scaleY = temp.height() / maskBound.height();
                    float scaleX = scaleY;

                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleX, scaleY);
                    path.transform(matrix);
                    path.computeBounds(maskBound, false);

                    tempMask.left = tempMask.left + maskBound.width();
                    matrix = new Matrix();
                    matrix.setTranslate(0, 0);
                    path.transform(matrix);
                    drawPath.addPath(path);
                }
                else if (m.edge == 0) {
                    // Edge 0: the path is clipped to the layout shape, plain or rounded, through
                    // Regions; CanvasSizeHolder.instance must exist, since its size times 1000
                    // sets the side of the square region, starting at the origin, that bounds both
                    // shapes.
                    CanvasSizeHolder holder = CanvasSizeHolder.instance;
                    if (holder == null) {
                        throw new NullPointerException("CreateSingleton()");
                    }
                    float scale = 1000 * holder.size;
                    getPaddingLayout();
                    Matrix matrix = new Matrix();
                    // Shifts the mask path up and left by the padding before it is intersected
                    // with the layout shape.
                    matrix.postTranslate(-getPaddingLayout(), -getPaddingLayout());
                    path.transform(matrix);
                    path.computeBounds(maskBound, false);

                    Path pathLayout = new Path();
                    if (layoutRound != 0) {
                        float r = layoutRect.width() * layoutRound;
                        pathLayout.addRoundRect(layoutRect, r, r, Path.Direction.CCW);
                    }
                    else {
                        pathLayout.addRect(layoutRect, Path.Direction.CCW);
                    }

                    Rect r = new Rect(0, 0, (int)scale, (int)scale);

                    Region clip = new Region(r);
                    Region pathReg = new Region(r);
                    pathReg.setPath(path, new Region(r));

                    clip.setPath(pathLayout, new Region(r));

                    // op returns true only when the intersection is non-empty, otherwise this
                    // holder adds nothing. A Region holds whole-pixel rectangles, so the result is
                    // rebuilt as a union of axis-aligned rectangles rather than the original
                    // curves.
                    if (clip.op(pathReg, Region.Op.INTERSECT)) {
                        RegionIterator iter = new RegionIterator(clip);
                        Rect r2 = new Rect();
                        path = new Path();
                        while (iter.next(r2)) {
                            RectF rectF = new RectF(r2);
                            path.addRect(rectF, Path.Direction.CCW);
                        }

                        matrix = new Matrix();
                        // The layout shape used absolute coordinates, so the result is moved back
                        // by layoutRect's corner to match the origin-based pieces.
                        matrix.setTranslate(-offsetX, -offsetY);
                        path.transform(matrix);
                        drawPath.addPath(path);
                    }
                }
                else if (m.edge == Gravity.CENTER) {
                    // Centre: one scale fits the shorter side of layoutRect, then the path is
                    // centred along the longer side; a 200 by 400 layout and a 100 by 100 path
                    // give scale 2 and a downward shift of (400 - 200) / 2 = 100.
                    float scaleX =1.f;
                    float scaleY =1.f;
                    if (layoutRect.width() < layoutRect.height()) {
                        scaleX = layoutRect.width() / maskBound.width();
                        scaleY = scaleX;
                    }

                    else {
                        scaleY = layoutRect.height() / maskBound.height();
                        scaleX = scaleY;
                    }
                    Matrix matrix = new Matrix();
                    if (layoutRect.width() < layoutRect.height()) {
                        matrix.setScale(scaleX, scaleY);
                        matrix.postTranslate(0, (layoutRect.height() - maskBound.height() * scaleY) / 2);
                    }

                    else {
                        matrix.setScale(scaleX, scaleY);
                        matrix.postTranslate(((layoutRect.width() - maskBound.width() * scaleX) / 2), 0);
                    }
                    path.transform(matrix);

                    path.computeBounds(maskBound, false);

                    drawPath.addPath(path);
                }
            }

            // tempMask is added unless layoutRound is nonzero with exactly one holder, the only
            // holder has edge CENTER or 0, or the first holder's skip flag is set. get(0) is read
            // whenever the first two tests fail, so this stage needs at least one holder.
            if ((layoutRound != 0 && (maskHolders.size() == 1)) ||
                    ((maskHolders.size() == 1 && (maskHolders.get(0).edge == Gravity.CENTER ||

                            maskHolders.get(0).edge == 0)) ||

                    maskHolders.get(0).skip)) {

            }
            else {
                drawPath.addRect(tempMask, Path.Direction.CCW);
            }

        }
        else {
            // Any other stage places each holder's fallbackPath instead, with gravity positioning
            // it along its edge; holders whose edge is not RIGHT, LEFT or CENTER add nothing, and
            // no inner rectangle is added.
            Path drawPath = this.drawPath;
            RectF temp = new RectF();
            temp.set(layoutRect);
            float offsetX = temp.left;
            float offsetY = temp.top;
            temp.top -= offsetY ;
            temp.bottom -= offsetY;
            temp.left = temp.left - offsetX ;
            temp.right -= offsetX;

            RectF tempMask = new RectF(temp);
            drawPath.reset();
            for (MaskHolder m : maskHolders) {
                Path path = new Path(m.fallbackPath);

                RectF maskBound = new RectF();


                path.computeBounds(maskBound, false);
                if (m.edge == Gravity.RIGHT) {
                    float y = temp.height() / maskBound.height();
                    float x = y;
                    Matrix matrix = new Matrix();
                    matrix.setScale(x, y);

                    path.transform(matrix);
                    path.computeBounds(maskBound, false);
                    float offsetXTemp;
                    float offsetYTemp;

                    // Gravity TOP or BOTTOM pins the height-fitted piece to that side of the right
                    // edge, and any other value centres it vertically.
                    if (m.gravity == Gravity.TOP) {
                        offsetXTemp =  temp.width() - maskBound.width();
                        offsetYTemp = 0;
                    }
                    else if (m.gravity == Gravity.BOTTOM) {
                        offsetXTemp =  temp.width() - maskBound.width();
                        offsetYTemp =  temp.height() - maskBound.height();
                    }

                    else {
                        offsetXTemp =  temp.width() - maskBound.width();
                        offsetYTemp =  (temp.height() - maskBound.height()) / 2;
                    }

                    tempMask.right -= maskBound.width();
                    matrix = new Matrix();
                    matrix.setTranslate(offsetXTemp, offsetYTemp);
                    path.transform(matrix);
                    drawPath.addPath(path);
                }

                else if (m.edge == Gravity.LEFT) {
                    // Left edge: the same height fit and gravity rule as the right edge, kept at x
                    // 0.
                    float y = temp.height() / maskBound.height();
                    float x = y;

                    Matrix matrix = new Matrix();
                    matrix.setScale(x, y);

                    path.transform(matrix);
                    path.computeBounds(maskBound, false);

                    float offsetXTemp = 0;
                    float offsetYTemp = 0;

                    if (m.gravity == Gravity.TOP) {
                        offsetYTemp = 0;
                    }
                    else if (m.gravity == Gravity.BOTTOM) {
                        offsetYTemp = temp.height() - maskBound.height();
                    }
                    else {
                        offsetYTemp = (temp.height() - maskBound.height()) /2;
                    }

                    tempMask.left = tempMask.left + maskBound.width();
                    matrix = new Matrix();
                    matrix.setTranslate(offsetXTemp, offsetYTemp);
                    path.transform(matrix);
                    drawPath.addPath(path);
                }

                else if (m.edge == Gravity.CENTER) {

                    if (m.gravity == Gravity.BOTTOM) {
                        // Centre edge with bottom gravity: one scale fits the path to temp's
                        // width, and it is placed at the bottom and centred horizontally.
                        float z = temp.width() / maskBound.width();
                        float x = z;

                        Matrix matrix = new Matrix();
                        matrix.setScale(x, z);
                        path.transform(matrix);
                        path.computeBounds(maskBound, false);

                        float offsetXTemp = 0;
                        float offsetYTemp;

                        offsetYTemp = temp.height() - maskBound.height();

                        tempMask.bottom -= maskBound.height();

                        if (m.gravity == Gravity.LEFT) {
                            offsetXTemp = 0;
                        } else if (m.gravity == Gravity.RIGHT) {
                            offsetXTemp = temp.width() - maskBound.width();
                        } else {
                            offsetXTemp = (temp.width() - maskBound.width()) / 2;
                        }

                        matrix = new Matrix();
                        matrix.setTranslate(offsetXTemp, offsetYTemp);
                        path.transform(matrix);
                        drawPath.addPath(path);
                    }

                    else if (m.gravity == Gravity.TOP) {
                        // Top gravity: the same width fit, placed at y 0 and centred horizontally.
                        float z = temp.width() / maskBound.width();
                        float z2 = temp.width() / maskBound.width();
                        float x;

                        Matrix matrix = new Matrix();
                        if (z2 > z) {
                            x = z2;
                            matrix.setScale(x, z2);
                        }
                        else {
                            x = z;
                            matrix.setScale(x, z);
                        }

                        path.transform(matrix);
                        path.computeBounds(maskBound, false);

                        float offsetYTemp;
                        float offsetXTemp;

                        offsetYTemp = 0;
                        tempMask.top = tempMask.top + maskBound.height();
                        matrix = new Matrix();

                        if (m.gravity == Gravity.LEFT) {
                            offsetXTemp = 0;
                        }
                        else if (m.gravity == Gravity.RIGHT) {
                            offsetXTemp = temp.width() - maskBound.width();
                        }
                        else {
                            offsetXTemp = (temp.width() - maskBound.width()) / 2;
                        }
                        matrix.setTranslate(offsetXTemp, offsetYTemp);
                        path.transform(matrix);
                        drawPath.addPath(path);
                    }
                    else if (m.gravity == Gravity.CENTER) {
                        // Centre gravity repeats the stage-0 centre case: fit the shorter side,
                        // centre along the longer one.
                        float scaleX =1.f;
                        float scaleY =1.f;
                        if (layoutRect.width() < layoutRect.height()) {
                            scaleX = layoutRect.width() / maskBound.width();
                            scaleY = scaleX;
                        }

                        else {
                            scaleY = layoutRect.height() / maskBound.height();
                            scaleX = scaleY;
                        }
                        Matrix matrix = new Matrix();
                        if (layoutRect.width() < layoutRect.height()) {
                            matrix.setScale(scaleX, scaleY);
                            matrix.postTranslate(0, (layoutRect.height() - maskBound.height() * scaleY) / 2);
                        }

                        else {
                            matrix.setScale(scaleX, scaleY);
                            matrix.postTranslate(((layoutRect.width() - maskBound.width() * scaleX) / 2), 0);
                        }
                        path.transform(matrix);

                        path.computeBounds(maskBound, false);

                        drawPath.addPath(path);
                    }
                }
            }

            // Closes the last contour of the combined path.
            drawPath.close();
        }
    }

    public Path getDrawPath() {
        return drawPath;
    }

    public List<MaskHolder> getMaskHolders() {
        return maskHolders;
    }

    /**
     * The path is rebuilt after the superclass move, so it uses whatever layoutRect holds once
     * that move has run.
     */
    @Override
    public void moveBottom(float moveLength) {
        super.moveBottom(moveLength);
        rebuildPath();
    }

    @Override
    public void moveLeft(float moveLength) {
        super.moveLeft(moveLength);
        rebuildPath();
    }

    @Override
    public void moveRight(float moveLength) {
        super.moveRight(moveLength);
        rebuildPath();
    }

    @Override
    public void moveTop(float moveLength) {
        super.moveTop(moveLength);
        rebuildPath();
    }

    /**
     * A new rounding needs both a rebuild and invalidate, so the next draw uses the new corners.
     */
    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
        rebuildPath();
        invalidate();
    }

    @Override
    public void setLocationRect(RectF locationRect) {
        super.setLocationRect(locationRect);
        rebuildPath();
    }

    public void setMaskHolders(List<MaskHolder> maskHolders) {
        this.maskHolders = maskHolders;
    }

    @Override
    public void setPaddingLayout(float paddingLayout) {
        // After the superclass stores the padding, the path is rebuilt and a new layout is
        // requested so the view is measured again.
        super.setPaddingLayout(paddingLayout);
        rebuildPath();
        requestLayout();
    }
}
