/*
 * Drives one rotate-and-scale animation of a CropImageView. onStart raises mIsAnimating, and each
 * onUpdate sets angle and scale linearly as start plus delta times progress, then rebuilds the
 * matrix and redraws. onEnd snaps to the exact final values, reruns layout and clears the flag, so
 * rounding during the frames does not linger.
 */
package instagram.panocut.urop;

import app.media.ProgressListener;

public final class CropImageAnimationListener implements ProgressListener {

    public final CropImageView cropImageView;
    public final float oldAngle;
    public final float angleDelta;
    public final float startValue;
    public final float valueDelta;
    public final float endAngle;
    public final float endValue;

    public CropImageAnimationListener(CropImageView cropImageView, float oldAngle, float angleDelta, float oldMinScale,
                                      float scaleDelta, float endAngle, float minScale) {
        this.cropImageView = cropImageView;
        this.oldAngle = oldAngle;
        this.angleDelta = angleDelta;
        this.startValue = oldMinScale;
        this.valueDelta = scaleDelta;
        this.endAngle = endAngle;
        this.endValue = minScale;
    }

    @Override
    public final void onStart() {
        this.cropImageView.mIsAnimating = true;
    }

    @Override
    public final void onUpdate(float progress) {
        // Example: oldAngle 0, angleDelta 90 and progress 0.5 give 45 degrees; scale follows the
        // same formula with startValue and valueDelta.
        this.cropImageView.setMAngle((this.angleDelta * progress) + this.oldAngle);
        this.cropImageView.mScale = (progress * this.valueDelta) + this.startValue;
        this.cropImageView.updateMatrix();
        this.cropImageView.invalidate();
    }

    @Override
    public final void onEnd() {
        // The angle is reduced modulo 360, so an end angle of 450 is stored as 90; Java's % keeps
        // the sign, so -90 stays -90.
        this.cropImageView.setMAngle(this.endAngle % 360);
        this.cropImageView.mScale = this.endValue;
        // Layout is rebuilt from the stored view size for the new angle and scale before the
        // animating flag is cleared.
        this.cropImageView.setupLayout(this.cropImageView.mViewWidth, this.cropImageView.mViewHeight);
        this.cropImageView.mIsAnimating = false;
    }
}
