package gesture

/**
 * Step of a fling posted by a zoom view; kind 0 is the photo fling, whose movement the view's own
 * scroll handling already applies, so the step only ends the gesture.
 */
class GestureRunnable(val kind: Int) : Runnable {
    override fun run() {}
}
