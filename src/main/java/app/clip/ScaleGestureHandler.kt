/*
 * Handles pinch-scale gestures in one of two ways, chosen by mode. Mode 0 post-scales a sticker's
 * bitmap matrix and shadow matrix around the gesture focus and then redraws it. Other modes drive
 * the crop animator's X and Y scale animators straight to the new scale. In mode 1 the crop
 * animation is finished when the gesture ends.
 */
package app.clip

import android.view.ScaleGestureDetector
import crop.CropAnimator
import instagram.garneno.cropmodule.CropTouchHandler
import instagram.panocut.customtextview.enums.ElementType
import instagram.panocut.utils.AppConfig
import state.PuzzleState

/**
 * Mode 0 needs a StickerView target. Any other mode needs a CropTouchHandler whose animator is a
 * CropAnimator. A wrong type throws ClassCastException.
 */
class ScaleGestureHandler(private val target: Any?, private val mode: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            0 -> {
                // scaleFactor is the ratio since the previous scale event, so postScale compounds
                // it; two events of 1.1 give 1.21 in total.
                val scaleFactor = detector.scaleFactor
                val sticker = target as StickerView
                sticker.mScaleFactor = scaleFactor
                sticker.bitmapMatrix.postScale(
                    sticker.mScaleFactor,
                    sticker.mScaleFactor,
                    detector.focusX,
                    detector.focusY
                )
                // The shadow matrix gets the same scale so it stays aligned with the bitmap.
                sticker.shadowBitmapMatrix.postScale(
                    sticker.mScaleFactor,
                    sticker.mScaleFactor,
                    detector.focusX,
                    detector.focusY
                )
                sticker.invalidate()
                // The current element type is read here but not used.
                val elementType: ElementType = PuzzleState.elementType
                true
            }
            else -> {
                val animator = (target as CropTouchHandler).animator
                val scale = detector.scaleFactor
                // In debug builds the crop view is not scaled, but the event is still consumed.
                if (!AppConfig.isDebug) {
                    val scaleAnimation = animator.scaleAnimation
                    val scaleXAnimator = scaleAnimation.scaleXAnimator
                    // Cancelling, setting zero duration and clearing the interpolator make each
                    // animator jump straight to the new value. For example, scaleX 1.5 times 1.1
                    // gives 1.65.
                    scaleXAnimator.cancel()
                    scaleXAnimator.duration = 0
                    scaleXAnimator.interpolator = null
                    val view = scaleAnimation.view
                    scaleXAnimator.setFloatValues(view.scaleX * scale)
                    scaleXAnimator.start()
                    val scaleYAnimator = scaleAnimation.scaleYAnimator
                    scaleYAnimator.cancel()
                    scaleYAnimator.duration = 0
                    scaleYAnimator.interpolator = null
                    scaleYAnimator.setFloatValues(view.scaleY * scale)
                    scaleYAnimator.start()
                }
                true
            }
        }
    }

    /**
     * Both branches accept the gesture, because the base listener's onScaleBegin returns true.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            0 -> true
            else -> super.onScaleBegin(detector)
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode) {
            // Only mode 1 finishes the crop animation; other non-zero modes scale but skip this
            // step.
            1 -> {
                super.onScaleEnd(detector)
                ((target as CropTouchHandler).animator).finishAnimation()
            }
            else -> super.onScaleEnd(detector)
        }
    }

}
