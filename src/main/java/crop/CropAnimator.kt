package crop

/** Pan and zoom of the crop image: the two slides and the scale, started and stopped together. */
class CropAnimator(
    @JvmField val horizontal: HorizontalSlideAnimation,
    @JvmField val vertical: TranslationAnimatorY,
    @JvmField val scaleAnimation: ScaleAnimation
) {
    /** Brings the image back so that it covers the frame. */
    fun start() {
        scaleAnimation.start()
        horizontal.start()
        vertical.start()
    }

    fun stop() {
        horizontal.cancel()
        vertical.cancel()
        scaleAnimation.cancel()
    }

    fun finishAnimation() {
        start()
    }
}
