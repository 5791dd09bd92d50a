/*
 * Fits a bitmap into the padded view through one matrix that translates it to the centre, then
 * scales and rotates it, derives the on-screen image rectangle from that matrix, and places a crop
 * frame of the mode's ratio inside that rectangle. setupLayout must run with a bitmap and a
 * non-zero size before the frame exists; until then mFrameRect is null, and drawing and touch do
 * nothing. Touches move or resize the frame within the image rectangle. rotateImage animates angle
 * and scale through a listener. getCropRect maps the frame back to pixels of the turned bitmap for
 * getCroppedBitmap.
 */
package instagram.panocut.urop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The frame keeps the ratio of the
 * crop mode (CUSTOM uses the ratio set by setPanoramaRatio) and can be moved and resized by touch.
 * The image can be rotated by quarter turns.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    public enum TouchArea { OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Handles are drawn with half this size as radius and hit-tested with the full size, both in
     * dp times density.
     */
    private static final int HANDLE_SIZE_DP = 14;
    /**
     * Smallest frame side, in dp, that a resize may produce; a drag that would go below it is
     * ignored.
     */
    private static final int MIN_FRAME_DP = 50;
    private static final int ANIMATION_MS = 200;

    /**
     * Read by rotateImage and onTouchEvent to ignore input; it is not assigned elsewhere in this
     * class.
     */
    public boolean mIsAnimating = false;
    /**
     * Screen pixels per bitmap pixel of the fitted image, as set by calcScale.
     */
    public float mScale = 1.0f;
    public int mViewWidth = 0;
    public int mViewHeight = 0;

    /**
     * Accumulated rotation in degrees, never wrapped: 0, 90, 360 and -90 can all occur, and the %
     * 180 and % 360 tests below handle each of them.
     */
    private float mAngle = 0.0f;
    private final Matrix mMatrix = new Matrix();
    private RectF mImageRect = new RectF();
    /**
     * Null until the first complete setupLayout; onDraw, onTouchEvent and getCropRect test for it.
     */
    private RectF mFrameRect = null;
    private final PointF mCenter = new PointF();
    private CropMode mCropMode = CropMode.CUSTOM;
    /**
     * Width and height parts of the CUSTOM ratio, e.g. 3 : 1.25; the frame uses their quotient and
     * the guides use the rounded x.
     */
    private final PointF mCustomRatio = new PointF(1.0f, 1.0f);
    private ShowMode mGuideShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode mHandleShowMode = ShowMode.SHOW_ALWAYS;
    private TouchArea mTouchArea = TouchArea.OUT_OF_BOUNDS;
    private boolean mIsTouching = false;
    private float mLastX, mLastY;
    private final float mDensity;
    private final Paint mPaintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintOverlay = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintBitmap = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaintFrame.setColor(Color.WHITE);
        mPaintFrame.setStyle(Paint.Style.STROKE);
        mPaintFrame.setStrokeWidth(mDensity);
        mPaintOverlay.setColor(0xBB000000);
        mPaintOverlay.setStyle(Paint.Style.FILL);
        setScaleType(ScaleType.MATRIX);
    }

    // Layout and matrix

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These sizes exclude padding; setupLayout adds the left and top padding back to find the
        // centre.
        mViewWidth = w - getPaddingLeft() - getPaddingRight();
        mViewHeight = h - getPaddingTop() - getPaddingBottom();
        setupLayout(mViewWidth, mViewHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A new image starts unturned; if the view is not measured yet, setupLayout returns early
        // and onSizeChanged lays the image out later.
        mAngle = 0.0f;
        super.setImageBitmap(bm);
        setupLayout(mViewWidth, mViewHeight);
    }

    private Bitmap getBitmap() {
        Drawable d = getDrawable();
        // A drawable that is not a BitmapDrawable counts as no image for every method here.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void setMAngle(float angle) {
        // Only stores the angle; it shows after the next setupLayout or updateMatrix.
        mAngle = angle;
    }

    public void setupLayout(int viewW, int viewH) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || viewW == 0 || viewH == 0) return;
        mCenter.set(getPaddingLeft() + viewW * 0.5f, getPaddingTop() + viewH * 0.5f);
        // Order matters: the scale depends on the angle, the matrix on the scale, the image
        // rectangle on the matrix, and the frame on the image rectangle.
        mScale = calcScale(viewW, viewH, mAngle);
        updateMatrix();
        mImageRect = calcImageRect();
        mFrameRect = calcFrameRect(mImageRect);
        invalidate();
    }

    private float calcScale(int viewW, int viewH, float angle) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) return 1.0f;
        float w = getRotatedWidth(angle, bitmap.getWidth(), bitmap.getHeight());
        float h = getRotatedHeight(angle, bitmap.getWidth(), bitmap.getHeight());
        // Fits the turned size inside the view. Example: a 2000×1000 bitmap in a 1000×800 view
        // gives min(0.5, 0.8) = 0.5 unturned; at 90° the sides swap and give min(1.0, 0.4) = 0.4.
        return Math.min(viewW / w, viewH / h);
    }

    public void updateMatrix() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) return;
        mMatrix.reset();
        // Translating first puts the bitmap's centre on mCenter, so the scale and rotation about
        // mCenter shrink and turn the bitmap around its own centre.
        mMatrix.setTranslate(mCenter.x - bitmap.getWidth() * 0.5f, mCenter.y - bitmap.getHeight() * 0.5f);
        mMatrix.postScale(mScale, mScale, mCenter.x, mCenter.y);
        mMatrix.postRotate(mAngle, mCenter.x, mCenter.y);
        setImageMatrix(mMatrix);
    }

    private RectF calcImageRect() {
        Bitmap bitmap = getBitmap();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds through the matrix; for quarter turns this is the on-screen image
        // itself, which the frame and crop maths rely on.
        mMatrix.mapRect(rect);
        return rect;
    }

    private static float getRotatedWidth(float angle, float w, float h) {
        // An angle divisible by 180 keeps the sides; any other angle, including -90 and 270, swaps
        // them.
        return angle % 180 == 0 ? w : h;
    }

    private static float getRotatedHeight(float angle, float w, float h) {
        return angle % 180 == 0 ? h : w;
    }

    // Crop ratio

    private float getRatioX(float imageW) {
        // The mode's ordinal is looked up in a table, and the returned case picks the width part.
        // getRatioY pairs each case with its height part, giving 4:3, 3:4, 16:9 and 9:16, the
        // image's own ratio for cases 1 and 2, the custom ratio for case 10, and 1:1 otherwise.
        switch (CropImageSwitchMaps.$SwitchMap$instagram$garneno$urop$CropImageView$CropMode[mCropMode.ordinal()]) {
            case 1:
            case 2:
                return imageW;
            case 3:
                return 4;
            case 4:
                return 3;
            case 5:
                return 16;
            case 6:
                return 9;
            case 10:
                return mCustomRatio.x;
            default:
                return 1;
        }
    }

    private float getRatioY(float imageH) {
        switch (CropImageSwitchMaps.$SwitchMap$instagram$garneno$urop$CropImageView$CropMode[mCropMode.ordinal()]) {
            case 1:
            case 2:
                return imageH;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 9;
            case 6:
                return 16;
            case 10:
                return mCustomRatio.y;
            default:
                return 1;
        }
    }

    /** The largest frame of the crop ratio that fits the image, centred on it. */
    private RectF calcFrameRect(RectF imageRect) {
        float ratioX = getRatioX(imageRect.width());
        float ratioY = getRatioY(imageRect.height());
        float imageRatio = imageRect.width() / imageRect.height();
        float frameRatio = ratioX / ratioY;
        float w = imageRect.width(), h = imageRect.height();
        // A frame wider than the image takes the full width and loses height; otherwise it takes
        // the full height. Example: a 1000×500 image (ratio 2) with 3:1.25 (2.4) gets a 1000×416.7
        // frame, and with 1:1 a 500×500 frame.
        if (frameRatio >= imageRatio) {
            h = w / frameRatio;
        } else {
            w = h * frameRatio;
        }
        float cx = imageRect.centerX(), cy = imageRect.centerY();
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        // Before the first layout only the mode is stored, and setupLayout computes the frame
        // later. Any moved or resized frame is replaced by a fresh centred one.
        if (getBitmap() != null && mViewWidth > 0) {
            mFrameRect = calcFrameRect(mImageRect);
            invalidate();
        }
    }

    /** The frame is x wide and y high, e.g. 3 slides of 1:1.25 give 3 : 1.25. */
    public void setPanoramaRatio(float x, float y) {
        mCustomRatio.set(x, y);
        setCropMode(CropMode.CUSTOM);
    }

    public void setCropRatio(int x, float y) {
        // The int width part widens to float; otherwise this is the same as setPanoramaRatio.
        setPanoramaRatio(x, y);
    }

    // Rotation

    public void rotateImage(RotateDegrees degrees) {
        if (mIsAnimating || getBitmap() == null) return;
        final float oldAngle = mAngle;
        // Angles add up without wrapping, so the target scale is computed for the summed angle.
        final float newAngle = mAngle + degrees.getValue();
        final float oldScale = mScale;
        final float newScale = calcScale(mViewWidth, mViewHeight, newAngle);
        // The listener gets the start values, the deltas, and the final angle and scale, and is
        // driven by the animated fraction from 0 to 1 over ANIMATION_MS; its onStart runs before
        // the animator begins.
        final CropImageAnimationListener listener = new CropImageAnimationListener(
                this, oldAngle, newAngle - oldAngle, oldScale, newScale - oldScale, newAngle, newScale);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> listener.onUpdate(a.getAnimatedFraction()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
        listener.onStart();
        animator.start();
    }

    /** The bitmap turned by the current angle; the same bitmap when there is no turn. */
    public Bitmap applyTransform(Bitmap bitmap) {
        if (bitmap == null) return null;
        if (mAngle % 360 == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(mAngle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        // For 90° and 270°, createBitmap with this matrix returns a bitmap with swapped sides,
        // which matches the rotated sizes that getCropRect uses.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** The frame in pixels of the turned image of an originalW × originalH bitmap. */
    public Rect getCropRect(int originalW, int originalH) {
        if (mFrameRect == null) return new Rect();
        float rotatedW = getRotatedWidth(mAngle, originalW, originalH);
        float rotatedH = getRotatedHeight(mAngle, originalW, originalH);
        // Bitmap pixels per screen pixel, so the sizes passed in may differ from the shown bitmap.
        // Example: a 2000-wide turned image shown 1000 px wide gives 2, and a frame edge 100 px
        // right of the image edge maps to x = 200.
        float scale = rotatedW / mImageRect.width();
        // Each edge is rounded and clamped to the turned image's bounds.
        int left = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) * scale));
        int top = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) * scale));
        int right = Math.min(Math.round(rotatedW), Math.round((mFrameRect.right - mImageRect.left) * scale));
        int bottom = Math.min(Math.round(rotatedH), Math.round((mFrameRect.bottom - mImageRect.top) * scale));
        return new Rect(left, top, right, bottom);
    }

    /** The framed part of the shown bitmap, or null when there is no bitmap or frame. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || mFrameRect == null) return null;
        Bitmap turned = applyTransform(bitmap);
        Rect rect = getCropRect(bitmap.getWidth(), bitmap.getHeight());
        // A rectangle rounded or clamped down to nothing gives null rather than letting
        // createBitmap throw.
        if (rect.width() <= 0 || rect.height() <= 0) return null;
        return Bitmap.createBitmap(turned, rect.left, rect.top, rect.width(), rect.height(), null, false);
    }

    // Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || mFrameRect == null) return;
        canvas.drawBitmap(bitmap, mMatrix, mPaintBitmap);
        // Darken the image outside the frame
        RectF r = mImageRect, f = mFrameRect;
        // The top and bottom bands span the full image width and the side bands only the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(r.left, r.top, r.right, f.top, mPaintOverlay);
        canvas.drawRect(r.left, f.bottom, r.right, r.bottom, mPaintOverlay);
        canvas.drawRect(r.left, f.top, f.left, f.bottom, mPaintOverlay);
        canvas.drawRect(f.right, f.top, r.right, f.bottom, mPaintOverlay);
        canvas.drawRect(f, mPaintFrame);
        if (isShown(mGuideShowMode)) {
            // Slide borders: one vertical line per slide for a panorama frame
            int slides = mCropMode == CropMode.CUSTOM ? Math.max(1, Math.round(mCustomRatio.x)) : 3;
            // Example: a 3:1.25 custom ratio rounds to 3 slides and draws lines at one and two
            // thirds of the frame width, while a custom x below 1.5 draws none. Other modes always
            // draw two lines.
            for (int i = 1; i < slides; i++) {
                float x = f.left + f.width() * i / slides;
                canvas.drawLine(x, f.top, x, f.bottom, mPaintFrame);
            }
        }
        if (isShown(mHandleShowMode)) {
            // The drawn radius is half the handle size, 7 dp, while findTouchArea accepts touches
            // within the full 14 dp.
            float s = HANDLE_SIZE_DP * mDensity / 2;
            // Uses a filled copy so the frame paint keeps its stroke style.
            Paint p = new Paint(mPaintFrame);
            p.setStyle(Paint.Style.FILL);
            canvas.drawCircle(f.left, f.top, s, p);
            canvas.drawCircle(f.right, f.top, s, p);
            canvas.drawCircle(f.left, f.bottom, s, p);
            canvas.drawCircle(f.right, f.bottom, s, p);
        }
    }

    private boolean isShown(ShowMode mode) {
        // Case 1 always shows, case 3 shows only while a touch that hit the frame is in progress,
        // and any other case hides.
        switch (CropImageSwitchMaps.$SwitchMap$instagram$garneno$urop$CropImageView$ShowMode[mode.ordinal()]) {
            case 1:
                return true;
            case 3:
                return mIsTouching;
            default:
                return false;
        }
    }

    // Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views while there is no frame, a rotation is
        // animating, or the view is disabled.
        if (mFrameRect == null || mIsAnimating || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // The area is fixed at the down event for the whole gesture. A touch outside the
                // frame is still consumed, but mIsTouching stays false, so on-touch guides and
                // handles stay hidden.
                mTouchArea = findTouchArea(mLastX, mLastY);
                mIsTouching = mTouchArea != TouchArea.OUT_OF_BOUNDS;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas run from the previous event, not from the down point, so each move step
                // shifts the frame incrementally.
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                moveByTouch(dx, dy);
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                mTouchArea = TouchArea.OUT_OF_BOUNDS;
                invalidate();
                return true;
        }
        return false;
    }

    private TouchArea findTouchArea(float x, float y) {
        float r = HANDLE_SIZE_DP * mDensity;
        RectF f = mFrameRect;
        // Corners are tested before the inside of the frame, so a touch near a corner resizes
        // rather than moves.
        if (near(x, y, f.left, f.top, r)) return TouchArea.LEFT_TOP;
        if (near(x, y, f.right, f.top, r)) return TouchArea.RIGHT_TOP;
        if (near(x, y, f.left, f.bottom, r)) return TouchArea.LEFT_BOTTOM;
        if (near(x, y, f.right, f.bottom, r)) return TouchArea.RIGHT_BOTTOM;
        if (f.contains(x, y)) return TouchArea.CENTER;
        return TouchArea.OUT_OF_BOUNDS;
    }

    private static boolean near(float x, float y, float px, float py, float r) {
        return (x - px) * (x - px) + (y - py) * (y - py) <= r * r;
    }

    private void moveByTouch(float dx, float dy) {
        RectF f = new RectF(mFrameRect);
        // Case 1 moves the frame. Cases 2 to 5 each drag one corner with the opposite corner
        // fixed, and the sign of dx is chosen so that dragging outward grows the frame. The change
        // is made on a copy and is stored only when a case handled it.
        switch (CropImageSwitchMaps.$SwitchMap$instagram$garneno$urop$CropImageView$TouchArea[mTouchArea.ordinal()]) {
            case 1:
                // Move the frame, kept inside the image
                dx = Math.max(mImageRect.left - f.left, Math.min(dx, mImageRect.right - f.right));
                // Like dx above, dy is clamped so the frame stays inside the image; e.g. a frame
                // 20 px below the image top dragged by -50 moves by only -20.
                dy = Math.max(mImageRect.top - f.top, Math.min(dy, mImageRect.bottom - f.bottom));
                f.offset(dx, dy);
                break;
            case 2:
                resize(f, -dx, true, true);
                break;
            case 3:
                resize(f, dx, false, true);
                break;
            case 4:
                resize(f, -dx, true, false);
                break;
            case 5:
                resize(f, dx, false, false);
                break;
            default:
                return;
        }
        mFrameRect = f;
    }

    /** Grows the frame by dw in width at the touched corner, keeping the ratio and the opposite corner. */
    private void resize(RectF f, float dw, boolean left, boolean top) {
        // The current frame's height-to-width ratio is kept, so a crop mode's ratio survives
        // resizing. Example: a 300×200 frame with dw = 30 becomes 330×220.
        float ratio = f.height() / f.width();
        float w = f.width() + dw;
        float h = w * ratio;
        float min = MIN_FRAME_DP * mDensity;
        // A step that would make the frame too small or push it out of the image is dropped whole,
        // not clamped. A fast drag past an edge therefore leaves the frame where the last valid
        // step put it.
        if (w < min || h < min) return;
        // The fixed sides are the ones away from the dragged corner: left drags keep the right
        // edge, and top drags keep the bottom edge.
        float l = left ? f.right - w : f.left;
        float r = left ? f.right : f.left + w;
        float t = top ? f.bottom - h : f.top;
        float b = top ? f.bottom : f.top + h;
        if (l < mImageRect.left || r > mImageRect.right || t < mImageRect.top || b > mImageRect.bottom) return;
        f.set(l, t, r, b);
    }
}
